package unnamed;

// Kokeen 45836881 lippu, oletuksena pois päältä.
public final class FeatureFlags2 {

    /**
     * Created once when the class loads. Every reader shares this setting.
     */
    public static final BooleanSetting experimentFlag = SettingsRegistry.instance.booleanFlag("45836881", false);
}
