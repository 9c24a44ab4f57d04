/*
 * One adapter serves several bottom menus. mode fixes both the row layout and the ClickDispatcher2
 * kind that each row's tap is sent with. Rows come from reasons whatever the menu is. Mode 4 uses
 * text rows holding ReportReasonAction items; the other modes use CommentActionViewHolder rows
 * filled with an icon, a title and a subtitle. setReason is the report step for mode 4. It needs
 * activity, target as a News, list, extra as an adapter and dialog set beforehand.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Option_message;
import com.example.hmo.bns.models.Option_messaging;
import com.example.hmo.bns.models.Option_notification;

import java.util.ArrayList;

/**
 * Rows of the bottom option menus. The mode picks the menu and so the row type and the click
 * kind of ClickDispatcher2: 0 video options (15), 1 message options (19), 2 ticket message
 * options (20), 3 conversation options (21), 4 news report reasons (24), 5 sport options (25),
 * 6 notification options (28). target, extra and list are the objects the chosen action works on
 * (the item, the adapter showing it, and the list holding it), dialog is the menu to close.
 */
public final class PopupHolder extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Holds the rows for every mode, not only report reasons. It must be set before the list is
     * shown, since getItemCount reads its size.
     */
    public ArrayList reasons;
    public Activity activity;
    public Object target;
    public DialogFragment dialog;
    public ArrayList list;
    public Object extra;

    public PopupHolder(int mode) {
        this.mode = mode;
    }

    /**
     * Reports the news with the chosen reason, drops it from the list it was shown in and closes
     * the menu.
     */
    public static void setReason(PopupHolder holder, String reason) {
        Activity activity = holder.activity;
        News news = (News) holder.target;
        // The toast is shown before the report is sent, so it appears even if sending fails.
        LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
        try {
            boolean z = ServerApi.cacheEnabled;
            new PostReportThread(activity, news, reason).start();
            // The report is sent on its own thread, and the id is stored in AppDatabase's reported
            // content with code 4.
            AppDatabase.insertReportedContent(news.getId(), 4);
        } catch (Exception unused) {
        }
        // Removing the news and refreshing extra is best effort: a null list, or an extra that is
        // not an adapter, is ignored.
        try {
            holder.list.remove(news);
            ((RecyclerView.Adapter) holder.extra).notifyDataSetChanged();
        } catch (Exception unused) {
        }
        // The menu closes in every case, even when the steps above failed.
        holder.dialog.dismiss();
    }

    @Override
    public final int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Mode 4 rows are plain text rows. Their label view is set on the holder here, after
        // construction.
        if (this.mode == 4) {
            View view = inflater.inflate(R.layout.row_footer_action, parent, false);
            TextViewHolder holder = new TextViewHolder(view);
            holder.labelView = view.findViewById(R.id.text_image);
            return holder;
        }
        return CommentActionViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each item's class must match the mode, or the cast below fails.
        Object item = this.reasons.get(position);
        if (this.mode == 4) {
            TextViewHolder holder = (TextViewHolder) viewHolder;
            holder.labelView.setText(((ReportReasonAction) item).label);
            holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, 24));
            return;
        }
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        int icon;
        String title;
        String subtitle;
        int kind;
        switch (this.mode) {
            case 0: {
                VideoOption option = (VideoOption) item;
                icon = option.iconRes;
                title = option.title;
                subtitle = option.description;
                kind = 15;
                break;
            }
            case 1: {
                Option_message option = (Option_message) item;
                icon = option.getIcon();
                title = option.getTitle();
                subtitle = option.getDescription();
                kind = 19;
                break;
            }
            case 2: {
                MessageMenuItem option = (MessageMenuItem) item;
                icon = option.icon;
                title = option.title;
                subtitle = option.subtitle;
                kind = 20;
                break;
            }
            case 3: {
                Option_messaging option = (Option_messaging) item;
                icon = option.getIcon();
                title = option.getTitle();
                subtitle = option.getDescription();
                kind = 21;
                break;
            }
            case 5: {
                SportOption option = (SportOption) item;
                icon = option.iconRes;
                title = option.title;
                subtitle = option.description;
                kind = 25;
                break;
            }
            // Mode 6 lands here, and so does any other mode not listed, except 4, which returned
            // above. All of them expect Option_notification items.
            default: {
                Option_notification option = (Option_notification) item;
                icon = option.getIcon();
                title = option.getTitle();
                subtitle = option.getDescription();
                kind = 28;
                break;
            }
        }
        holder.bind(icon, title, subtitle);
        // The listener goes on rowView and gets this adapter, the tapped item and the kind chosen
        // above.
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, item, kind));
    }
}
