package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;

/**
 * Title, text and background colour of the feed's warning card (type 2020). Variant 1 is the
 * plain notice; any other variant asks the reader to sign up.
 */
public final class SuggestionStyle {
    public final String title;
    public final String text;
    public final int color;

    public SuggestionStyle(String title, String text, int color) {
        this.title = title;
        this.text = text;
        this.color = color;
    }

    public static SuggestionStyle forVariant(Context context, int variant) {
        if (variant == 1) {
            return new SuggestionStyle(context.getString(R.string.warning_card_title), context.getString(R.string.warning_card_text),
                    context.getColor(R.color.warning_card_background));
        }
        return new SuggestionStyle(context.getString(R.string.warning_signup_title), context.getString(R.string.warning_signup_text),
                context.getColor(R.color.warning_signup_background));
    }
}
