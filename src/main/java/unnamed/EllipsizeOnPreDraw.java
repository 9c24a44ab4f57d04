/*
 * Runs before a text view draws its full text and checks whether it overflows four lines. If it
 * does, the text is cut after the fourth line so that the line fits with the suffix, and the
 * companion "more" view is shown; otherwise that view is hidden. Returning false cancels the
 * current frame whenever visibility changes or truncation happens, so the next frame draws with
 * the new state.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class EllipsizeOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final TextView textView;
    public final TextView moreView;
    public final CharSequence fullText;

    public EllipsizeOnPreDraw(TextView textView, TextView moreView, CharSequence fullText) {
        this.textView = textView;
        this.moreView = moreView;
        this.fullText = fullText;
    }

    @Override
    public final boolean onPreDraw() {
        TextView textView = this.textView;
        TextView moreView = this.moreView;
        SharedHelpers.removeExpandListener(textView, moreView);

        // This is an identity check: once the text is replaced by any other object, such as the
        // truncated builder, drawing goes on without redoing the work.
        if (textView.getText() != this.fullText) {
            return true;
        }

        // The text needs truncating when it is longer than four lines, ellipsized,
        // or has visible characters past the end of the last laid-out line.
        boolean needsTruncation;
        try {
            Layout layout = textView.getLayout();
            CharSequence text = textView.getText();
            if (layout != null && text != null) {
                int lineCount = layout.getLineCount();
                if (lineCount == 0) {
                    needsTruncation = false;
                } else if (lineCount > 4 || layout.getEllipsisCount(lineCount - 1) > 0) {
                    needsTruncation = true;
                } else {
                    int lastLineEnd = layout.getLineEnd(lineCount - 1);

                    needsTruncation = false;
                    // Scans the text past the last laid-out line. Only non-whitespace there counts
                    // as cut-off text; trailing spaces or newlines do not.
                    for (int i = lastLineEnd; i < text.length(); ++i) {
                        if (!Character.isWhitespace(text.charAt(i))) {
                            needsTruncation = true;
                            break;
                        }
                    }
                }
            } else {
                needsTruncation = false;
            }
        } catch (Exception e) {
            // Any failure in the check counts as no truncation, so the more view is hidden.
            needsTruncation = false;
        }

        if (needsTruncation) {
            try {
                Layout layout = textView.getLayout();
                // The text is rewritten only when there are more than four lines. An ellipsized or
                // cut layout of four lines or fewer keeps its text but still shows the more view.
                if (layout != null && layout.getLineCount() > 4) {
                    // Line index 3 is the fourth line. The builder keeps fullText, with its spans,
                    // up to the end of that line.
                    int line3Start = layout.getLineStart(3);
                    int line3End = layout.getLineEnd(3);
                    SpannableStringBuilder builder = new SpannableStringBuilder(this.fullText, 0, line3End);

                    // Drop trailing whitespace of the fourth line.
                    int end;
                    // Moves end back over trailing whitespace but never before the fourth line's
                    // start, so the first three lines stay intact.
                    for (end = builder.length(); end > line3Start; --end) {
                        char ch = builder.charAt(end - 1);
                        if (!Character.isWhitespace(ch)) {
                            break;
                        }
                    }

                    float available = (float) layout.getWidth();
                    Paint paint = textView.getPaint();
                    float suffixWidth = paint.measureText("");

                    // Shorten the line until it fits together with the suffix.
                    while (end > line3Start && paint.measureText(builder, line3Start, end) + suffixWidth > available) {
                        --end;
                    }

                    builder.delete(end, builder.length());
                    builder.append("");
                    textView.setText(builder);
                }
            } catch (Exception ignored) {
            }
        }

        // 0 and 8 are View.VISIBLE and View.GONE.
        int visibility = needsTruncation ? 0 : 8;
        // After truncation this returns false even when visibility is unchanged, because the text
        // has just been replaced.
        if (moreView.getVisibility() != visibility || needsTruncation) {
            moreView.setVisibility(visibility);
            return false;
        } else {
            return true;
        }
    }
}
