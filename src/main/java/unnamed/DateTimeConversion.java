/*
 * Formats one date/time argument for a %t or %T conversion by delegating to String.format with
 * FormatDefaults.LOCALE. An argument that is not a Date, Calendar or Long is written as a mismatch
 * marker instead of causing an exception.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConversion extends FormatterBase {
    public final DateTimeSpec conversion;

    public DateTimeConversion(FormatOptions options, int i, DateTimeSpec spec) {
        super(options, i);
        this.conversion = spec;
        StringBuilder sb = new StringBuilder();
        sb.append('%');
        options.appendFlags(sb);
        sb.append(options.isUpperCase() ? 'T' : 't');
        sb.append(spec.character);
    }

    @Override // unnamed.FormatterBase
    public final void format(RoomDraft roomDraft, Object obj) {
        FormatOptions options = (FormatOptions) this.options;
        StringBuilder sb = (StringBuilder) roomDraft.output;
        if (!(obj instanceof Date) && !(obj instanceof Calendar) && !(obj instanceof Long)) {
            RoomDraft.appendMismatch(sb, obj, "%t" + this.conversion.character);
            return;
        }
        // The pattern is rebuilt on every call from the flags, the case and the conversion
        // character. For example, uppercase with no flags and character 'B' gives "%TB", which
        // String.format renders as the full month name in upper case.
        StringBuilder sb2 = new StringBuilder("%");
        options.appendFlags(sb2);
        sb2.append(options.isUpperCase() ? 'T' : 't');
        sb2.append(this.conversion.character);
        sb.append(String.format(FormatDefaults.LOCALE, sb2.toString(), obj));
    }
}
