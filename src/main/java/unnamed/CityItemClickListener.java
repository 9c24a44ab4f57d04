/*
 * Handles a tap on a city in a list, and kind decides what the tap does. Kind 2 hands the click to
 * a new ItemClickThread. Kind 3 puts the city on a new post, and every other kind saves it as the
 * local city and reopens the dashboard. Both city paths first touch the AppDatabase news cache,
 * ignoring any failure, and then read the City from the adapter at the tapped position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.LocationActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.pop_select_location_newpost;
import com.example.hmo.bns.pops.selectLocalCity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The library item clicks that R8 merged in (kinds 0 and 1) are in CityItemClickListenerLib, out of
 * the build.
 */
public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick. The target is cast to the type that branch expects, so a
     * target that does not match its kind throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CityItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 2:
                new ItemClickThread(this, adapterView, i).start();
                return;
            case 3:
                pop_select_location_newpost newPostPopup = (pop_select_location_newpost) obj;
                Activity scope2 = newPostPopup.getActivity();
                ExecutorService executor = News.EXECUTOR;
                try {
                    AppDatabase.getInstance(scope2);
                    AppDatabase.getCachedNews();
                } catch (Exception unused) {
                    new ArrayList();
                }
                City city = (City) adapterView.getAdapter().getItem(i);
                // Hiding the keyboard is best effort. When no view has focus, getCurrentFocus
                // returns null and the exception is swallowed, so the city is still applied.
                try {
                    Activity activity = newPostPopup.getActivity();
                    newPostPopup.getActivity();
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(newPostPopup.getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception unused2) {
                }
                // The popup's activity must be a NewPostActivity. The city is shown by its short
                // name and also stored on the post content before the popup closes.
                NewPostActivity newPostActivity = (NewPostActivity) newPostPopup.getActivity();
                newPostActivity.locationRow.setVisibility(View.VISIBLE);
                newPostActivity.locationText.setText(city.getShortname());
                newPostActivity.content.setLocation(city);
                newPostPopup.dismiss();
                return;
            default:
                selectLocalCity cityPopup = (selectLocalCity) obj;
                Activity scope = cityPopup.getActivity();
                ExecutorService executor2 = News.EXECUTOR;
                try {
                    AppDatabase.getInstance(scope);
                    AppDatabase.getCachedNews();
                } catch (Exception unused3) {
                    new ArrayList();
                }
                City city2 = (City) adapterView.getAdapter().getItem(i);
                // The city is saved, selected and announced before any navigation, so the choice
                // persists even if opening the dashboard fails.
                City.saveCity(cityPopup.getActivity(), city2, true);
                LocaleUtils2.setSelectedCity(cityPopup.getActivity(), city2);
                LocaleUtils2.onLocalCitySelected(cityPopup.getActivity());
                cityPopup.hideKeyboard();
                // Opens DashboardActivity with a "local" extra and finishes the current activity.
                // If any step throws, only the popup is dismissed.
                try {
                    Activity activity = cityPopup.getActivity();
                    int mode = LocationActivity.selectionMode;
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    intent.putExtra("local", "");
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception unused4) {
                    cityPopup.dismiss();
                }
                return;
        }
    }
}
