package unnamed;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Text changes in the admin chat's input. kind 0 tells the room that the user is typing (or has
 * stopped, when the field is empty again); kind 1 is the GIF tab's search, which fills the tab's
 * list with the GIFs matching the text.
 */
public final class MessageTextWatcher implements TextChangeListener {
    public final int kind;
    public final RoomChatActivity activity;
    private static final ExecutorService TYPING = Executors.newSingleThreadExecutor();
    private volatile String latestQuery;

    public MessageTextWatcher(RoomChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        RoomChatActivity activity = this.activity;
        String value = text.toString().trim();
        if (this.kind == 0) {
            TYPING.execute(() -> {
                if (value.isEmpty()) {
                    RoomApi.deleteUserRoomMessageTyping(activity, activity.roomId);
                } else {
                    RoomApi.createRoomMessageTyping(activity, activity.roomId, value);
                }
            });
            return;
        }
        latestQuery = value;
        if (value.isEmpty()) {
            return;
        }
        new Thread(() -> {
            ArrayList gifs = RoomApi.searchEmojisTypeByKeyword(EmojiType.GIF.getCode(), value);
            activity.runOnUiThread(() -> {
                if (activity.menuAdapter != null && !gifs.isEmpty() && value.equals(latestQuery)) {
                    activity.menuAdapter.setItems(gifs);
                }
            });
        }).start();
    }
}
