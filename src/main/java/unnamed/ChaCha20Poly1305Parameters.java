/*
 * Wraps a ge8 variant as a value: equality compares variants by reference, the hash mixes the
 * class with the variant, and a reports true for every variant except ge8.e.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends br7 {
  public final ge8 variant;

  public ChaCha20Poly1305Parameters(final ge8 variant) {
    this.variant = variant;
  }

  @Override
  public final boolean a() {
    return this.variant != ge8.e;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ChaCha20Poly1305Parameters)) {
      return false;
    }
    boolean result = (
        ((ChaCha20Poly1305Parameters) obj).variant)
        == variant;
    return result;
  }

  @Override
  public final int hashCode() {
    final Object[] values = new Object[] {
        ChaCha20Poly1305Parameters.class,
        variant
    };
    return Objects.hash(values);
  }

  @Override
  public final String toString() {
    // The text is the prefix, then the variant's b field, then a closing parenthesis.
    final String result = t14.m("ChaCha20Poly1305 Parameters (variant: ", variant.b, ')');
    return result;
  }
}
