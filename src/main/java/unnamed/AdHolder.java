/*
 * Shows a native ad's menu entries in one shared row layout: each entry is drawn from its icon,
 * title and subtitle, and a tap hands this adapter with the entry to the click handler, which can
 * then reach the ad and the dialog held here.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Rows of a native ad's menu (AdReasonAction items). A tap goes to ClickDispatcher2 kind 18, which
 * acts on nativeAd and closes dialog.
 */
public final class AdHolder extends RecyclerView.Adapter {
    public Activity activity;
    public DialogFragment dialog;
    public NativeAd nativeAd;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        // items must be set before the list is shown; a null list fails here.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommentActionViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every entry must be an AdReasonAction, or this cast throws.
        AdReasonAction action = (AdReasonAction) this.items.get(position);
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        holder.bind(action.iconRes, action.title, action.subtitle);
        // A new listener on each bind makes a recycled row act on its current entry, not its old
        // one.
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, action, 18));
    }
}
