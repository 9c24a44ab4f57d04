/*
 * Holds one cell of the share grid, keeping its adapter and the item view's context, and looks up
 * the icon view once when the holder is built.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A share target of the share grid (MultiTypeAdapter mode 14).
 */
public final class ShareViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final Context context;
    public final ImageView iconImage;

    public ShareViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // If the layout lacks share_item_icon, findViewById returns null.
        this.iconImage = (ImageView) itemView.findViewById(R.id.share_item_icon);
    }
}
