/*
 * Factory that builds a Cipher2 from an int, a Spec and an int array.
 */
package unnamed;

public interface SpecFactory {
  Cipher2 create(int i, Spec spec, int[] iArr);
}
