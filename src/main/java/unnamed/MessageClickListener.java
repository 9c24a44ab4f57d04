/*
 * Handles taps on a conversation row of the messages list. Kind 0 opens the chat with the
 * message's partner. Any other kind shows the conversation's options pop, which gets the adapter
 * and the adapter's rows.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.pops.popMessageOptions;

/**
 * Taps on a conversation row of the messages list (MultiTypeAdapter mode 8): 0 opens the
 * conversation with that user, 1 (the menu button) opens the conversation's options.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final NotifMessage message;
    /**
     * Only 0 is tested, so every other value opens the options.
     */
    public final int kind;

    public MessageClickListener(MultiTypeAdapter adapter, NotifMessage message, int kind) {
        this.adapter = adapter;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context is cast to the messages screen, so this listener throws a
        // ClassCastException if the adapter lives in another activity.
        MessagesACtivity activity = (MessagesACtivity) this.adapter.context;
        if (this.kind == 0) {
            Intent intent = new Intent(activity, MessagingActivity.class);
            // The partner comes from the Messaging attached to the row's NotifMessage.
            intent.putExtra("user", this.message.getMessaging().getUser());
            activity.startActivity(intent);
            return;
        }
        popMessageOptions options = new popMessageOptions();
        options.message = this.message;
        options.actionHandler = this.adapter;
        // The pop gets the same list object the adapter shows, not a copy, and the adapter as its
        // action handler.
        options.extraItems = this.adapter.items;
        options.show(activity.getFragmentManager(), "popMessageOptions");
    }
}
