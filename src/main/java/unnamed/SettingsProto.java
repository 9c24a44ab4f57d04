/*
 * Generated-style message with settings fields. The static block registers one shared default
 * instance, and dynamicMethod serves that instance, new messages, builders and the field layout.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessage2 {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int flags;
    private int size;
    private int limit;
    private int mode;
    private int offset;
    private String title_ = "";
    private String summary_ = "";
    private int count_;
    private int level_;

    static {
        SettingsProto instance = new SettingsProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(SettingsProto.class, instance);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one: 1 returns byte 1, 3 the field layout, 4 a new
        // message, 5 a builder over the default instance and 6 the default instance itself.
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
                    return new SettingsProtoBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsProto();
            }
            return new FieldLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StatusVerifier.VERIFIER, "", "", "", "", TypeVerifier.VERIFIER, "", "", SourceVerifier.VERIFIER, "", FormatVerifier.VERIFIER});
        }
        return (byte) 1;
    }
}
