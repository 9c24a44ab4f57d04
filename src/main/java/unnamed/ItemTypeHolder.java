package unnamed;

/**
 * A LiteMessageBuilder that only hands its message to the superclass constructor.
 */
public final class ItemTypeHolder extends LiteMessageBuilder {
    public ItemTypeHolder(LiteMessage message) {
        super(message);
    }
}
