/*
 * Defines a message type on ProtoMessageBase, with one shared default instance registered when the
 * class loads.
 */
package unnamed;

public final class ProtoEntity extends ProtoMessageBase {

    private int bitField;
    private String paidId = "";
    private String creationTime = "";

    // Answers the base class's requests by method id.
    @Override
    public final Object handleMethod(int i) {
        // Ids 3 to 7 map in order to message info, a new instance, a wrapper around the default,
        // the default itself and a parser. For example, i = 5 gives index 4, which returns the
        // wrapper. Any other id returns null.
        int index = i - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        if (index != 6) {
                            return null;
                        }
                        return ProtoMessageBase.parserFor(ProtoEntity.class);
                    }
                    return  DEFAULT_INSTANCE;
                }
                return new ProtoMessageWrapper( DEFAULT_INSTANCE);
            }
            return new ProtoEntity();
        }
        return new ProtoMessageInfo( DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
    private static final ProtoEntity DEFAULT_INSTANCE;

    static {
        // Runs once at class initialization, so DEFAULT_INSTANCE is set and registered before
        // handleMethod can return it.
        ProtoEntity defaultInstance = new ProtoEntity();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoEntity.class, defaultInstance);
    }
}
