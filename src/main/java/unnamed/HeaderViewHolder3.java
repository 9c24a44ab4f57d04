package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A bottom-sheet menu row of MultiTypeAdapter (mode 15): icon, title and subtitle.
 */
public final class HeaderViewHolder3 extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;

    public HeaderViewHolder3(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleText = itemView.findViewById(R.id.sheet_menu_item_title);
        this.subtitleText = itemView.findViewById(R.id.sheet_menu_item_subtitle);
        this.iconImage = itemView.findViewById(R.id.sheet_menu_item_icon);
    }
}
