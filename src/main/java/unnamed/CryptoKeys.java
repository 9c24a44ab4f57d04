package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

/**
 * The key a request is signed in with: the private key of the signed-in account, empty without one.
 */
public abstract class CryptoKeys {

    public static String getKey(Context context) {
        try {
            User user = User.loadCurrentUser(context);
            String key = user == null ? null : user.getPrivatekey();
            return key == null ? "" : key;
        } catch (Exception e) {
            return "";
        }
    }
}
