/*
 * Zero-argument function returning an Object; SequenceIterator calls it to produce the first
 * element.
 */
package unnamed;

public interface InitialValueSupplier extends kotlin.Function {
    Object invoke();
}
