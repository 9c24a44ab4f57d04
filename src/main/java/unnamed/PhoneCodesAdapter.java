/*
 * performFiltering runs on a worker thread and reads allItems. publishResults runs on the main
 * thread and is the only code here that writes items. items starts empty, so the list shows
 * nothing until the filter has run once. An empty search copies every country.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The phone code list of PhoneCodesDialogFragment. allItems holds every country; items the ones
 * shown, which the filter narrows to the countries whose name, region or dial code holds the
 * search text.
 */
public final class PhoneCodesAdapter extends RecyclerView.Adapter<PhoneCodeHolder> {
    public final CallbackDispatcher2 callback;
    public final ArrayList<PhoneCodeItem> items = new ArrayList<>();
    public final ArrayList<PhoneCodeItem> allItems = new ArrayList<>();

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Null counts as no search. Lowercasing with Locale.ROOT keeps matches independent of
            // the device language.
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            ArrayList<PhoneCodeItem> found = new ArrayList<>();
            for (PhoneCodeItem item : allItems) {
                // String.valueOf turns a null field into text instead of throwing. The name and
                // region tests ignore case.
                if (query.isEmpty()
                        || String.valueOf(item.countryName).toLowerCase(Locale.ROOT).contains(query)
                        || String.valueOf(item.regionCode).toLowerCase(Locale.ROOT).contains(query)
                        || String.valueOf(item.dialCode).contains(query.replace("+", ""))) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is replaced whole, then fully redrawn.
            items.clear();
            items.addAll((ArrayList<PhoneCodeItem>) results.values);
            notifyDataSetChanged();
        }
    };

    public PhoneCodesAdapter(CallbackDispatcher2 callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final PhoneCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneCodeHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_code, parent, false));
    }

    @Override
    public final void onBindViewHolder(PhoneCodeHolder holder, int position) {
        holder.bind(this.items.get(position));
    }
}
