package unnamed;

/**
 * Builder that only forwards its message to ProtoBuilderBase.
 */
public final class TaskWrapper extends ProtoBuilderBase {
    public TaskWrapper(LiteMessage message) {
        super(message);
    }
}
