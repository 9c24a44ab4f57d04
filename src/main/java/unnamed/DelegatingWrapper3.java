/*
 * Builder over an i69 message; all behavior comes from ProtoBuilderBase.
 */
package unnamed;

public final class DelegatingWrapper3 extends ProtoBuilderBase {
    public DelegatingWrapper3(i69 message) {
        super(message);
    }
}
