package unnamed;

import android.app.Activity;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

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
            case 0: {
                // The chat's own poll (BackgroundTask2 kind 5), started from the main thread: its
                // merge puts the server's copy of a sent message in place of the one shown at once.
                MessagingActivity chat = (MessagingActivity) this.activity;
                if (chat.paused || chat.peer == null) return;
                chat.runOnUiThread(() -> new BackgroundTask2(chat).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]));
                return;
            }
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
}
