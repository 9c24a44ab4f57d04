/*
 * Produces a wq8 for a given yw4, or throws GeneralSecurityException instead.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory3 {
    wq8 getPrimitive(yw4 productType) throws GeneralSecurityException;
}
