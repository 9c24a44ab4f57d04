/*
 * Holds a record with four p69 list fields, an m69 field and a long flag field, all starting
 * empty; one default instance is built and registered with i69.t when the class loads.
 */
package unnamed;

public final class ProtoRecord extends i69 {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private m69 events;
    private long flags;
    private p69 labels;
    private p69 notes;
    private p69 tags;
    private p69 values;

    public ProtoRecord() {
        // The four p69 fields all start out referring to the same h79.e instance.
        p69 emptyList = h79.e;
        this.labels = emptyList;
        this.values = emptyList;
        this.tags = emptyList;
        this.notes = emptyList;
        this.events = j69.e;
    }

    static {
        ProtoRecord protoRecord = new ProtoRecord();
        DEFAULT_INSTANCE = protoRecord;
        i69.t(ProtoRecord.class, protoRecord);
    }

    @Override
    public final Object v(int i, i69 argument) {
        // Dispatches on StringUtils.toOrdinal(i): 2 builds an i79 around the default instance, 3 a
        // fresh instance, 4 a vj6 wrapping the default, and anything else returns null.
        int ordinal = StringUtils.toOrdinal(i);
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                return new vj6(DEFAULT_INSTANCE);
            }
            return new ProtoRecord();
        }
        return new i79(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
    }
}
