package unnamed;

import android.content.DialogInterface;

/**
 * Confirm button of the message delete dialog: deletes the message on the server and takes it
 * out of the chat list.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final GroupMessageAdapter adapter;
    public final int messageId;

    public ConfirmDeleteListener(GroupMessageAdapter adapter, int messageId) {
        this.adapter = adapter;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GroupMessageAdapter adapter = this.adapter;
        new DeleteRoomMessageTask(adapter, this.messageId, 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
        adapter.removeMessageById(this.messageId);
        dialog.dismiss();
    }
}
