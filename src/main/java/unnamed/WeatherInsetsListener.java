/*
 * Serves the weather screen as both scroll and window-insets listener: scrolling passes the
 * vertical offset to the activity's updateTitleAlpha, and each inset pass pads the scrim, scroll
 * view and content layout so they clear the system bars.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.hmo.bns.WeatherActivity;

public final class WeatherInsetsListener implements NestedScrollView.OnScrollChangeListener, OnApplyWindowInsetsListener {
    public final WeatherActivity activity;

    public WeatherInsetsListener(WeatherActivity weatherActivity) {
        this.activity = weatherActivity;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int flags = WeatherActivity.NO_FLAGS;
        this.activity.updateTitleAlpha(scrollY);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int flags = WeatherActivity.NO_FLAGS;
        Insets bars = windowInsets.getInsets(647);
        this.activity.scrimView.setPadding(this.activity.scrimView.getPaddingLeft(), bars.top, this.activity.scrimView.getPaddingRight(), 0);
        // Top padding is 52 dp scaled by the activity's density plus the bar inset; e.g. density
        // 2.0 and a 48 px top inset give 104 + 48 = 152 px. The insets are returned unconsumed.
        this.activity.scrollView.setPadding(bars.left, Math.round(52.0f * this.activity.density) + bars.top, bars.right, 0);
        this.activity.contentLayout.setPadding(this.activity.contentLayout.getPaddingLeft(), 0, this.activity.contentLayout.getPaddingRight(), Math.round(28.0f * this.activity.density) + bars.bottom);
        return windowInsets;
    }
}
