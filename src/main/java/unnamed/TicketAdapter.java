package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.Ticket;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Rows of the ticket menu (alertPopTicket). A tap goes to ClickDispatcher2 kind 26 with the
 * chosen TicketMenuItem; ticket is the ticket the menu acts on, callback the adapter of the
 * tickets list, extras the list holding the ticket and dialogFragment the menu to close.
 */
public final class TicketAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList items;
    public Ticket ticket;
    public DialogFragment dialogFragment;
    public ArrayList extras;
    public MultiTypeAdapter callback;
    public int selectedIndex;

    /**
     * Sends the ticket's new state (2 closes it) or its deletion (delete 1) to the server in the
     * background, and shows the change in the tickets list at once: a deleted ticket leaves the
     * list, any other gets the new state.
     */
    public static void updateRating(TicketAdapter holder, Ticket ticket, int state, int delete) {
        final Activity activity = holder.activity;
        new Thread(() -> {
            try {
                JSONObject body = ServerApi.baseRequest(activity);
                body.put("ticket", ticket.getId());
                body.put("state", state);
                body.put("delete", delete);
                ServerApi.call("updateTicket", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
        if (delete == 1) {
            ArrayList list = holder.extras != null ? holder.extras : holder.callback.items;
            list.remove(ticket);
        } else {
            ticket.setState(state);
        }
        holder.callback.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommentActionViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TicketMenuItem option = (TicketMenuItem) this.items.get(position);
        CommentActionViewHolder holder = (CommentActionViewHolder) viewHolder;
        holder.bind(option.icon, option.title, option.subtitle);
        holder.rowView.setOnClickListener(new ClickDispatcher2(this, option, 26));
    }
}
