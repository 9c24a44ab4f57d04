/*
 * Clears stored sign-in credentials. The context's crypto providers are always cleared;
 * CredentialStore is cleared only when the provider registry is empty.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInUtils {

  public static final Logger4 LOGGER = new Logger4("GoogleSignInCommon");
  public static void clearCredentials(Context context) {
    CryptoProviders.getInstance(context).clear();
    Set providers = ProviderRegistry.providers;
    // taking the lock once makes the latest contents of the set visible
    synchronized (providers) {}
    Iterator iterator = providers.iterator();
    // When providers are registered, CredentialStore is not cleared here and the first provider is
    // only null-checked.
    if (!iterator.hasNext()) {
      CredentialStore.clear();
      return;
    }
    ((ProviderRegistry) iterator.next()).getClass();
    NullCheckHelper.check();
  }
  
}
