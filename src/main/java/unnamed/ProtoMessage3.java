/*
 * Generated-style lite message that registers one shared default instance when the class loads.
 * dynamicMethod answers the runtime's requests for schema info, new instances and a
 * default-instance factory.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite {
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    public static final int FLAG_CLEAR = 2;
    public static final int FLAG_SET = 1;
    private int bits;
    private int count;
    private int offset;

    static {
        // Registration runs in the static initializer, so the default instance is known to
        // GeneratedMessageLite before any dynamicMethod call.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // The raw i is first mapped through StringUtils.toOrdinal. A result of 2 yields
        // RawMessageInfo2 on DEFAULT_INSTANCE, 3 a fresh message, 4 a DefaultInstanceFactory, and
        // anything else null.
        int method = StringUtils.toOrdinal(i);
        if (method != 2) {
            if (method == 3) {
                return new ProtoMessage3();
            }
            if (method == 4) {
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            }
            return null;
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
