/*
 * Generated lite message with two string fields, name and description, each defaulting to empty,
 * and a default instance registered when the class loads. dispatchMethod answers numbered requests
 * with the message info, a new instance, a WrappedLoader builder, the default instance or a
 * parser.
 */
package unnamed;

public final class TextPairMessage extends ProtoMessageBase {
    private static final TextPairMessage DEFAULT_INSTANCE = new TextPairMessage();
    private int bitField0;
    private String name = "";
    private String description = "";

    static {
        ProtoMessageBase.registerDefaultInstance(TextPairMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dispatchMethod(int method) {
        // Requests are shifted down by one, so requests 1 and 2, and any other number without a
        // case, return null.
        switch (method - 1) {
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TextPairMessage();
            case 4:
                return new WrappedLoader(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(TextPairMessage.class);
            default:
                return null;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setName(String str) {
        // Each setter also sets a presence bit, 1 for name and 2 for description, so setting both
        // gives bitField0 the value 3.
        this.bitField0 |= 1;
        this.name = str;
    }

    public final void setDescription(String str) {
        this.bitField0 |= 2;
        this.description = str;
    }
}
