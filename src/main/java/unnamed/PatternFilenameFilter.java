/*
 * Accepts a file name only when the whole name matches the given regex, and ignores the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {

    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        super();
        if (pattern == null) {
            // A null pattern throws NullPointerException here.
            throw null;
        }
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // matches() needs the entire name to match. For example, "a.txt" passes "a\\.txt" but not
        // "a".
        return this.pattern.matcher(name).matches();
    }
}
