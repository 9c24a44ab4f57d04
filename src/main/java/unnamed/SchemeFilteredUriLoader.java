/*
 * Accepts only http and https Uris and hands each one to a wrapped loader as a StreamUrl built
 * from the Uri's full string.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SchemeFilteredUriLoader implements ModelLoader {
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader loader;

    @Override
    public final boolean handles(Object model) {
        // A Uri with no scheme gives null, which the set does not contain, so that Uri is
        // rejected.
        return SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions2 options) {
        Uri uri = (Uri) model;
        StreamUrl streamUrl = new StreamUrl(uri.toString());
        return this.loader.buildLoadData(streamUrl, width, height, options);
    }

    public SchemeFilteredUriLoader(ModelLoader modelLoader) {
        this.loader = modelLoader;
    }
}
