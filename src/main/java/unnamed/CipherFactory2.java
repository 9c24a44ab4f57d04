/*
 * Abstracts creating a cipher from a transformation string and a Provider, returning an untyped
 * Object.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Implementations report unknown algorithms or paddings through the two declared checked
 * exceptions.
 */
public interface CipherFactory2 {
     Object createCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
