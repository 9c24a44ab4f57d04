/*
 * Merges each bundle passed to onBundle into one extras Bundle under the object's lock, later keys
 * overwriting earlier ones, then notifies listeners with ON_BUNDLE.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleCollector extends AdResult implements BundleListener {
    public final Bundle extras = new Bundle();

    public BundleCollector(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onBundle(String inner, Bundle callbackResults) {
        this.extras.putAll(callbackResults);
        this.notifyListeners(SyncConstants.ON_BUNDLE);
    }

}
