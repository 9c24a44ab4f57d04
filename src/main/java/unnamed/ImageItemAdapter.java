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
import com.example.hmo.bns.models.GroupeEmoji;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

import java.util.ArrayList;

/**
 * The pick lists of the two comment composers (pop_addComment for news, pop_share_content_addComment
 * for posts). Kind 0 lists the suggested users: a tap mentions the user. Kind 1 lists the groups
 * of the news composer (a tap loads that page of suggestions) or the topics of the post composer
 * (a tap writes the topic as a hashtag).
 */
public final class ImageItemAdapter extends RecyclerView.Adapter<ImageItemAdapter.ItemHolder> {
    public final Activity activity;
    public final ArrayList items;
    public final pop_addComment commentPop;
    public final pop_share_content_addComment sharePop;
    public final int kind;

    public ImageItemAdapter(Activity activity, ArrayList items, pop_addComment commentPop, pop_share_content_addComment sharePop, int kind) {
        this.activity = activity;
        this.items = items;
        this.commentPop = commentPop;
        this.sharePop = sharePop;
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
        int layout = kind == 0 ? R.layout.comment_suggestion_user_item : R.layout.comment_suggestion_group_item;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        String name = "";
        String image = "";
        if (item instanceof User) {
            User user = (User) item;
            name = user.getName();
            try {
                user.loadProfilePhoto(activity, holder.imageView, true);
            } catch (Exception ignored) {
            }
        } else if (item instanceof GroupeEmoji) {
            name = ((GroupeEmoji) item).getNamegroupe();
            image = ((GroupeEmoji) item).getIcongroupe();
        } else if (item instanceof Topic) {
            name = ((Topic) item).getTitle();
            image = ((Topic) item).getPhoto();
        }
        holder.nameView.setText(name);
        if (!(item instanceof User)) {
            try {
                if (image != null && !image.isEmpty()) {
                    Glide.with(activity).load(image).into(holder.imageView);
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        }
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    public final void onItemClick(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        if (kind == 0) {
            User user = (User) item;
            if (commentPop != null) {
                commentPop.insertMention(user.getName(), user.getPublickey());
            } else if (sharePop != null) {
                sharePop.insertMention(user.getName(), user.getPublickey());
            }
            return;
        }
        if (commentPop != null) {
            // Each group is one page of the suggestions list.
            commentPop.pageIndex = position;
            pop_addComment.reloadComments(commentPop);
        } else if (sharePop != null && item instanceof Topic) {
            String tag = "#" + ((Topic) item).getTitle().replace(" ", "") + " ";
            sharePop.comeTextEt.append(tag);
            sharePop.comeTextEt.setSelection(sharePop.comeTextEt.getText().length());
            sharePop.topicList.setVisibility(View.GONE);
            sharePop.mentionListContainer.setVisibility(View.GONE);
        }
    }
}
