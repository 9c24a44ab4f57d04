/*
 * Value key over spannable text that compares by the text's plain string and the flag, ignoring
 * spans and the label.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class SpannedTextKey {
    public final boolean flag;
    public final CharSequence label;
    public final SpannableStringBuilder text;

    public SpannedTextKey(SpannableStringBuilder spannableStringBuilder, SpannableStringBuilder spannableStringBuilder2, boolean z) {
        this.text = spannableStringBuilder;
        this.label = spannableStringBuilder2;
        this.flag = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SpannedTextKey) {
            SpannedTextKey spannedTextKey = (SpannedTextKey) obj;
            // hashCode uses the text alone, which stays consistent with equals because equal keys
            // have equal text strings; a null text compares as the string null.
            if (spannedTextKey.flag == this.flag && String.valueOf(spannedTextKey.text).equals(String.valueOf(this.text))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return String.valueOf(this.text).hashCode();
    }
}
