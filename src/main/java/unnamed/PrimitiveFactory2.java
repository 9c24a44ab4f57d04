/*
 * A single-method contract that turns KeyData into a CryptoPrimitive and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory2 {
    CryptoPrimitive createPrimitive(KeyData key) throws GeneralSecurityException;
}
