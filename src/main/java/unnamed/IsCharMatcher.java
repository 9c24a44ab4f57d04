package unnamed;

public final class IsCharMatcher extends AbstractNamed {
    public final char character;

    public IsCharMatcher(char character) {
        this.character = character;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final String toString() {
        char[] chars = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
        int value = this.character;

        // fill the four hex digits from the lowest nibble upwards
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            value >>= 4;
        }

        String escaped = String.copyValueOf(chars);
        int length = String.valueOf(escaped).length();
        return DialogUtils2.buildString(new StringBuilder(length + 18), "CharMatcher.is('", escaped, "')");
    }
}
