/*
 * Protocol buffer lite message with a registered shared default instance; dynamicMethod answers
 * the runtime's requests by method kind.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessageLite {
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
    private int bitField0;
    private int primaryValue;
    private int secondaryValue;
    private boolean enabled;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, ProtoSettings.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageLite t) {
        // Kind 3 creates a fresh instance, kind 2 describes the message schema around the default
        // instance, kind 4 wraps the default instance in a provider, and other kinds return null.
        switch (StringUtils.getMethodKind(n)) {
            default: {
                return null;
            }
            case 3: {
                return new ProtoSettings();
            }
            case 2: {
                final Object[] array = {"", "", "", ""};
                final ProtoSettings default_INSTANCE = ProtoSettings.DEFAULT_INSTANCE;
                return new RawMessageInfo2(default_INSTANCE, "", array);
            }
            case 4: {
                return new DefaultInstanceProvider(ProtoSettings.DEFAULT_INSTANCE);
            }
        }
    }
}
