/*
 * Keeps a regex's source and flags so the pattern can be serialized. On deserialization,
 * readResolve compiles them again and returns a new RegexPattern in place of this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

/** Serialized form of a compiled pattern; rebuilt on deserialization. */
public final class SerializedPattern implements Serializable {
    private static final long serialVersionUID = 0;

    public final String pattern;
    public final int flags;

    public SerializedPattern(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        return new RegexPattern(Objects.requireNonNull(Pattern.compile(pattern, flags)));
    }
}
