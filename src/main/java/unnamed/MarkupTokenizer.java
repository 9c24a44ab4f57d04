package unnamed;

import java.util.regex.Pattern;

public final class MarkupTokenizer {
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public final ByteSink reader = new ByteSink();
    public final StringBuilder builder = new StringBuilder();

    /**
     * Collects ASCII letters, digits, '#', '-', '.' and '_' from the current position into sb,
     * then moves the sink past them in one step. For example, "ab-1 x" yields "ab-1" and stops at
     * the space. If the first byte does not qualify, the result is empty.
     */
    public static String readName(ByteSink byteSink, StringBuilder sb) {
        boolean done;
        sb.setLength(0);
        int i = byteSink.position;
        int i2 = byteSink.limit;
        do {
            if (i >= i2) {
                done = true;
                continue;
            } else {
                char c = (char) byteSink.data[i];
                done = true;
                // Casting a byte above 127 gives a char outside all these ranges, so such bytes
                // end the name.
                if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                    continue;
                } else {
                    i++;
                    sb.append(c);
                    done = false;
                }
            }
        } while (!done);
        byteSink.skipBytes(i - byteSink.position);
        return sb.toString();
    }

    public static String readToken(ByteSink byteSink, StringBuilder sb) {
        skipIgnorable(byteSink);
        if (byteSink.bytesLeft() == 0) {
            return null;
        }
        String readName = readName(byteSink, sb);
        if (!readName.isEmpty()) {
            return readName;
        }
        // When no name starts here, one byte is consumed and returned as a one-character string,
        // such as "{".
        return "" + ((char) byteSink.readUnsignedByte());
    }

    // Skips whitespace and /* ... */ comments; an unterminated comment runs to the limit.
    public static void skipIgnorable(ByteSink byteSink) {
        boolean skipped = true;
        while (byteSink.bytesLeft() > 0 && skipped) {
            int i = byteSink.position;
            byte[] bytes = byteSink.data;
            byte b = bytes[i];
            char c = (char) b;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                byteSink.skipBytes(1);
                continue;
            }
            skipped = false;
            int i2 = byteSink.limit;
            if (i + 2 <= i2) {
                if (b == 47 && bytes[i + 1] == 42) {
                    int i3 = i + 2;
                    while (i3 + 1 < i2) {
                        if (((char) bytes[i3]) == '*' && ((char) bytes[i3 + 1]) == '/') {
                            i2 = i3 + 2;
                            break;
                        }
                        i3++;
                    }
                    byteSink.skipBytes(i2 - byteSink.position);
                    // The loop runs again so that whitespace or another comment after this one is
                    // skipped as well.
                    skipped = true;
                }
            }
        }
    }
}
