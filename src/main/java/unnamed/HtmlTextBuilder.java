package unnamed;

/**
 * Starts a StringBuilder with a text and the separator that follows it, for labels built as
 * "text, more" or "text · more".
 */
public abstract class HtmlTextBuilder {

    public static StringBuilder builderOf(String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }
}
