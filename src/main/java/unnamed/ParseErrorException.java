/*
 * Checked exception carrying a numeric error type and a detail message, which toString renders as
 * the type's name followed by the details.
 */
package unnamed;

public final class ParseErrorException extends Exception {
    public final String details;
    public final int errorType;

    public ParseErrorException(int i, String str) {
        super(str);
        this.details = str;
        this.errorType = i;
    }

    @Override
    public final String toString() {
        String str;
        String str2;
        StringBuilder sb = new StringBuilder("Error type: ");
        int i = this.errorType;
        // Types 1 to 5 map to names and any other value prints "null", e.g. type 2 with details
        // "abc" gives "Error type: NOT_A_NUMBER. abc".
        if (i == 1) {
            str2 = "INVALID_COUNTRY_CODE";
        } else if (i == 2) {
            str2 = "NOT_A_NUMBER";
        } else if (i == 3) {
            str2 = "TOO_SHORT_AFTER_IDD";
        } else if (i != 4) {
            if (i != 5) {
                str = "null";
                sb.append(str);
                sb.append(". ");
                sb.append(this.details);
                return sb.toString();
            }
            str2 = "TOO_LONG";
        } else {
            str2 = "TOO_SHORT_NSN";
        }
        str = str2;
        sb.append(str);
        sb.append(". ");
        sb.append(this.details);
        return sb.toString();
    }
}
