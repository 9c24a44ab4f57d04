/*
 * Builder that passes its LiteMessage unchanged to ProtoBuilderBase.
 */
package unnamed;

public final class TaskWrapper2 extends ProtoBuilderBase {
    public TaskWrapper2(LiteMessage message) {
        super(message);
    }
}
