/*
 * Holds the views of one town chip so the follow adapter can bind a town to it without looking
 * them up again. Each view is found once, in the constructor, by id in the inflated row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** A city chip of the sign-up follow list: name, state and a check icon once followed. */
public final class CityViewHolder extends RecyclerView.ViewHolder {
    public final CityFollowAdapter adapter;
    public final Context context;
    public final View container;
    /**
     * The whole row view, kept apart from container so a click can be set on the row itself while
     * the container is only a child found by id.
     */
    public final View clickView;
    public final TextView nameView;
    public final TextView stateView;
    public final ImageView iconView;

    public CityViewHolder(CityFollowAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.context = view.getContext();
        this.container = view.findViewById(R.id.follow_city_container);
        this.clickView = view;
        this.nameView = view.findViewById(R.id.follow_city_name);
        this.stateView = view.findViewById(R.id.follow_city_state);
        this.iconView = view.findViewById(R.id.follow_city_icon);
    }
}
