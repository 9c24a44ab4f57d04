/*
 * Holds a prefix and a StringBuilder borrowed from jsoup's StringUtil pool, with a flag that
 * starts true.
 */
package unnamed;

public final class TextBuilder {
    public boolean atStart = true;
    public StringBuilder buffer = org.jsoup.internal.StringUtil.borrowBuilder();

    public final String prefix;

    public TextBuilder(String str) {
        this.prefix = str;
    }
}
