package unnamed;

import android.view.View;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads of the messages screen: mode 0 the strip of friends above the list, mode 2 the
 * conversations (one row per partner with the last message). A failed load leaves the lists as
 * they are.
 */
public final class MessagesLoadTask extends BackgroundTask4 {
    public final MessagesACtivity activity;
    public final int mode;

    public MessagesLoadTask(MessagesACtivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        if (mode == 2) {
            activity.loading = true;
            activity.emptyView.setVisibility(View.GONE);
            // The loading view shows only while the list is empty, so a reload keeps the old rows.
            if (activity.messages.isEmpty()) {
                activity.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList loaded = new ArrayList();
        try {
            if (mode == 0) {
                // the strip shows each friend's face (online row), not the friends list's status row
                for (User friend : ApiClient.fetchFriends(activity, activity.currentUser, 0)) {
                    friend.setType(5);
                    loaded.add(friend);
                }
            } else {
                loaded.addAll(loadConversations());
            }
        } catch (Exception e) {
        }
        return loaded;
    }

    /** The inbox: for each partner, the newest message of the conversation. */
    public final ArrayList loadConversations() throws Exception {
        ArrayList conversations = new ArrayList();
        JSONArray items = ServerApi.array(ServerApi.call("loadConversations", ServerApi.baseRequest(activity), false, 20));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            JSONObject last = item.optJSONObject("message");
            Messaging messaging = new Messaging();
            messaging.setUser(BnAdUtils.parseUser(item.optJSONObject("user")));
            messaging.setIdmessage(last == null ? 0 : last.optInt("id"));
            messaging.setMessage(last == null ? "" : last.optString("message", ""));
            messaging.setIsme(last != null && last.optBoolean("isme"));
            messaging.setAgo(String.valueOf(item.optLong("time")));
            // A conversation counts as seen once no message of the partner is unread.
            messaging.setSeen(item.optInt("unread") == 0);
            NotifMessage notifMessage = new NotifMessage();
            notifMessage.setId(messaging.getIdmessage());
            notifMessage.setMessaging(messaging);
            conversations.add(notifMessage);
        }
        return conversations;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList loaded = (ArrayList) result;
        if (mode == 0) {
            activity.users.clear();
            activity.users.addAll(loaded);
            try {
                activity.contentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            activity.headerView.setVisibility(activity.users.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        activity.loading = false;
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        MessagesACtivity.appendNewMessages(activity, loaded);
        try {
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        activity.emptyView.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
