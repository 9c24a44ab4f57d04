/*
 * Holds the three views of one edition row (flag image, name, description) plus the row's
 * container, each found by id once when the holder is built so binding code doesn't search the row
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An edition row of the edition picker (MultiTypeAdapter mode 4): flag, name and description.
 */
public final class EditionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View container;
    public final TextView nameText;
    public final TextView descText;

    /**
     * findViewById gives null for an id the row layout lacks, and the casts expect edition_image
     * to be an ImageView and the name and description ids to be TextViews.
     */
    public EditionViewHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.edition_image);
        this.container = itemView.findViewById(R.id.edition_container);
        this.nameText = (TextView) itemView.findViewById(R.id.edition_name);
        this.descText = (TextView) itemView.findViewById(R.id.edition_description);
    }
}
