/*
 * Concrete builder that hands its default instance straight to ProtoBuilderBase.
 */
package unnamed;

public final class ProtoMessageBuilder extends ProtoBuilderBase {

    public ProtoMessageBuilder(i69 defaultInstance) {
        super(defaultInstance);
    }
}
