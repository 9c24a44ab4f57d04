/*
 * Callable that sends one live-room typing change. call() adds the stored ids and flag to
 * ServerApi's base request and sends it to liveRoomTyping, returning the server's answer, or null
 * when nothing goes out.
 */
package unnamed;

import com.example.hmo.bns.LiveRoomActivity;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Tells the live room that the user started (1) or stopped (0) typing; -1 (no change) sends
 * nothing. Runs in the background.
 */
public final class TypingStatusRequest implements Callable {
    public final LiveRoomActivity activity;
    public final int mothershipId;
    public final long liveId;
    public final int typing;

    public TypingStatusRequest(LiveRoomActivity activity, int mothershipId, long liveId, int typing) {
        this.activity = activity;
        this.mothershipId = mothershipId;
        this.liveId = liveId;
        this.typing = typing;
    }

    @Override
    public final Object call() throws Exception {
        if (this.typing == -1) {
            return null;
        }
        // The activity serves as the base request's context; mothership, live and typing are then
        // added on top.
        JSONObject body = ServerApi.baseRequest(this.activity);
        body.put("mothership", this.mothershipId);
        body.put("live", this.liveId);
        body.put("typing", this.typing);
        return ServerApi.call("liveRoomTyping", body, false, 15);
    }
}
