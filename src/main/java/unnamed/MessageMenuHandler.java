package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.hmo.bns.rooms.model.GroupMessage;

/**
 * Set by GroupMessageAdapter. Kinds 0 and 1 open a link tapped in a message (member and own
 * messages). Kinds 2 to 5 carry out the rows of the message menus (2 member text, 3 member media,
 * 4 own text, 5 own media), whose row numbers differ per menu: copy, share, translate, report or
 * delete the message.
 */
public final class MessageMenuHandler implements LinkStyler.ClickListener {
    public final GroupMessageAdapter adapter;
    public final int kind;

    public MessageMenuHandler(GroupMessageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public boolean onClick(TextView view, String url) {
        this.adapter.openLink(url);
        return true;
    }

    public void onMenuAction(int type, GroupMessage message) {
        switch (this.kind) {
            case 2:
                if (type == 1) {
                    copy(message);
                } else if (type == 2) {
                    share(message);
                } else if (type == 3) {
                    new ReportSender(this.adapter.activity, this.adapter.roomId).start();
                } else if (type == 4) {
                    translate(message);
                } else if (type == 5) {
                    this.adapter.showDeleteDialog(message.getId());
                }
                return;
            case 3:
                if (type == 2) {
                    this.adapter.showDeleteDialog(message.getId());
                }
                return;
            case 4:
                if (type == 1) {
                    copy(message);
                } else if (type == 2) {
                    this.adapter.showDeleteDialog(message.getId());
                }
                return;
            default:
                if (type == 1) {
                    this.adapter.showDeleteDialog(message.getId());
                }
                return;
        }
    }

    private void copy(GroupMessage message) {
        ClipboardManager clipboard = (ClipboardManager) this.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getTextMessage()));
    }

    private void share(GroupMessage message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message.getTextMessage());
        this.adapter.activity.startActivity(Intent.createChooser(intent, null));
    }

    private void translate(GroupMessage message) {
        Intent intent = new Intent(Intent.ACTION_TRANSLATE);
        intent.putExtra(Intent.EXTRA_TEXT, message.getTextMessage());
        try {
            this.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            // No translation app: the text goes to the share sheet instead.
            share(message);
        }
    }
}
