package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
        return this.items.size();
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
        AdReasonAction action = (AdReasonAction) this.items.get(position);
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        holder.actionButton.setImageResource(action.iconRes);
        holder.titleText.setText(action.title);
        holder.subtitleText.setText(action.subtitle);
        holder.subtitleText.setVisibility(action.subtitle == null || action.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, action, 18));
    }
}
