package unnamed;

/**
 * Passes a MessageBuilder straight to ProtoBuilderBase and adds no state.
 */
public final class WrappedStateHolder extends ProtoBuilderBase {
    public WrappedStateHolder(MessageBuilder messageBuilder) {
        super(messageBuilder);
    }
}
