/*
 * Holds a RecyclerView row that has a comments sort button, and keeps the CountryListHolder passed
 * in next to it.
 */
package unnamed;

import com.example.hmo.bns.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public final CountryListHolder holder;
    public final Button button;

    public ActionViewHolder(CountryListHolder holder, View itemView) {
        super(itemView);
        this.holder = holder;
        itemView.getContext();
        Button button = (Button) itemView.findViewById(R.id.comments_sort_button);
        // The click listener gets this holder and kind 14, so a click can reach the button and the
        // stored CountryListHolder through it.
        button.setOnClickListener(new ViewClickListener(this, 14));
        this.button = button;
    }
}
