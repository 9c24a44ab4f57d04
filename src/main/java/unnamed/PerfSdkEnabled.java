/*
 * r32 subclass whose h() returns com.google.firebase.perf.SdkEnabled. It also has a static
 * instance slot.
 */
package unnamed;

public final class PerfSdkEnabled extends r32 {
    public static PerfSdkEnabled instance;

    @Override
    public final String h() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
