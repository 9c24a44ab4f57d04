/*
 * Builder over an s36 message; all behavior comes from BaseBuilder2.
 */
package unnamed;

public final class ForwardingWrapper2 extends BaseBuilder2 {
    public ForwardingWrapper2(s36 message) {
        super(message);
    }
}
