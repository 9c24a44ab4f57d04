package unnamed;

public final class TextBuilder {
    public boolean atStart = true;
    public StringBuilder buffer = TextUtils2.newBuilder();

    public final String prefix;

    public TextBuilder(String str) {
        this.prefix = str;
    }
}
