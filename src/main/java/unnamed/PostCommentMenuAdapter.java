/*
 * Binds each menu entry to a reusable row holder and attaches a click listener that carries this
 * adapter and the entry, so the tap's work happens in ClickDispatcher2. The fields are set from
 * outside before the adapter is used.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.alertPostComment;

import java.util.ArrayList;

/**
 * The entries of a post comment's menu (alertPostComment), built by CommentMenuItem: each row
 * shows the entry's icon, title and description, and a tap runs the entry (ClickDispatcher2 29).
 */
public final class PostCommentMenuAdapter extends RecyclerView.Adapter<CommentActionViewHolder> {
    public Activity activity;
    public PostComment comment;
    public ArrayList items;
    public alertPostComment owner;
    public DialogFragment dialogFragment;
    public PostCommentAdapter adapter;
    public RecyclerView.Adapter listAdapter;
    public ArrayList<Object> extras;

    @Override
    public final int getItemCount() {
        // items must be set before the list first asks for its size, or this throws.
        return this.items.size();
    }

    @Override
    public final CommentActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommentActionViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(CommentActionViewHolder holder, int position) {
        // items is a raw list, so any entry that is not a CommentMenuItem fails here when its row
        // is bound.
        CommentMenuItem item = (CommentMenuItem) this.items.get(position);
        holder.actionButton.setImageResource(item.iconRes);
        holder.titleText.setText(item.label);
        holder.subtitleText.setText(item.description);
        // An empty description collapses the subtitle so the row shows only icon and title; a null
        // description would throw here.
        holder.subtitleText.setVisibility(item.description.isEmpty() ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so a recycled row always runs the entry now at its
        // position.
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, item, 29));
    }
}
