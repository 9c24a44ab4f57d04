package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * Rows of a post's menu (PostOption items). A tap goes to ClickDispatcher2 kind 22, which acts on
 * news. inList is true when the post is shown in a list (items, drawn by adapter) rather than on
 * its own screen.
 */
public final class PostOptionsHolder extends RecyclerView.Adapter {
    public Activity activity;
    public DialogFragment dialog;
    public News news;
    public Boolean inList;
    public ArrayList items;
    public NewsFeedAdapter adapter;
    public ArrayList options;

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommentActionViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostOption option = (PostOption) this.options.get(position);
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        holder.bind(option.iconRes, option.title, option.subtitle);
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, option, 22));
    }
}
