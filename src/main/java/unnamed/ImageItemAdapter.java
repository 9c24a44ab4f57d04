package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Emojy;
import com.example.hmo.bns.models.GroupeEmoji;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

import java.util.ArrayList;

/**
 * The emoji pickers of the two comment composers (pop_addComment for news, pop_share_content_addComment
 * for posts; the other one is null). Kind 0 lists emojis and stickers: a tap puts the emoji on the
 * comment being written (ClickDispatcher2 3). Kind 1 lists the emoji groups: a tap loads that
 * group's emojis (ClickDispatcher2 6).
 */
public final class ImageItemAdapter extends RecyclerView.Adapter<ImageItemAdapter.ItemHolder> {
    public final Activity activity;
    public final ArrayList items;
    public final pop_addComment commentPopup;
    public final pop_share_content_addComment sharePopup;
    public final int kind;

    public ImageItemAdapter(Activity activity, ArrayList items, pop_addComment commentPopup, pop_share_content_addComment sharePopup, int kind) {
        this.activity = activity;
        this.items = items;
        this.commentPopup = commentPopup;
        this.sharePopup = sharePopup;
        this.kind = kind;
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.suggestion_item_image);
            nameView = itemView.findViewById(R.id.suggestion_item_name);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = kind == 0 ? R.layout.comment_emoji_item : R.layout.comment_emoji_group_item;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        String image = "";
        if (kind == 0) {
            image = ((Emojy) item).getUrlemoji();
            holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, 3));
        } else {
            GroupeEmoji group = (GroupeEmoji) item;
            image = group.getIcongroupe();
            holder.nameView.setText(group.getNamegroupe());
            holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, 6));
        }
        try {
            Glide.with(activity).load(image).into(holder.imageView);
        } catch (Exception ignored) {
        }
    }
}
