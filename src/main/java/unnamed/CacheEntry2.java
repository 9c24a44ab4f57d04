/*
 * Holds one cache key's per-value lengths and the paths of its finished files and temporary ".tmp"
 * files under the cache directory. The number of slots comes from the cache's valueCount.
 */
package unnamed;

import java.io.File;

// Välimuistin merkintä: arvojen pituudet sekä valmiit ja keskeneräiset (.tmp) tiedostot.
public final class CacheEntry2 {
    public final wy0 cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public Editor currentEditor;

    public File[] cleanFiles;
    public File[] dirtyFiles;

    public CacheEntry2(wy0 cache, String key) {
        this.cache = cache;
        this.key = key;
        int n = cache.valueCount;
        File parent = cache.directory;
        this.lengths = new long[n];

        // With suffixes enabled, all paths are built once here. Otherwise both arrays stay null
        // and the getters below create each File on demand.
        if (cache.useFileSuffixes) {
            cleanFiles = new File[n];
            dirtyFiles = new File[n];

            StringBuilder fileBuilder = new StringBuilder(key);
            fileBuilder.append('.');
            // The builder is cut back to "key." after each index. For key "abc" this gives "abc.0"
            // and "abc.0.tmp", then "abc.1" and so on.
            int truncateTo = fileBuilder.length();
            for (int i = 0; i < n; i++) {
                fileBuilder.append(i);
                cleanFiles[i] = new File(parent, fileBuilder.toString());
                fileBuilder.append(".tmp");
                dirtyFiles[i] = new File(parent, fileBuilder.toString());
                fileBuilder.setLength(truncateTo);
            }
        }
    }

    // Pituudet välilyönnein eroteltuina.
    public final String sizeString() {
        // Each length is preceded by a space, so the result starts with one. For lengths {3, 10}
        // the result is " 3 10", and it is "" when there are no values.
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    public final File getCleanFile(int i) {
        File[] files = cleanFiles;
        // The fallback gives the same "key.i" name that the constructor precomputes.
        return (files != null) ? (files[i]) : (new File(cache.directory, key + "." + i));
    }

    public final File getDirtyFile(int i) {
        File[] files = dirtyFiles;
        return (files != null) ? (files[i]) : (new File(cache.directory, key + "." + i + ".tmp"));
    }
}
