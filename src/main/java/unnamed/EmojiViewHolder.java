/*
 * Holds one grid cell's image view together with the MultiTypeAdapter that owns it and the cell's
 * context, each captured once when the holder is created.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An emoji, GIF or sticker of the chat drawer grid (MultiTypeAdapter mode 11).
 */
public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final Context context;
    public final ImageView emojiImage;

    public EmojiViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Taken from the item view, so it is the context the row was inflated with.
        this.context = itemView.getContext();
        this.emojiImage = (ImageView) itemView.findViewById(R.id.emoji_image);
    }
}
