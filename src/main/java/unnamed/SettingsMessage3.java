/*
 * Message type with three int fields whose single default instance is created and registered with
 * the base class when the class loads. v answers the base class's requests by the index that
 * StringUtils.toIndex maps from i.
 */
package unnamed;

public final class SettingsMessage3 extends i69 {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int count_;
    private int flags_;
    private int size_;

    static {
        SettingsMessage3 settingsMessage = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage;
        i69.t(SettingsMessage3.class, settingsMessage);
    }

    @Override
    public final Object v(int i, i69 message) {
        int index = StringUtils.toIndex(i);
        // Index 2 returns the message's schema info, 3 returns a fresh instance, 4 returns a
        // factory for the default instance, and every other index returns null.
        if (index == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index != 3) {
            if (index != 4) {
                return null;
            }
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
        }
        return new SettingsMessage3();
    }
}
