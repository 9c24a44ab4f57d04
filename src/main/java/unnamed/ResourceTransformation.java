/*
 * Cache-keyed transform of a DecodedResource, given a Context and two ints.
 */
package unnamed;

import android.content.Context;

public interface ResourceTransformation extends CacheKey {
    DecodedResource transform(Context context, DecodedResource resource, int i, int i2);
}
