/*
 * Wraps android.util.Log with a fixed tag, an optional bracketed prefix, and a minimum level
 * computed once at construction. verbose and debug are filtered by that level, while warn and
 * error always call Log. Messages are formatted with Locale.US only when arguments are given.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class Logger4 {
    public int level;
    public String prefix;
    public String tag;

    public Logger4(String tag, String... strArr) {
        String sbuilder;
        int length = strArr.length;
        // The labels are joined as "[a,b] ", or the prefix is empty when there are none. The comma
        // test uses the builder length, so an empty first label suppresses the next comma: ["",
        // "b"] gives "[b] ".
        if (length == 0) {
            sbuilder = "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('[');
            for (int i = 0; i < length; i++) {
                String str = strArr[i];
                if (stringBuilder.length() > 1) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(str);
            }
            stringBuilder.append("] ");
            sbuilder = stringBuilder.toString();
        }
        this.prefix = sbuilder;
        this.tag = tag;
        // Tags longer than 23 characters fail this check.
        Checks.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        // Lowest priority that is loggable for this tag (8 when none is).
        int i2 = 2;
        // Probes priorities from VERBOSE (2) up to ASSERT (7). If only INFO and above are
        // loggable, level ends at 4, so verbose and debug are skipped.
        while (true) {
            if (i2 > 7) {
                break;
            }
            if (Log.isLoggable(this.tag, i2)) {
                break;
            } else {
                i2++;
            }
        }
        this.level = i2;
    }

    public void verbose(String str, Object... objArr) {
        if (this.level <= 2) {
            Log.v(this.tag, formatMessage(str, objArr));
        }
    }

    public void debug(String str, Object... objArr) {
        if (this.level <= 3) {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public void warn(String str, Object... objArr) {
        Log.w(this.tag, formatMessage(str, objArr));
    }

    public void error(String str, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr));
    }

    public void errorWithCause(String str, Exception exc, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr), exc);
    }

    public String formatMessage(String str, Object... objArr) {
        // Without arguments the message is used verbatim, so a literal % needs no escaping.
        if (objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        return prefix.concat(str);
    }

    /**
     * This form leaves level at 0, which passes both filters, so verbose and debug always reach
     * Log.v and Log.d.
     */
    public Logger4() {
        this.tag = "";
        this.prefix = "";
    }
}
