package unnamed;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Text changes in the member chat's input. kind 0 tells the room that the user is typing (or has
 * stopped, when the field is empty again); kind 1 is the GIF tab's search, which fills the tab's
 * list with the GIFs matching the text.
 */
public final class InputTextWatcher implements TextChangeListener {
    public final int kind;
    public final RoomChatMemberActivity activity;
    private static final ExecutorService TYPING = Executors.newSingleThreadExecutor();
    private int gifSearchSeq;

    public InputTextWatcher(RoomChatMemberActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        RoomChatMemberActivity activity = this.activity;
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
        if (value.isEmpty()) {
            return;
        }
        final int seq = ++this.gifSearchSeq;
        new Thread(() -> {
            ArrayList gifs = RoomApi.searchEmojisTypeByKeyword(EmojiType.GIF.getCode(), value);
            activity.runOnUiThread(() -> {
                if (seq == this.gifSearchSeq && activity.optionsAdapter != null && !gifs.isEmpty()) {
                    activity.optionsAdapter.setItems(gifs);
                }
            });
        }).start();
    }
}
