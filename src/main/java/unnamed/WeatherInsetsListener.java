package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.WeatherActivity;

/**
 * Handles both scroll changes and window insets for the weather screen.
 */
public final class WeatherInsetsListener implements ScrollChangeListener, fx2 {
    public final WeatherActivity activity;

    public WeatherInsetsListener(WeatherActivity weatherActivity) {
        this.activity = weatherActivity;
    }

    @Override
    public void onScrollChanged(NestedScrollView nestedScrollView, int scrollY) {
        int flags = WeatherActivity.NO_FLAGS;
        // The title's alpha follows the scroll offset.
        this.activity.updateTitleAlpha(scrollY);
    }

    @Override
    public e65 z(View view, e65 windowInsets) {
        int flags = WeatherActivity.NO_FLAGS;
        j32 bars = windowInsets.a.f(647);
        this.activity.scrimView.setPadding(this.activity.scrimView.getPaddingLeft(), bars.b, this.activity.scrimView.getPaddingRight(), 0);
        // Example: with density 2.0 and bars.b = 48, the top padding is round(104) + 48 = 152.
        this.activity.scrollView.setPadding(bars.a, Math.round(52.0f * this.activity.density) + bars.b, bars.c, 0);
        this.activity.contentLayout.setPadding(this.activity.contentLayout.getPaddingLeft(), 0, this.activity.contentLayout.getPaddingRight(), Math.round(28.0f * this.activity.density) + bars.d);
        // The insets are returned unchanged, so they are not consumed.
        return windowInsets;
    }
}
