package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.models.Ticket;

/**
 * A ticket of the policy centre list: the row (0) and its reply button (1) mark the ticket as
 * opened and open its thread.
 */
public final class TicketRowClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final Ticket ticket;
    public final int kind;

    public TicketRowClickListener(MultiTypeAdapter adapter, Ticket ticket, int kind) {
        this.adapter = adapter;
        this.ticket = ticket;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ticket.setClicked(true);
        adapter.notifyDataSetChanged();
        Context context = (Context) adapter.context;
        Intent intent = new Intent(context, DetailsTicketActivity.class);
        intent.putExtra("ticket", ticket);
        context.startActivity(intent);
    }
}
