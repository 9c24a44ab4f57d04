/*
 * Handles a tap on a live room message's menu by sending that message to the server in the
 * background with BackgroundTask9, then showing a "reported" toast. The item tapped is never
 * checked, so any item of this menu sends the report.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * The long-press menu of a live room message; its one item reports the message (liveRoom.php,
 * action "report") in the background.
 */
public final class ChatMessageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LiveRoomActivity activity;
    public final ChatMessage2 message;

    public ChatMessageMenuListener(LiveRoomActivity activity, ChatMessage2 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        LiveRoomActivity activity = this.activity;
        // The toast is skipped when the activity is finishing by the time the task returns. The
        // task's result is ignored, so the toast shows whatever the server answered.
        BackgroundTasks.runInBackground(new BackgroundTask9(activity, activity.cluster, this.message, 2), result -> {
            if (!activity.isFinishing()) {
                Toast.makeText(activity, R.string.live_room_message_reported, Toast.LENGTH_SHORT).show();
            }
        });
        // Returning true tells the popup menu that the click was handled.
        return true;
    }
}
