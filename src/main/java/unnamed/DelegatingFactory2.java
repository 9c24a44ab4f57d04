/*
 * Concrete DelegatingFactory that only hands its FactoryDelegate to the superclass.
 */
package unnamed;

public final class DelegatingFactory2 extends DelegatingFactory {
    public DelegatingFactory2(FactoryDelegate delegate) {
        super(delegate);
    }
}
