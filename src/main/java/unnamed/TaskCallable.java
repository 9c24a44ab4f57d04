/*
 * Callable whose mode selects the work: mode 0 fetches the country list through CountryApi, and
 * every other mode returns null.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class TaskCallable implements Callable {

    public final int mode;

    public TaskCallable(int i) {
        this.mode = i;
    }

    @Override
    public final Object call() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Any of the declared checked exceptions propagates out of call() unhandled.
        switch (this.mode) {
            case 0:
                return CountryApi.fetchCountries(0);
            default:
                return null;
        }
    }
}
