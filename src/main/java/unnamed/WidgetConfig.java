package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with a fixed key and IV given as text (16 characters each), as
 * AppSettings.verifyCipher uses it.
 */
public final class WidgetConfig {
    public final SecretKeySpec key;
    public final IvParameterSpec iv;

    public WidgetConfig(String key, String iv) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
    }

    public final byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
