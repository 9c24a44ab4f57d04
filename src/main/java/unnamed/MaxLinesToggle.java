/*
 * A click listener that expands or collapses a TextView by toggling its maximum line count, with
 * mode choosing the collapsed height.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.WeatherActivity;

public final class MaxLinesToggle implements View.OnClickListener {
    public final int mode;
    public final TextView textView;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TextView textView = this.textView;
        // Mode 0 collapses to 3 lines and any other mode to 4. A click at the collapsed count sets
        // Integer.MAX_VALUE, and any other count collapses again, e.g. 3 → unlimited → 3.
        switch (mode) {
            case 0:
                int i = CityHubActivity.NO_FLAGS;
                textView.setMaxLines(textView.getMaxLines() != 3 ? 3 : Integer.MAX_VALUE);
                return;
            default:
                int i2 = WeatherActivity.NO_FLAGS;
                textView.setMaxLines(textView.getMaxLines() != 4 ? 4 : Integer.MAX_VALUE);
                return;
        }
    }

    public MaxLinesToggle(TextView textView, int i) {
        this.mode = i;
        this.textView = textView;
    }
}
