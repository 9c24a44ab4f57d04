package unnamed;

import android.widget.TextView;

public abstract class TextMeasure {

    /** Whether the text, drawn with the view's paint, fits in the given width (px) on one line. */
    public static boolean fitsWidth(TextView view, CharSequence text, int width) {
        if (text == null) return true;
        return view.getPaint().measureText(text, 0, text.length()) <= width;
    }
}
