/*
 * Applies asynchronous results to a live room activity: mode 0 handles the reply to sending a chat
 * message, and any other mode handles one poll of the room feed. Both paths first clear the
 * activity's in-flight flag and then stop if the activity is finishing. The feed path merges new
 * updates and messages into the shared feedItems list, re-sorts it, refreshes the title and viewer
 * information, and either schedules the next poll or closes the room.
 */
package unnamed;

import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;

public final class LiveRoomResultCallback implements BitmapCallback2 {
    public final int mode;
    public final LiveRoomActivity activity;

    public LiveRoomResultCallback(LiveRoomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.mode;
        LiveRoomActivity liveRoomActivity = this.activity;
        switch (i) {
            case 0:
                ChatMessage2 messageResponse = (ChatMessage2) obj;
                ArrayList items = liveRoomActivity.feedItems;
                // The flag is cleared before the finishing check, so it is reset even when the
                // result arrives while the activity is closing.
                liveRoomActivity.sending = false;
                if (!liveRoomActivity.isFinishing()) {
                    // A non-null response with an id above 0 is treated as success: the composer
                    // is reset, and the cooldown and block flag are cleared.
                    if (messageResponse != null && messageResponse.id > 0) {
                        ViewHelper.hideKeyboard(liveRoomActivity.composerView);
                        liveRoomActivity.messageInput.setText("");
                        liveRoomActivity.sendCooldown = 0L;
                        liveRoomActivity.sendBlocked = false;
                        // The list is re-sorted, refreshed and scrolled to its last row only when
                        // addMessage returns true.
                        if (liveRoomActivity.addMessage(messageResponse)) {
                            Collections.sort(items, new SortComparator(22));
                            liveRoomActivity.adapter.f();
                            liveRoomActivity.recyclerView.f0(items.size() - 1);
                        }
                        liveRoomActivity.emptyView.setVisibility(8);
                        liveRoomActivity.updateSendState();
                        return;
                    }
                    boolean slowDown = false;
                    int resId = 2131953088;
                    // A null response or any status other than "slow_down" shows the first string;
                    // the "slow_down" status selects the second.
                    if (messageResponse != null && "slow_down".equals(messageResponse.status)) {
                        slowDown = true;
                    }
                    if (slowDown) {
                        resId = 2131953724;
                    }
                    String message = liveRoomActivity.getString(resId);
                    OkHttpClient httpClient = LocaleUtils2.httpClient;
                    Toaster.showText(liveRoomActivity, message, false, null, null);
                    liveRoomActivity.updateSendState();
                    return;
                }
                return;
            default:
                FeedBuffer2 feedResponse = (FeedBuffer2) obj;
                ArrayList items2 = liveRoomActivity.feedItems;
                liveRoomActivity.polling = false;
                if (!liveRoomActivity.isFinishing()) {
                    liveRoomActivity.loadingView.setVisibility(8);
                    // A null feed counts as a failed poll and schedules a retry with backoff
                    // instead of updating the screen.
                    if (feedResponse == null) {
                        // back off between 5 and 60 seconds after a failed poll
                        liveRoomActivity.retryDelay = Math.min(60000L, Math.max(5000L, liveRoomActivity.retryDelay * 2L));
                        // The line above doubles the previous delay: starting from 0 it gives 5000
                        // ms, then 10000, 20000 and 40000, and doubling 40000 is capped at 60000.
                        liveRoomActivity.schedulePoll(liveRoomActivity.retryDelay);
                        return;
                    }
                    // A successful poll resets the backoff, so the next failure starts again at 5
                    // seconds.
                    liveRoomActivity.retryDelay = 0L;
                    // A poll interval of zero or less ends the room: a notice is shown, the
                    // activity finishes and no further poll is scheduled.
                    if (feedResponse.pollInterval <= 0) {
                        LocaleUtils2.showNotice(liveRoomActivity, liveRoomActivity.getString(2131953719));
                        liveRoomActivity.finish();
                        return;
                    }
                    if (!feedResponse.title.isEmpty()) {
                        liveRoomActivity.titleView.setText(feedResponse.title);
                    }
                    // The viewer count is raised to at least 1 and used both to pick the plural
                    // form and as the formatted number.
                    liveRoomActivity.viewerCountView.setText(liveRoomActivity.getResources().getQuantityString(2131820572, Math.max(1, feedResponse.viewerCount), Integer.valueOf(Math.max(1, feedResponse.viewerCount))));
                    // Checked before any items are added: false means the list was already at the
                    // bottom, which later allows an automatic scroll to the newest item.
                    boolean canScrollVertically = liveRoomActivity.recyclerView.canScrollVertically(1);
                    // Snapshot of the size, used to tell whether any update or message was added.
                    int updateCount = items2.size();
                    for (Object update : feedResponse.updates) {
                        LiveUpdate liveUpdate = (LiveUpdate) update;
                        // lastUpdateTime advances for every update, even a duplicate, while
                        // seenUpdateIds lets each id into the list only once.
                        liveRoomActivity.lastUpdateTime = Math.max(liveRoomActivity.lastUpdateTime, liveUpdate.timestamp);
                        if (liveRoomActivity.seenUpdateIds.add(liveUpdate.id)) {
                            items2.add(liveUpdate);
                        }
                    }
                    for (Object message : feedResponse.messages) {
                        ChatMessage2 chatMessage = (ChatMessage2) message;
                        liveRoomActivity.lastMessageId = Math.max(liveRoomActivity.lastMessageId, chatMessage.id);
                        liveRoomActivity.addMessage(chatMessage);
                    }
                    if (items2.size() != updateCount) {
                        Collections.sort(items2, new SortComparator(22));
                        liveRoomActivity.adapter.f();
                        // Scrolls to the end when the user was at the bottom or a scroll was
                        // requested; the request flag is then cleared whether or not anything was
                        // added.
                        if (!canScrollVertically || liveRoomActivity.scrollToEndPending) {
                            liveRoomActivity.recyclerView.f0(items2.size() - 1);
                        }
                    }
                    liveRoomActivity.scrollToEndPending = false;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the empty view shows only when
                    // the list has no items.
                    liveRoomActivity.emptyView.setVisibility(items2.isEmpty() ? 0 : 8);
                    ArrayList viewers = new ArrayList();
                    for (Object item : feedResponse.viewers) {
                        User viewer = (User) item;
                        if (!LiveRoomActivity.isHiddenViewer(viewer)) {
                            viewers.add(viewer);
                        }
                    }
                    // The count shown is 0 when no viewer is visible; otherwise it is at least the
                    // number shown, so 3 visible viewers with a total of 10 gives 10, and with a
                    // total of 2 gives 3.
                    liveRoomActivity.viewersView.setViewers(viewers.isEmpty() ? 0 : Math.max(viewers.size(), feedResponse.totalViewers), viewers);
                    // The server's poll interval is in seconds and is converted to milliseconds
                    // here.
                    liveRoomActivity.schedulePoll(feedResponse.pollInterval * 1000L);
                    return;
                }
                return;
        }
    }
}
