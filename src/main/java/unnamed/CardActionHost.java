/*
 * Contract for a host that handles clicks and touches itself and exposes its ad session, root
 * view, keyed child views, container, metadata, asset maps, id and JSON data.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface CardActionHost extends View.OnClickListener, View.OnTouchListener {
    AdSessionHandle getAdSession();

    View getRootView();

    View findViewByKey(String key);

    void setViewParam(View childView, String clickType);

    FrameLayout getAdContainer();

    AdMetadataInfo getAdMetadata();

    Map getAssetViews();

    Map getAssetMap();

    Map getCustomAssets();

    String getAdId();

    JSONObject getAdJson();

    JSONObject getAdExtras();
}
