/*
 * Builder type over a generated lite message that adds nothing to ProtoBuilderBase.
 */
package unnamed;

public final class ChildHandler extends ProtoBuilderBase {
    public ChildHandler(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
