package unnamed;

/**
 * Appends each value to the builder and gives its text, e.g. ("1:", "0", 5) gives "1:05".
 */
public final class StringBuilders {
    public static String appendAll(StringBuilder builder, Object... values) {
        for (Object value : values) builder.append(value);
        return builder.toString();
    }
}
