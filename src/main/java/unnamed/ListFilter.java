/*
 * Android Filter serving three adapters, with mode selecting both the adapter type and the rule.
 * Mode 0 returns the ItemListAdapter's whole list and only notifies on publish. Mode 1 matches
 * SearchEntry items by name or code and copies the matches into the SearchListAdapter's
 * filteredItems. Any other mode looks up cities for the typed text and replaces the
 * CityAutoCompleteAdapter's cities. As with any Filter, performFiltering runs on a background
 * thread and publishResults runs on the UI thread.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;

public final class ListFilter extends Filter {

    /**
     * A source that does not match its mode's adapter type makes the casts below throw
     * ClassCastException.
     */
    public final int mode;
    public final Filterable source;

    public ListFilter(Filterable source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {

        switch (this.mode) {
            case 0: {
                FilterResults allResults = new FilterResults();
                // Ignores the constraint and hands back the adapter's own list object, not a copy.
                ArrayList items = ((ItemListAdapter) this.source).items;
                allResults.values = items;
                allResults.count = items.size();
                return allResults;
            }
            case 1: {
                SearchListAdapter adapter1 = (SearchListAdapter) this.source;
                ArrayList allItems = adapter1.allItems;
                ArrayList filteredList1 = new ArrayList<Object>();
                if (constraint != null && constraint.length() != 0) {
                    // The constraint is trimmed and lower-cased once, and each entry is
                    // lower-cased as it is compared. For example, " Ab " becomes "ab", which keeps
                    // the name "Cabin" or the code "AB".
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    int size = allItems.size();
                    int index = 0;

                    while (index < size) {
                        SearchEntry item = (SearchEntry) allItems.get(index);
                        index++;
                        // keep entries whose name contains the pattern or whose code matches it exactly
                        if (!item.name.toLowerCase().contains(filterPattern)
                                && !item.code.toLowerCase().equals(filterPattern)) {
                            continue;
                        }

                        filteredList1.add(item);
                    }
                } else {
                    // A null or empty constraint keeps every entry.
                    filteredList1.addAll(allItems);
                }

                FilterResults results = new FilterResults();
                results.values = filteredList1;
                // count stays at its default, since publishResults reads only values in mode 1.
                return results;
            }
            default: {
                // filteredList is a fresh list; publishResults copies it into the adapter's cities list.
                CityAutoCompleteAdapter adapter = (CityAutoCompleteAdapter) this.source;
                ArrayList<City> filteredList = new ArrayList<City>();
                FilterResults filterResults = new FilterResults();
                // For a null constraint, values stays null and count stays 0, so publishResults
                // leaves cities unchanged and invalidates the data set.
                if (constraint != null) {
                    String query = constraint.toString();
                    // Passes the raw, untrimmed text to ApiClient.getCities together with the
                    // adapter's context and 0.
                    ArrayList<City> cities = ApiClient.getCities(adapter.getContext(), 0, query);
                    filteredList.clear();

                    for (int i = 0; i < cities.size(); i++) {
                        filteredList.add((City) cities.get(i));
                    }

                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }

                return filterResults;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {

        switch (this.mode) {
            case 0: {
                ((ItemListAdapter) this.source).notifyDataSetChanged();
                return;
            }
            case 1: {
                SearchListAdapter adapter = (SearchListAdapter) this.source;
                ArrayList filtered = adapter.filteredItems;
                // Clearing and refilling in place keeps the list object the adapter already holds.
                filtered.clear();
                filtered.addAll((ArrayList) results.values);
                adapter.refresh();

                return;
            }
            default: {
                BaseAdapter cityAdapter = (CityAutoCompleteAdapter) this.source;
                // Null results or values leave the previous cities in place.
                if (results != null && results.values != null) {
                    ArrayList<City> liveCities = ((CityAutoCompleteAdapter) this.source).cities;
                    liveCities.clear();
                    liveCities.addAll((ArrayList<City>) results.values);
                }

                try {
                    // A positive count notifies a change; a zero count or missing results
                    // invalidate the data set instead.
                    if (results != null && results.count > 0) {
                        cityAdapter.notifyDataSetChanged();
                    } else {
                        cityAdapter.notifyDataSetInvalidated();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
