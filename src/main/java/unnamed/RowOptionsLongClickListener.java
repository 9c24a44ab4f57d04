/*
 * Opens a dialog fragment of options for the item of a long-pressed MultiTypeAdapter row, choosing
 * the dialog by kind. Each dialog gets the row's item cast to its model type, the adapter as its
 * callback and the adapter's item list, and is shown through the activity's fragment manager with
 * its class name as the tag. The adapter's context must be an Activity, because that cast happens
 * before any dialog is built.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.pops.alertPopMessaging;
import com.example.hmo.bns.pops.alertPopTicket;
import com.example.hmo.bns.pops.popMessageOptions;

/**
 * A long press on a row of MultiTypeAdapter opens the row's options: 0 a chat message
 * (conversation screen), 1 a conversation (messages list), 3 a support ticket (policy center).
 */
public final class RowOptionsLongClickListener implements View.OnLongClickListener {
    public final MultiTypeAdapter adapter;
    public final Object item;
    public final int kind;

    public RowOptionsLongClickListener(MultiTypeAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Any kind other than 0 and 1 takes the ticket branch, so kind 3 and every other value
        // cast the item to Ticket.
        Activity activity = (Activity) this.adapter.context;
        switch (this.kind) {
            case 0: {
                alertPopMessaging options = new alertPopMessaging();
                options.messaging = (Messaging) this.item;
                options.callback = this.adapter;
                options.extras = this.adapter.items;
                options.show(activity.getFragmentManager(), "alertPopMessaging");
                // Returning true consumes the long press, so no click is fired on the row after
                // it.
                return true;
            }
            case 1: {
                popMessageOptions options = new popMessageOptions();
                options.message = (NotifMessage) this.item;
                options.actionHandler = this.adapter;
                options.extraItems = this.adapter.items;
                options.show(activity.getFragmentManager(), "popMessageOptions");
                return true;
            }
            default: {
                alertPopTicket options = new alertPopTicket();
                options.ticket = (Ticket) this.item;
                options.callback = this.adapter;
                options.selectedItems = this.adapter.items;
                options.show(activity.getFragmentManager(), "alertPopTicket");
                return true;
            }
        }
    }
}
