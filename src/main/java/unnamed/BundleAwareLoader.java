/*
 * Final subclass of BaseLoader that adds no behaviour and passes all six constructor arguments
 * straight through.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundleAwareLoader extends BaseLoader {
    public BundleAwareLoader(Context context, String str, Bundle bundle, int i, int i2, String str2) {
        super(context, str, bundle, i, i2, str2);
    }
}
