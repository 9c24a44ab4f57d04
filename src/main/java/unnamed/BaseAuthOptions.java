/*
 * Abstract base that passes two bundles, a flag, a set of scopes and a code unchanged to
 * BundleState.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public abstract class BaseAuthOptions extends BundleState {
   public BaseAuthOptions(Bundle bundle, Bundle extraBundle, boolean flag, Set scopes, int code) {
      super(bundle, extraBundle, flag, scopes, code);
   }
}
