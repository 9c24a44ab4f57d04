package unnamed;

import android.content.Context;
import android.widget.AdapterView;

import com.example.hmo.bns.models.City;

/**
 * Saves the town picked in the local area screen's suggestions, off the main thread: it becomes a
 * followed town (locally and on the server), and the selected town when none was selected yet.
 */
public final class ItemClickThread extends Thread {
    public final CityItemClickListener listener;
    public final AdapterView adapterView;
    public final int position;

    public ItemClickThread(CityItemClickListener listener, AdapterView adapterView, int position) {
        this.listener = listener;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            Context context = ((Context) listener.target).getApplicationContext();
            City city = (City) adapterView.getAdapter().getItem(position);
            boolean noSelectedCity = LocaleUtils2.getSelectedCityId(context) == 0;
            City.saveCity(context, city, true);
            if (noSelectedCity) {
                LocaleUtils2.setSelectedCity(context, city);
            }
            LocaleUtils2.onLocalCitySelected(context);
        } catch (Exception ignored) {
        }
    }
}
