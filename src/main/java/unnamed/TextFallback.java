package unnamed;

/** A label with a shorter text to show when the full one does not fit on one line. */
public final class TextFallback {
    public final CharSequence fullText;
    public final CharSequence shortText;

    public TextFallback(CharSequence fullText, CharSequence shortText) {
        this.fullText = fullText;
        this.shortText = shortText;
    }
}
