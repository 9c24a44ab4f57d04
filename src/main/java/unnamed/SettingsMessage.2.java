package unnamed;

public final class SettingsMessage extends ns9 {
    private static final SettingsMessage DEFAULT_INSTANCE;

    private int bitField0;
    private bt8 extras_;
    private ha9 settings_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ns9.l(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object f(int i) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new tv8(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            return new dv9(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
