/*
 * Feeds a town search field with suggestions from the server. The adapter's Filter asks
 * ServerApi.searchCities off the main thread, as Android runs performFiltering on a worker thread.
 * publishResults then replaces the cities list on the UI thread, and getCount and getItem read
 * that list.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;

/**
 * Town suggestions of a town search field: once two letters are typed, the server's towns for the
 * text (searchCities) are offered; picking one writes its name into the field.
 */
public final class CityAutoCompleteAdapter extends ArrayAdapter implements Filterable {
    public final Context context;
    /**
     * Written only by publishResults, so the dropdown always reads the last answer that was
     * published.
     */
    public final ArrayList<City> cities = new ArrayList<>();

    public CityAutoCompleteAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<City> found = new ArrayList<>();
                // Text is trimmed before the check and the query: "a" sends nothing, while " ab "
                // asks for "ab". A failed or skipped query publishes an empty list.
                if (constraint != null && constraint.toString().trim().length() >= 2) {
                    try {
                        found = ServerApi.searchCities(context, 0, constraint.toString().trim());
                    } catch (Exception ignored) {
                    }
                }
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                cities.clear();
                if (results != null && results.values != null) {
                    cities.addAll((ArrayList<City>) results.values);
                }
                // An empty answer invalidates the data set, which closes the dropdown instead of
                // showing an empty one.
                if (cities.isEmpty()) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                City city = (City) resultValue;
                // A town with a null name puts empty text in the field.
                return city.getName() == null ? "" : city.getName();
            }
        };
    }
}
