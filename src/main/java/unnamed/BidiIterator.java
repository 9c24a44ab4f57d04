/*
 * Reads Unicode bidirectional classes backward through a CharSequence, one code point at a time.
 * The classes of the first 1792 char values are cached in a static table, so common characters
 * skip a Character lookup.
 */
package unnamed;

public final class BidiIterator {

    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    public final CharSequence text;
    public int index;
    public final int length;
    public char lastChar;

    static {
        for (int i = 0; i < 1792; i++) {
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
        }
    }

    public BidiIterator(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    /**
     * The caller must first set index above 0, because it starts at 0 and charAt(-1) would throw.
     * A low surrogate that follows a high one moves index back two chars and classifies the whole
     * code point, while lastChar still holds the low surrogate.
     */
    public final byte previousDirectionality() {
        int i = this.index - 1;
        CharSequence charSequence = this.text;
        this.lastChar = charSequence.charAt(i);
        if (Character.isLowSurrogate(this.lastChar)) {
            int codePointBefore = Character.codePointBefore(charSequence, this.index);
            this.index -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.index--;
        char c = this.lastChar;
        return c < 1792 ? DIRECTIONALITY_TABLE[c] : Character.getDirectionality(c);
    }
}
