package unnamed;

/** Builds "prefix" + id in the given builder, e.g. the reading chain "12,15," + 18. */
public final class TextHelper {
    public static String build(StringBuilder builder, String prefix, int id) {
        return builder.append(prefix).append(id).toString();
    }
}
