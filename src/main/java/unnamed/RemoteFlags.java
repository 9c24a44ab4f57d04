/*
 * Holds one boolean setting, registered once at class load with the default false.
 */
package unnamed;

public final class RemoteFlags {
    public static final BooleanSetting flag;

    static {
        flag = FlagRegistry.factory.createBooleanFlag("45850581", false);
    }
}
