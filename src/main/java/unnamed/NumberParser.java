/*
 * Parses base-10 text into a Long or Integer and returns null, not an exception, for empty,
 * sign-only, non-digit or out-of-range input. Both methods build the value as a negative number by
 * subtracting each digit, so the most negative value fits, then negate it unless a '-' was read.
 */
package unnamed;

public abstract class NumberParser extends NumberParserBase {
    public static Long parseLong(String str) {
        // A null string throws NullPointerException here.
        str.getClass();
        NewsUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char charAt = str.charAt(0);
        int e = ErrorReporter.compare(charAt, 48);
        long limit = -9223372036854775807L;
        int negative;
        // A first character that compares below 48 can only be a sign. Anything else in that
        // position, or a sign with nothing after it, gives null.
        if (e < 0) {
            negative = 1;
            if (length == 1) {
                return null;
            }
            if (charAt == '+') {
                negative = 0;
                index = 1;
            } else {
                if (charAt != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                index = 1;
            }
        } else {
            negative = 0;
        }
        long result = 0;
        long limitBeforeMultiply = -256204778801521550L;
        while (index < length) {
            // Character.digit also accepts non-ASCII decimal digits.
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Once result falls below the starting guard, the guard becomes limit / 10. Falling
            // below that as well, on this digit or a later one, counts as overflow and gives null.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            long multiplied = result * 10;
            long digitValue = digit;
            // Example: "9223372036854775808" reaches multiplied -9223372036854775800 on its last
            // digit, which is below limit + 8, so it gives null. After a '-' the limit is
            // Long.MIN_VALUE, so the same digits are accepted.
            if (multiplied < limit + digitValue) {
                return null;
            }
            result = multiplied - digitValue;
            index++;
        }
        // Example: "123" builds -1, -12, -123 and is negated to 123.
        return negative != 0 ? Long.valueOf(result) : Long.valueOf(-result);
    }

    public static Integer parseInt(String str) {
        str.getClass();
        NewsUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char charAt = str.charAt(0);
        int e = ErrorReporter.compare(charAt, 48);
        int limit = -2147483647;
        int index;
        int negative;
        if (e < 0) {
            index = 1;
            if (length == 1) {
                return null;
            }
            if (charAt == '+') {
                negative = 0;
            } else {
                if (charAt != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = 1;
            }
        } else {
            negative = 0;
            index = 0;
        }
        int limitBeforeMultiply = -59652323;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            int multiplied = result * 10;
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
            index++;
        }
        return negative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
    }
}
