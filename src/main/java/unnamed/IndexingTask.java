package unnamed;

import android.app.Activity;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.models.Conversation;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The timer ticks of the chat screens: 0 fetches the new messages of a 1:1 conversation (and
 * whether the other user types), 1 the new messages of a room for its admin, 2 for a member.
 */
public final class IndexingTask extends TimerTask {
    public final Activity activity;
    public final int kind;

    public IndexingTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing()) return;
        switch (this.kind) {
            case 0:
                pollConversation((MessagingActivity) this.activity);
                return;
            case 1:
                // The fetch task is started from the main thread, as its setup touches the screen.
                this.activity.runOnUiThread(() -> new ActionTask2(this.activity, 15).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]));
                return;
            default: {
                RoomChatMemberActivity member = (RoomChatMemberActivity) this.activity;
                member.runOnUiThread(() -> new ActionTask2(member, 16).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]));
            }
        }
    }

    /** Runs on the timer's thread; the list changes on the main thread. */
    private static void pollConversation(final MessagingActivity chat) {
        if (chat.paused || chat.peer == null) return;
        int lastId = 0;
        for (Object item : chat.messages) {
            if (item instanceof Messaging) lastId = Math.max(lastId, ((Messaging) item).getIdmessage());
        }
        final Conversation conversation;
        try {
            conversation = ServerApi.loadConversation(chat.peer, lastId, Boolean.TRUE.equals(chat.typing), chat);
        } catch (Exception e) {
            return;
        }
        final int after = lastId;
        chat.runOnUiThread(() -> {
            if (chat.isFinishing()) return;
            ArrayList<Messaging> received = conversation.getMessages();
            int added = 0;
            for (Messaging message : received) {
                if (message.getIdmessage() > after) {
                    chat.messages.add(message);
                    added++;
                }
            }
            if (added > 0) {
                chat.adapter.notifyDataSetChanged();
                chat.messageList.scrollToPosition(chat.messages.size() - 1);
            }
            chat.updateOnlineStatus();
        });
    }
}
