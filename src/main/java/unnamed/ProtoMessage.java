/*
 * Message class whose shared default instance is registered with i69 when the class loads; v maps
 * a method code to a kind and returns a value for it.
 */
package unnamed;

public final class ProtoMessage extends i69 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;
    private boolean flagA;
    private boolean flagB;
    private int countA;
    private int countB;
    private fa9 nestedA;
    private ba9 nestedB;

    /**
     * String fields start empty rather than null, and enumValue starts at 1.
     */
    private String stringA = "";
    private String stringB = "";
    private int enumValue = 1;
    private String stringC = "";
    private String stringD = "";

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        // Registration happens in the static block, so it precedes any call to v.
        i69.t(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object v(int method, i69 other) {
        // Kind 2 returns an i79 built from the default instance and the object table, kind 3 a new
        // message, kind 4 an m09 over the default instance, and any other kind null.
        int kind = StringUtils.kindOf(method);
        switch (kind) {
            case 2:
                Object[] objects = {"", "", "", "", l89.v, "", l89.u, "", "", "", "", "", l89.t, "",
                        "", ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new i79(defaultInstance, "", objects);

            case 3:
                return new ProtoMessage();

            case 4:
                return new m09(DEFAULT_INSTANCE);

            default:
        }
        return null;
    }
}
