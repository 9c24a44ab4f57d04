/*
 * Lite message class with two string, two int and two boolean fields, and one shared default
 * instance. The static block creates the default at class load and passes it to
 * GeneratedMessageLite.t. The v method answers base-class requests by op code with a new instance,
 * a provider around the default, or message info built from the default.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessageLite {
    private static final ProtoConfig2 defaultInstance;
    private String title = "";
    private String subtitle = "";
    private int sortOrder;
    private int pageSize;
    private boolean cached;
    private boolean finished;

    static {
        ProtoConfig2 instance = new ProtoConfig2();
        defaultInstance = instance;
        GeneratedMessageLite.t(ProtoConfig2.class, instance);
    }

    @Override
    public final Object v(int op_code, GeneratedMessageLite unused) {
        // The op code is mapped through StringUtils.A before the switch; codes that match no case
        // get null.
        switch (StringUtils.A(op_code)) {
            case 3:
                return new ProtoConfig2();
            case 4:
                return new DefaultInstanceProvider(defaultInstance);
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", ""};
                ProtoConfig2 instance = defaultInstance;
                return new RawMessageInfo2(instance, "", objects);
            default:
                return null;
        }
    }
}
