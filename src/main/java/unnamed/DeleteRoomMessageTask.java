/*
 * Runs on BackgroundTask4's executor against a GroupMessageAdapter, which supplies the room id,
 * activity and message list. For kind 0, the server reply must parse to 1 to count as success. On
 * success, the adapter's lastMessage becomes its last content item and a kind 1 task is chained to
 * store it. On failure, an error toast appears. Cancelling a kind 0 task removes the message from
 * the adapter locally.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

// kind 0 deletes a room chat message on the server and reports whether it
// succeeded; kind 1 saves the last seen message of the room.
public final class DeleteRoomMessageTask extends BackgroundTask4 {
	public final GroupMessageAdapter owner;
	public final int msgId;
	public final int kind;
	public DeleteRoomMessageTask(GroupMessageAdapter owner, int msgId, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
		this.msgId = msgId;
	}

	private final void noOp() {}

	@Override
	public final Object doInBackground(Object[] args) {
		int kind = this.kind;
		int msgId = this.msgId;
		GroupMessageAdapter owner = this.owner;
		switch (kind) {
			default:
				// Kind 1 reads owner.lastMessage, so that must be set first, as onPostExecute does
				// before chaining this task.
				return RoomApi.saveLastSeenMessage(msgId, owner.activity, owner.lastMessage.getId());
			case 0: {
				int roomId = owner.roomId;
				String url = UrlBuilder.buildUrl("https", "api.backend.example", "data/gen03/v13/" + "messages/" + "deleteRoomChatMessage.php");
				JSONObject params = new JSONObject();
				try {
					params.put("room", String.valueOf(roomId));
					params.put("msgId", String.valueOf(msgId));
				} catch (JSONException e) {

				}
				boolean updated = false;
				try {
					// A non-numeric reply or any thrown failure is caught and leaves updated
					// false, so onPostExecute shows the error toast.
					if (Integer.parseInt(ServerApi.postServerData(url, params, Boolean.FALSE, 20)) == 1) {
						updated = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return updated;
			}
		}
	}
	@Override
	public final void onPostExecute(Object obj) {
		switch (kind) {
			default:
				return;
			case 0: {
				boolean result = (Boolean) obj;
				GroupMessageAdapter owner = this.owner;
				if (result) {
					owner.lastMessage = (GroupMessage) owner.messages.get(owner.getLastContentIndex());
					// kind 1 receives the room id in place of a message id
					DeleteRoomMessageTask task = new DeleteRoomMessageTask(owner, owner.roomId, 1);
					Void[] noParams = new Void[0];
					task.executeOnExecutor(BackgroundTask4.executor, noParams);
				} else {
					Context context = owner.activity;
					Toaster.show(context, context.getString(R.string.error), true, null, null);
				}
				return;
			}
		}
	}
	@Override
	public final void onCancelled() {
		switch (kind) {
			default:
				return;
			case 0: {
				// Drops the message from the adapter's list although no server result was
				// received.
				owner.removeMessageById(msgId);
				return;
			}

		}
	}
}
