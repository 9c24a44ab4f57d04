/*
 * Message type with four object fields and a bit field, whose f method answers operation codes
 * from ns9 using a default instance registered at class load.
 */
package unnamed;

public final class SettingsMessage extends ns9 {
    private int bitField;
    private y29 settingsBlock_;
    private j19 cachedValue_;
    private bt8 extras_;
    private ha9 settings_;
    private static final SettingsMessage DEFAULT_INSTANCE;
    @Override
    public final Object f(int methodToInvoke) {
        // After the shift by one: 1 yields the byte 1, 3 the descriptor object, 4 a new instance,
        // 5 the hp7 builder and 6 the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = {"", "", ""};
                return new dv9(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new hp7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Throwing null raises a NullPointerException, so every code not handled above fails with
        // that exception.
        throw null;
    }
    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        // DEFAULT_INSTANCE must be assigned before ns9.l receives it.
        ns9.l(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}
