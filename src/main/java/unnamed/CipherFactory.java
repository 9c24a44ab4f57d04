/*
 * Creates an object for a cipher transformation string, surfacing the standard lookup exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object create(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
