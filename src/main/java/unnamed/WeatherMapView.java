package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Weather radar map: a grid of map and precipitation tiles around (latitude, longitude) at zoom,
 * drawn at scale. The tiles are laid out once, by ReelsCallback kind 28, after the view has a
 * size.
 */
public final class WeatherMapView extends FrameLayout {
    public double latitude;
    public double longitude;
    public int zoom = 2;
    public float scale = 1.28f;
    public boolean tilesLoaded = false;

    public WeatherMapView(Context context) {
        super(context);
    }

    public WeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new ReelsCallback(this, 28));
    }
}
