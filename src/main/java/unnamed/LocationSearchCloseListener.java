/*
 * Connects a SearchView's close event to the location activity's static onSearchClosed handler,
 * passing it the stored activity.
 */
package unnamed;

import android.widget.SearchView;

import com.example.hmo.bns.LocationCalltoActionActivity;

// Forwards search view close events to the activity
public final class LocationSearchCloseListener implements SearchView.OnCloseListener {
    public LocationSearchCloseListener(LocationCalltoActionActivity activity) {
        this.activity = activity;
    }
    public final LocationCalltoActionActivity activity;
    @Override
    public final boolean onClose() {
        LocationCalltoActionActivity.onSearchClosed(this.activity);
        // Returning false lets the search view go on with its default close behaviour after the
        // handler runs.
        return false;
    }
}
