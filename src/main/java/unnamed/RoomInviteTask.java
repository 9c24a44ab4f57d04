/*
 * Accepts or declines a public room invite shown in an InviteViewHolder row, as a background task.
 * Mode 0 accepts and any other mode declines. onPreExecute swaps the row content for its progress
 * bar. doInBackground posts the invite id, user token, sender and room to the matching endpoint,
 * and returns true only when the server answers 1. onPostExecute puts the row back on failure, or
 * removes it from the adapter's request list on success. An accepted invite then opens the room's
 * chat member screen, and a decline that empties the list leaves the activity through
 * onBackPressed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomInviteTask extends BackgroundTask4 {
    /**
     * 0 selects the accept path and every other value selects decline, in all three callbacks
     * alike.
     */
    public final int mode;
    public final InviteViewHolder holder;
    public final int inviteId;
    public final String sender;
    public final int roomId;

    public RoomInviteTask(InviteViewHolder holder, int inviteId, String sender, int roomId, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.inviteId = inviteId;
        this.sender = sender;
        this.roomId = roomId;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        boolean accepted = false;
        InviteViewHolder holder = this.holder;
        switch(this.mode) {
            case 0: {
                Void[] voids = (Void[])params;
                ThemedActivity themedActivity = holder.adapter.activity;
                String token = "";
                try {
                    // A failure to load the user is swallowed, so the request still goes out with
                    // an empty token.
                    token = User.loadCurrentUser(themedActivity).getPrivatekey();
                }
                catch(Exception ignored) {
                }
                String url = UrlBuilder.build("https", "read.newsreader.example", "data/gen03/v14/invites/acceptPublicRoomInvite.php");
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", String.valueOf(this.inviteId));
                    payload.put("token", token);
                    payload.put("sender", String.valueOf(this.sender));
                    payload.put("room", String.valueOf(this.roomId));
                }
                catch(JSONException ignored) {
                }
                try {
                    // Integer.parseInt throws on a null or non-numeric reply, and the catch turns
                    // that into false, as it does for network errors. For example, a reply of "1"
                    // gives true, while "0" or "error" gives false.
                    if(Integer.parseInt(ServerApi.postServerData(url, payload, Boolean.FALSE, 20)) == 1) {
                        accepted = true;
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return accepted;
            }
            default: {
                Void[] voids = (Void[])params;
                ThemedActivity themedActivity = holder.adapter.activity;
                String token = "";
                try {
                    token = User.loadCurrentUser(themedActivity).getPrivatekey();
                }
                catch(Exception ignored) {
                }
                String url = UrlBuilder.build("https", "read.newsreader.example", "data/gen03/v14/invites/declinePublicRoomInvite.php");
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", String.valueOf(this.inviteId));
                    payload.put("token", token);
                    payload.put("sender", String.valueOf(this.sender));
                    payload.put("room", String.valueOf(this.roomId));
                }
                catch(JSONException ignored) {
                }
                try {
                    // The same rule as the accept branch applies: only a reply that parses to 1
                    // counts as a successful decline.
                    if(Integer.parseInt(ServerApi.postServerData(url, payload, Boolean.FALSE, 20)) == 1) {
                        accepted = true;
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return accepted;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch(this.mode) {
            case 0: {
                // The unboxing relies on doInBackground having returned a Boolean, which both of
                // its branches do.
                Boolean success = (Boolean)result;
                InviteViewHolder holder = this.holder;
                ProgressBar progressBar = holder.contentView;
                GroupInviteAdapter adapter = holder.adapter;
                Activity activity = adapter.activity;
                // The progress bar is hidden whatever the outcome, and the row content is
                // shown again when the request did not succeed.
                ViewUtils.hide(progressBar);
                if(!success) ViewUtils.show(holder.content);
                if(success) {
                    // The same holder position is used for the list removal and for the
                    // notification, so the adapter is told exactly which index was dropped.
                    adapter.requests.remove(holder.getPosition());
                    adapter.notifyItemRemoved(holder.getPosition());
                    // The room id is sent under the extra key "Room ID", which the chat member
                    // screen has to read with that same key.
                    Intent intent = new Intent(activity, RoomChatMemberActivity.class);
                    intent.putExtra("Room ID", this.roomId);
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                Boolean success = (Boolean)result;
                InviteViewHolder holder = this.holder;
                ProgressBar progressBar = holder.contentView;
                GroupInviteAdapter adapter = holder.adapter;
                ArrayList requests = adapter.requests;
                ViewUtils.hide(progressBar);
                if(!success) ViewUtils.show(holder.content);
                if(success) {
                    requests.remove(holder.getPosition());
                    adapter.notifyItemRemoved(holder.getPosition());
                    // When the last remaining invite is declined, nothing is left to show, so the
                    // activity is closed through onBackPressed.
                    if(requests.size() == 0) {
                        adapter.activity.onBackPressed();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch(this.mode) {
            case 0: {
                // Both modes prepare the same way: the row content is hidden behind the progress
                // bar, and onPostExecute reverses this.
                ViewUtils.hide(this.holder.content);
                ViewUtils.show(this.holder.contentView);
                return;
            }
            default: {
                ViewUtils.hide(this.holder.content);
                ViewUtils.show(this.holder.contentView);
                return;
            }
        }
    }
}
