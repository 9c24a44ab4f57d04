/*
 * A loader factory for InputStream data that wraps each stream, together with the shared
 * ArrayPool, in a new CryptoProviders object returned as a Recyclable.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements ModelLoaderFactory {
    public final ArrayPool arrayPool;

    public InputStreamLoaderFactory(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Recyclable buildRewinder(Object data) {
        // data must be an InputStream, or the cast throws ClassCastException.
        return new CryptoProviders((InputStream) data, this.arrayPool);
    }
}
