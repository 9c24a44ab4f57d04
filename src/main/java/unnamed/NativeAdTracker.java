/*
 * Declares what a native ad implementation must provide. This covers registering, tracking and
 * unregistering the views that show the ad, reporting impressions and touch events, and collecting
 * JSON signals from views and asset maps. It also covers saving and restoring state through a
 * Bundle, pausing, resuming and destroying, and setting a listener, video controller, publisher
 * and custom string. Many view methods take the same pair of asset maps and a click ScaleType. The
 * interface itself enforces no order of calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdTracker {

    void destroy();

    void registerView(View view, Map assets, Map customAssets, View.OnTouchListener touchListener, View.OnClickListener clickListener);

    void unregisterView(View view);

    void clearOverlay();

    int getAdType();

    JSONObject collectSignals(View controlView, Map assets, Map customAssets, ImageView.ScaleType clickScaleType);

    void notifyImpression();

    void restoreState(Bundle savedState);

    void setListener(NativeAdListener listener);

    void trackView(View containerView, View overlayView, Map assets, Map customAssets, boolean invalidate, ImageView.ScaleType clickScaleType);

    void pause();

    boolean isReady();

    void setClickConfirmingView(View view);

    void setVideoController(VideoControlHandle videoController);

    JSONObject collectSignalsWithImages(View controlView, Map assets, Map customAssets, ImageView.ScaleType clickScaleType);

    boolean isDisabled();

    /**
     * Takes the same arguments as trackView, plus an int count.
     */
    void trackViewWithType(View containerView, View overlayView, Map assets, Map customAssets, boolean invalidate, ImageView.ScaleType clickScaleType, int viewCount);

    void saveState(Bundle savedState);

    void setPublisher(AccountInfoService publisher);

    void trackImpression(View view, Map assets, Map customAssets, ImageView.ScaleType clickScaleType);

    boolean loadFromBundle(Bundle savedState);

    void trackVisibility(View containerView, Map assets, Map customAssets, ImageView.ScaleType clickScaleType);

    void resume();

    void handleTouch(View containerView, MotionEvent event);

    void setCustomString(String customString);
}
