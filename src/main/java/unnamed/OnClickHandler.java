package unnamed;

import android.view.View;

import com.example.hmo.bns.LocationCalltoActionActivity;

/**
 * The location screen's taps, by kind: 0 the empty view (leaves the search), 1 the clear button
 * (empties the search and the choice), 2 the suggestions area (opens the search), 3 Done (saves the
 * chosen city, then the next screen opens) and 4 "use my location".
 */
public final class OnClickHandler implements View.OnClickListener {
    public final LocationCalltoActionActivity activity;
    public final int kind;

    public OnClickHandler(LocationCalltoActionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LocationCalltoActionActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.searchView.setQuery("", false);
                activity.searchView.clearFocus();
                LocationCalltoActionActivity.onSearchClosed(activity);
                return;
            case 1:
                activity.searchView.setQuery("", false);
                activity.selectedCity = null;
                activity.updateEnableButton();
                return;
            case 2:
                activity.searchView.setIconified(false);
                activity.searchView.requestFocus();
                return;
            case 3:
                if (activity.selectedCity == null) {
                    return;
                }
                new ActivityTask(activity, 0).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            default:
                activity.checkLocationPermission();
                return;
        }
    }
}
