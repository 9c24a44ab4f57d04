/*
 * Caches the cover image and two text views of one rail card, looked up once when the holder is
 * created so binding can fill them without repeating the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A reel card of the reels rail (MultiTypeAdapter mode 10): cover, title and count line.
 */
public final class RailSlot extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;

    public RailSlot(View itemView) {
        super(itemView);
        // A layout that lacks one of these ids leaves that field null.
        this.image = (ImageView) itemView.findViewById(R.id.rail_slot_image);
        this.titleText = (TextView) itemView.findViewById(R.id.rail_slot_title);
        this.subtitleText = (TextView) itemView.findViewById(R.id.rail_slot_subtitle);
    }
}
