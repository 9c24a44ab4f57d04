/*
 * Static helpers: a byte-prefix test, and a scan of a KeysetHandle's entries for one that is
 * primary and enabled.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoUtil {
    public static final int VERSION;

    static {
        VERSION = 0;
        Charset.forName("UTF-8");
    }

    /**
     * The pattern comes first. An empty pattern always matches, and a source shorter than the
     * pattern never does.
     */
    public static boolean startsWith(byte[] pattern, byte[] source) {
        if (source.length < pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (source[i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPackedField(KeysetHandle descriptor) {
        for (int i = 0; i < ((List) descriptor.entries).size(); i++) {
            KeyEntry field = descriptor.getEntry(i);
            // Returns true at the first entry that is both primary and ENABLED. Otherwise it
            // returns false, including when there are no entries.
            if (field.primary && field.status == KeyStatus.ENABLED) {
                return true;
            }
        }
        return false;
    }
}
