/*
 * Holds one shared SettingsValue built once from SettingsRegistry.base and 20.
 */
package unnamed;

public final class DefaultSettings {
    public static final SettingsValue defaults;

    static {
        defaults = new SettingsValue(SettingsRegistry.base, 20);
    }
}
