/*
 * Declares two ways to obtain an object of a requested class: from a FrameHolder, which may fail
 * with GeneralSecurityException, or from the class alone.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveWrapper2 {
    Object getPrimitive(FrameHolder frameHolder, Class cls) throws GeneralSecurityException;

    Object getPrimitiveFor(Class cls);
}
