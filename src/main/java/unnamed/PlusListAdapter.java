/*
 * Shows each entry of a list as a town card with a name, a country and a follow button. An entry
 * is either a City or a News, whose town comes from getLocal(). A tap on the button checks the
 * follow state in AppDatabase again. It then unfollows through LocaleUtils2 or saves the city,
 * reports the new state to AnalyticsHelper and rebinds that row so the button label matches the
 * stored state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/** The "towns to follow" row of the feed (type 22): one card per suggested town, with a follow button. */
public final class PlusListAdapter extends RecyclerView.Adapter<PlusListAdapter.TownHolder> {
    public final Context context;
    /**
     * Entries must be News or City, or the cast in onBindViewHolder fails. A null list counts as
     * empty, so nothing is bound.
     */
    public final ArrayList items;

    public PlusListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public static final class TownHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView countryView;
        public final Button followButton;

        public TownHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.town_name);
            this.countryView = view.findViewById(R.id.town_country);
            this.followButton = view.findViewById(R.id.town_follow);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final TownHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TownHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_town, parent, false));
    }

    @Override
    public final void onBindViewHolder(TownHolder holder, int index) {
        Object item = this.items.get(index);
        // A null entry, or a News without a town, gives a null city. The row is then cleared and
        // loses its listener, so a recycled holder keeps no earlier city's action.
        final City city = item instanceof News ? ((News) item).getLocal() : (City) item;
        if (city == null) {
            holder.nameView.setText(null);
            holder.countryView.setText(null);
            holder.followButton.setOnClickListener(null);
            return;
        }
        holder.nameView.setText(city.getName());
        holder.countryView.setText(city.getCountryLongName());
        // The label shows the state stored at bind time.
        boolean followed = AppDatabase.isCityFollowed(city.getId());
        holder.followButton.setText(followed ? R.string.bns_text_followed : R.string.bns_text_follow);
        holder.followButton.setOnClickListener(view -> {
            // The state is read again at tap time instead of reusing followed, so a row bound
            // before a change elsewhere still toggles the right way.
            boolean wasFollowed = AppDatabase.isCityFollowed(city.getId());
            if (wasFollowed) {
                LocaleUtils2.unfollowCity(this.context, city);
            } else {
                AppDatabase.saveCity(this.context, city);
            }
            // The last argument is the state after the tap: true right after a follow.
            AnalyticsHelper.trackTownFollow(this.context, city, !wasFollowed);
            // getAdapterPosition gives the row's current place, which can differ from index if the
            // list moved after binding. The rebind redraws the label from the database.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }
}
