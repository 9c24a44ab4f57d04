package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
        View view = LayoutInflater.from(parent.getContext()).inflate(2131559066, parent, false);
        CommentActionViewHolder holder = new CommentActionViewHolder(view);
        holder.rowView = view.findViewById(2131362049);
        holder.actionButton = (ImageButton) view.findViewById(2131363078);
        holder.titleText = (TextView) view.findViewById(2131364672);
        holder.subtitleText = (TextView) view.findViewById(2131362621);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostOption option = (PostOption) this.options.get(position);
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        holder.actionButton.setImageResource(option.iconRes);
        holder.titleText.setText(option.title);
        holder.subtitleText.setText(option.subtitle);
        holder.subtitleText.setVisibility(option.subtitle == null || option.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, option, 22));
    }
}
