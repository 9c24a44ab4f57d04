/*
 * Concrete BaseBuilder2 over a GeneratedMessageLite2 source, adding nothing beyond inherited
 * behaviour.
 */
package unnamed;

public final class WrapperSubclass extends BaseBuilder2 {
    public WrapperSubclass(GeneratedMessageLite2 source) {
        super(source);
    }
}
