/*
 * Runs one of three background jobs for the location screen, picked by mode, and all of them share
 * the activity's fields for input and output. Mode 0 saves the selected city and then tells the
 * activity it was saved. Mode 1 confirms the topic once and then subscribes to a topic. Any other
 * mode searches for cities from the current search text, stores the suggestions on the activity
 * and then fills the results list. onPreExecute, doInBackground and onPostExecute each switch on
 * the same mode, so a task behaves the same way through all three callbacks.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.models.City;

import okhttp3.OkHttpClient;

public final class ActivityTask extends BackgroundTask4
{
    /**
     * Chooses the branch in every callback: 0 saves the city, 1 does the topic work, and any other
     * value runs the search; the field is final, so a task never changes mode partway through.
     */
    public final int mode;
    /**
     * Acts as both input (selectedCity, searchText) and output (suggestions, progressBar,
     * resultsList); it stays null when the task is built with the host constructor or the
     * no-argument constructor.
     */
    public LocationCalltoActionActivity activity;

    @Override
    public void onPreExecute()
    {
        // Only mode 2 shows the progress bar, even though the search branches elsewhere accept any
        // mode other than 0 and 1; the search branch of onPostExecute hides it again.
        switch (this.mode) {
            case 2: {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] args) {
        switch (this.mode) {
            case 0: {
                // Only mode 2 returns Boolean.FALSE, when its search fails; otherwise each branch
                // swallows its exceptions and returns null. onPostExecute reads results from the
                // activity's fields and uses this return value only to tell a failed search apart.
                try {
                    City.saveCity(this.activity, this.activity.selectedCity, true);
                } catch (final Exception ex) {}
                return null;
            }
            case 1: {
                try {
                    // Reads the shared HTTP client before the topic calls.
                    final OkHttpClient client = LocaleUtils2.httpClient;
                    // A missing preference also reads as 0, so confirmTopic runs until something
                    // stores a non-zero "confirmedTopic"; it reads the preferences through
                    // topicContext so the host constructor works too.
                    if (PreferenceManager.getDefaultSharedPreferences(topicContext()).getInt("confirmedTopic", 0) == 0) {
                        ApiClient.confirmTopic(topicContext());
                    }
                    // Runs on every mode-1 execution, whether or not confirmTopic ran; launchCount
                    // goes in as a string, so 3 is sent as "3".
                    LocaleUtils2.subscribeToTopic(topicContext(), "app_local", String.valueOf(LocationCalltoActionActivity.launchCount));
                } catch (final Exception ex2) {}
                return null;
            }
            default: {
                try {
                    // The result goes onto the activity rather than being returned, and
                    // onPostExecute reads it back on the UI thread.
                    this.activity.suggestions = ApiClient.searchCities(this.activity, 2, this.activity.searchText);
                } catch (final Exception ex3) { return Boolean.FALSE; }
                return null;
            }
        }
    }
    
    private final void reset() {
    }
    
    public ActivityTask(final LocationCalltoActionActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    /** Mode 1 (topic confirm and subscription) run from another screen, such as the reader. */
    public Activity host;

    /**
     * Leaves activity null, so only mode 1 can run; modes 0 and 2 read activity fields.
     */
    public ActivityTask(final Activity host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Prefers host, so the topic code serves both constructors.
     */
    private Activity topicContext() {
        return this.host != null ? this.host : this.activity;
    }

    /**
     * Sets mode 1 and leaves both host and activity null, so topicContext returns null; any
     * exception this causes in mode 1 is swallowed.
     */
    public ActivityTask() {
        this.mode = 1;
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        switch (this.mode) {
            case 0: {
                // Runs even if saveCity threw, because mode 0 swallows the exception and returns
                // null.
                LocationCalltoActionActivity.onCitySaved(this.activity);
                break;
            }
            case 1: {
                break;
            }
            default: {
                // Restores visibility before the outcome is checked, so the spinner clears on both
                // success and failure.
                try {
                    this.activity.progressBar.setVisibility(View.GONE);
                    this.activity.resultsList.setVisibility(View.VISIBLE);
                }
                catch (final Exception ex3) {}
                // On a failed search the list is hidden, the no-results view is shown, and no
                // adapter is attached.
                if (Boolean.FALSE.equals(o)) {
                    this.activity.resultsList.setVisibility(View.GONE);
                    LocationCalltoActionActivity.showNoResults(this.activity);
                    break;
                }
                try {
                    // Builds a one-span vertical grid and a fresh adapter for each search, so
                    // earlier results are replaced rather than merged.
                    final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    this.activity.resultsList.setLayoutManager(layoutManager);
                    final CityAdapter cityAdapter = new CityAdapter(this.activity, this.activity.suggestions);
                    this.activity.resultsList.setAdapter(cityAdapter);
                }
                catch (final Exception ex4) {}
                // An empty search text wins over any results: the list is hidden even after the
                // adapter has been attached.
                if (this.activity.searchText.isEmpty()) {
                    this.activity.resultsList.setVisibility(View.GONE);
                    LocationCalltoActionActivity.showNoResults(this.activity);
                }
                break;
            }
        }
    }
}
