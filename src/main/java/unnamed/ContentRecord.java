/*
 * Message class holding a timestamp, a title and a payload, with a static default instance
 * registered through i69.t when the class loads. Each field has its own presence bit in
 * bitField0_, which the has methods test, and v answers the base class's requests by ordinal.
 */
package unnamed;

public final class ContentRecord extends i69 {
    private static final ContentRecord DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for timestamp, 2 for title, 4 for payload; the getters return the stored or
     * default value whether or not the bit is set.
     */
    private int bitField0_;
    private long timestamp_;
    private String title_ = "";
    private r59 payload_ = r59.b;

    static {
        ContentRecord contentRecord = new ContentRecord();
        DEFAULT_INSTANCE = contentRecord;
        i69.t(ContentRecord.class, contentRecord);
    }

    public static ContentRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasTitle() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasPayload() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public final r59 getPayload() {
        return this.payload_;
    }

    @Override
    public final Object v(int i, i69 message) {
        // The request code is first mapped through StringUtils.ordinalOf: ordinal 2 yields the
        // info object built on the default instance, 3 a fresh empty instance, 4 a factory seeded
        // with the default instance, and anything else null.
        switch (StringUtils.ordinalOf(i)) {
            case 2:
                return new i79(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ContentRecord();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final boolean hasTimestamp() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }
}
