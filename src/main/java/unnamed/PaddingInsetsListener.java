package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.hmo.bns.plus.PlusActivity;

/**
 * Keeps the Plus sheet clear of the system bars on an edge-to-edge window: the footer gets the
 * navigation bar's height on top of its own bottom padding, and the sheet starts below the status
 * bar. The sheet is then fitted into the window again.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final PlusActivity activity;
    public final View footer;
    public final int basePadding;
    public final View sheet;

    public PaddingInsetsListener(PlusActivity activity, View footer, int basePadding, View sheet) {
        this.activity = activity;
        this.footer = footer;
        this.basePadding = basePadding;
        this.sheet = sheet;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), basePadding + bars.bottom);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheet.getLayoutParams();
        int top = bars.top + activity.dpToPx(24);
        if (params.topMargin != top) {
            params.topMargin = top;
            sheet.setLayoutParams(params);
        }
        sheet.post(new PlusRunnable(activity, 2));
        return insets;
    }
}
