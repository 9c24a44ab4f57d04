/*
 * Builder that hands a GeneratedMessageLite to ProtoBuilderBase and adds nothing.
 */
package unnamed;

public final class ProtoBuilder2 extends ProtoBuilderBase {
    public ProtoBuilder2(final GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
