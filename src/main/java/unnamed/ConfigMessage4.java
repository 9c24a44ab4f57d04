/*
 * Message type holding a timeout (1000 ms by default), a key config and a value config. A shared
 * default instance is built and registered through i69.t when the class loads.
 */
package unnamed;

public final class ConfigMessage4 extends i69 {
    public static final int STATE_NEW = 1;
    public static final int STATE_MAKE_IMMUTABLE = 2;
    public static final int STATE_IS_INITIALIZED = 3;
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private int timeoutMillis = 1000;
    private KeyConfigMessage keyConfig;
    private ProtoMessage3 valueConfig;

    static {
        ConfigMessage4 m = new ConfigMessage4();
        DEFAULT_INSTANCE = m;
        i69.t(ConfigMessage4.class, m);
    }

    @Override
    public final Object v(int mode, i69 message) {
        // StringUtils.getMethodKind maps the mode to a kind. Kind 2 yields message info built on
        // the default instance, 3 a fresh empty instance, 4 a factory over the default instance,
        // and any other kind null.
        switch (StringUtils.getMethodKind(mode)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldInfo.validator, "", ""});
            case 3:
                return new ConfigMessage4();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
