/*
 * Runs one room chat operation off the main thread, chosen by mode: doInBackground calls RoomApi
 * and onPostExecute applies the result to the RoomChatActivity's views and adapters. Mode 0 loads
 * the room and, when it exists, starts modes 1 and 3 as new tasks. Loaded ids build up in two
 * comma-separated builders on the activity, oldMessages for member ids and msgOldId for message
 * ids, and their current text is sent with the next member or message request. onPreExecute and
 * onPostExecute swap the loading spinner with content only for modes 0 and 3.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;

import java.util.ArrayList;
import java.util.List;

public final class RoomChatAsyncTask extends BackgroundTask4 {

    /**
     * 0 loads the room, 1 and 2 load members, 3 and 4 load messages, 5 clears typing status, and
     * any other value saves the last seen message.
     */
    public final int mode;
    public final RoomChatActivity activity;
    public final int roomId;

    public RoomChatAsyncTask(RoomChatActivity activity, int roomId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.roomId = roomId;
    }

    private final void doNothing() {}

    private final void ignore() {}

    @Override
    public final Object doInBackground(Object[] params) {
        // Modes 1 and 2 make the same request; they differ only in onPostExecute, where 1 replaces
        // the header list and 2 appends to it.
        switch (mode) {
            case 0: // fetch room info
                return RoomApi.getRoomById(roomId);
            case 1: // fetch members shown in the header
                return RoomApi.getRoomMembers(activity, roomId, activity.oldMessages.toString());
            case 3: // fetch messages
                return RoomApi.getRoomChatMessages(roomId, activity.msgOldId.toString());
            case 2: // load more
                return RoomApi.getRoomMembers(activity, roomId, activity.oldMessages.toString());
            case 4: // poll messages
                RoomChatActivity.appendLoadedMessageIds(activity);
                return RoomApi.getRoomChatMessagesAgain(roomId, activity.msgOldId.toString());
            case 5: // delete members typing status
                return RoomApi.deleteUserRoomMessageTyping(activity, roomId);
            default: // mark last seen and save position
                // A lastMessage id of -1 skips the request and yields FALSE; otherwise the boolean
                // from saveLastSeenMessage is boxed and returned.
                return activity.messageAdapter.lastMessage.getId() == -1 ? Boolean.FALSE : Boolean.valueOf(RoomApi.saveLastSeenMessage(roomId, activity, activity.messageAdapter.lastMessage.getId()));
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                // Only this mode checks isFinishing, so a closing activity gets no view updates
                // from the room result.
                if (activity.isFinishing()) return;
                ViewUtils.hide(activity.loadingProgress);
                ViewUtils.show(activity.cardSectionView);

                Group room = (Group) result;
                // A null room is treated as not found: the back button is hidden, the reply
                // section shown and a toast raised.
                if (room != null) {
                    ViewUtils.show(activity.messageSectionView, activity.menuContentView, activity.backButton);
                    // Members and messages load in parallel on the thread pool, and only once the
                    // room exists; both pass activity.roomId rather than this task's roomId.
                    new RoomChatAsyncTask(activity, activity.roomId, 1).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                    new RoomChatAsyncTask(activity, activity.roomId, 3).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                    // A failure while starting the image load is swallowed so the subtitle and
                    // title below are still set.
                    try {
                        Glide.with(activity.getApplicationContext()).load(room.getPhoto())
                                .circleCrop().placeholder(R.drawable.room_chat_async_drawable)
                                .error(R.drawable.room_chat_async_drawable).into(activity.infoButton);
                    } catch (Exception e) {
                    }
                    activity.subtitleText.setText(room.getTitle());
                    // The title is the status display name, " - ", then the formatted member
                    // count, so a status shown as X with a count formatted as 12 reads "X - 12".
                    activity.titleText.setText(room.getGroupStatus().getDisplayName(activity) + " - " + AppUtils2.formatCount(activity, room.getMembersNumber()));
                } else {
                    ViewUtils.hide(activity.backButton);
                    ViewUtils.show(activity.replySectionView);
                    Toaster.show(activity, R.string.room_not_found, true);
                }
                break;
            }
            case 1: { // fetch members shown in the header
                List<User> ids = (List<User>) result;
                // Joins this batch's ids with commas, so ids 4, 7 give "4,7"; a leading comma is
                // added only when the builder already has text and the batch is non-empty, so
                // "1,2" becomes "1,2,4,7" and an empty batch leaves it unchanged.
                StringBuilder allIds = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    allIds.append(ids.get(i).getId());
                    if (i < ids.size() - 1) {
                        allIds.append(",");
                    }
                }
                if (!activity.oldMessages.toString().isEmpty() && !ids.isEmpty()) {
                    activity.oldMessages.append(",");
                }
                activity.oldMessages.append(allIds);
                MultiTypeAdapter4 adapter = activity.headerAdapter;
                ArrayList items = adapter.items;
                // Mode 1 clears the header list and redraws it in full.
                items.clear();
                items.addAll(ids);
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: { // load more
                List<User> ids = (List<User>) result;
                StringBuilder allIds = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    allIds.append(ids.get(i).getId());
                    if (i < ids.size() - 1) {
                        allIds.append(",");
                    }
                }
                if (!activity.oldMessages.toString().isEmpty() && !ids.isEmpty()) {
                    activity.oldMessages.append(",");
                }
                activity.oldMessages.append(allIds);
                MultiTypeAdapter4 adapter = activity.headerAdapter;
                ArrayList items = adapter.items;
                // The size is read before addAll so the insert notice covers exactly the new rows;
                // 5 existing rows plus 3 new ones report positions 5 to 7.
                int firstInsertedIndex = items.size();
                items.addAll(ids);
                adapter.notifyItemRangeInserted(firstInsertedIndex, ids.size());
                break;
            }
            case 3: {
                List<GroupMessage> ids = (List<GroupMessage>) result;

                // The spinner is hidden and the list shown even when the result is null, undoing
                // the swap made in onPreExecute.
                ViewUtils.hide(activity.loadingProgress);
                ViewUtils.show(activity.messageRecycler);

                if (ids != null) {
                    StringBuilder allIds = new StringBuilder();
                    for (int i = 0; i < ids.size(); i++) {
                        allIds.append(ids.get(i).getId());
                        if (i < ids.size() - 1) {
                            allIds.append(",");
                        }
                    }
                    if (!activity.msgOldId.toString().isEmpty() && !ids.isEmpty()) {
                        activity.msgOldId.append(",");
                    }
                    activity.msgOldId.append(allIds);

                    // setMessages replaces the list. Mode 4 uses appendMessages to append instead.
                    activity.messageAdapter.setMessages(ids);

                    // Polling and load-more start only after this first message batch is in place,
                    // and the list then scrolls to the last index, size minus one.
                    activity.startPolling();
                    activity.loadMoreIfAvailable();
                    activity.messageRecycler.scrollToPosition(activity.messageAdapter.messages.size() - 1);
                }
                break;
            }
            case 4: {
                List<GroupMessage> ids = (List<GroupMessage>) result;

                // Unlike mode 3, this mode leaves the recycler's visibility alone and only hides
                // the spinner.
                ViewUtils.hide(activity.loadingProgress);

                if (ids != null) {
                    StringBuilder allIds = new StringBuilder();
                    for (int i = 0; i < ids.size(); i++) {
                        allIds.append(ids.get(i).getId());
                        if (i < ids.size() - 1) {
                            allIds.append(",");
                        }
                    }
                    if (!activity.msgOldId.toString().isEmpty() && !ids.isEmpty()) {
                        activity.msgOldId.append(",");
                    }
                    activity.msgOldId.append(allIds);

                    // New messages are added after the existing ones instead of replacing them.
                    activity.messageAdapter.appendMessages(ids);
                }
                break;
            }
            case 5: {
                Integer deletedMembers = (Integer) result;
                break;
            }
            default: // mark last seen and save position
                Boolean result1 = (Boolean) result;
        }
    }

    @Override
    public void onPreExecute() {
        // Only modes 0 and 3 change visibility up front; their onPostExecute cases restore it.
        if (mode == 0) {
            ViewUtils.hide(activity.menuContentView, activity.cardSectionView, activity.messageSectionView, activity.replySectionView);

            ViewUtils.show(activity.loadingProgress);
        } else if (mode == 3) {
            ViewUtils.show(activity.loadingProgress);
            ViewUtils.hide(activity.messageRecycler);
        }
    }

}
