/*
 * Static helpers that append values in order to a StringBuilder, so a null becomes "null", plus
 * readers that count a list from its end. join and format return exactly what concat returns.
 */
package unnamed;

import java.util.List;

/** Small string and list helpers. */
public abstract class StringUtils {

    /** The parts one after another, e.g. concat(title, "\n", body). */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** e.g. concatIds("bnlive_", 4, 1, "_") gives "bnlive_4_1". */
    public static String concatIds(String prefix, int first, int second, String separator) {
        // The ints are written in decimal with no padding, so ("id", 12, 3, "-") gives "id12-3".
        return prefix + first + separator + second;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // Returns the whole builder text, including anything it held before value was appended.
        return builder.append(value).append(suffix).toString();
    }

    /** Appends "label value suffix". */
    public static void y(StringBuilder builder, String label, long value, String suffix) {
        builder.append(label).append(value).append(suffix);
    }

    /** The n-th element from the end (1: the last). */
    public static Object fromEnd(int n, List list) {
        // n of 0, a negative n or an n above the size throws IndexOutOfBoundsException. For
        // example, n 2 on [a, b, c] reads index 1, which is b.
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(int n, List list) {
        return fromEnd(n, list);
    }

    public static int ordinal(Object value) {
        // Throws ClassCastException when value is not an enum constant.
        return ((Enum) value).ordinal();
    }
}
