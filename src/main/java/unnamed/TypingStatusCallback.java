package unnamed;

import com.example.hmo.bns.LiveRoomActivity;

/**
 * After a typing status was sent to the live room: the next one may go.
 */
public final class TypingStatusCallback implements BitmapCallback2 {
    public final LiveRoomActivity activity;
    public final int kind;

    public TypingStatusCallback(LiveRoomActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        this.activity.isSendingTyping = false;
    }
}
