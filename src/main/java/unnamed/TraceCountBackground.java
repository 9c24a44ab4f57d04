/*
 * An r32 whose h method always returns the same fixed string.
 */
package unnamed;

public final class TraceCountBackground extends r32 {
    public static TraceCountBackground INSTANCE;

    @Override
    public final String h() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
