/*
 * Runs one of several jobs for the room chat screen in the background, chosen by taskType. Type 0
 * loads the room, types 1 and 2 load members (1 replaces, 2 appends), and types 3 and 4 load
 * messages (3 the first page, 4 more). Type 5 calls RoomApi.deleteUserRoomMessageTyping, and any
 * other type saves the last seen message. onPreExecute adjusts the views, doInBackground calls
 * RoomApi, and onPostExecute writes the result into the activity's views, adapters and id lists. A
 * successful type-0 load starts types 1 and 3 itself. The comma-separated pendingIds and
 * selectedIds builders grow with each page and are sent with the next request.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class RoomChatMemberTask extends BackgroundTask4 {

    public final int taskType;
    public final RoomChatMemberActivity activity;
    public final int roomId;

    public RoomChatMemberTask(RoomChatMemberActivity activity, int id, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.roomId = id;
    }

    @Override
    public void onPreExecute() {
        // Only types 0 and 3 touch the views before running; type 0 hides the room panels and
        // shows syncBar, type 3 shows syncBar and hides memberList.
        switch (this.taskType) {
            case 0:
                ViewUtils.hide(this.activity.headerView, this.activity.footerView,
                        this.activity.emptyView, this.activity.overlayView);
                ViewUtils.show(this.activity.syncBar);
                return;
            case 3:
                ViewUtils.show(this.activity.syncBar);
                ViewUtils.hide(this.activity.memberList);
                return;
            default:return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Java matches case labels regardless of their order, so types 1 and 2 reach their own
        // cases below even though default is written before them.
        switch (this.taskType) {
            case 0: {
                // The casts assume params is a Void array, as executeOnExecutor is given in
                // onPostExecute.
                Void[] voidArr = (Void[]) params;
                return RoomApi.getRoomById(this.roomId);
            }
            case 3: {
                Void[] voidArr = (Void[]) params;
                return RoomApi.getRoomChatMessages(this.roomId, this.activity.selectedIds.toString());
            }
            case 4: {
                Void[] voidArr = (Void[]) params;
                // collectMemberIds runs before selectedIds is read, so any update it makes is
                // included in the request.
                RoomChatMemberActivity.collectMemberIds(this.activity);
                return RoomApi.getRoomChatMessagesAgain(this.roomId, this.activity.selectedIds.toString());
            }

            case 5: {
                Void[] voidArr = (Void[]) params;

                return RoomApi.deleteUserRoomMessageTyping(this.activity, this.roomId);
            }
            default: {
                Void[] voidArr = (Void[]) params;
                // An id of -1 skips the network call and reports false.
                if (this.activity.memberAdapter.lastMessage.getId() == -1) {
                    return false;
                }
                return Boolean.valueOf(RoomApi.saveLastSeenMessage(this.roomId, this.activity, this.activity.memberAdapter.lastMessage.getId()));
            }

            case 1: {
                Void[] voidArr = (Void[]) params;

                return RoomApi.getRoomMembers(this.activity, this.roomId, this.activity.pendingIds.toString());
            }
            case 2: {
                Void[] voidArr = (Void[]) params;

                return RoomApi.getRoomMembers(this.activity, this.roomId, this.activity.pendingIds.toString());
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Shared loop index; each case runs at most one loop, so it is still 0 where used.
        int i = 0;
        int size;
        switch (this.taskType) {
            case 0: {
                Group group = (Group) result;
                // A finishing activity gets no view updates at all for type 0.
                if (!this.activity.isFinishing()) {
                    ViewUtils.hide(this.activity.syncBar);
                    ViewUtils.show(this.activity.footerView);
                    if (group != null) {
                        ViewUtils.show(this.activity.emptyView, this.activity.headerView, this.activity.menuButton);
                        // Both follow-up tasks go to the same BackgroundTask4.EXECUTOR, so member
                        // and message loading start only after the room itself has loaded.
                        BackgroundTask4 ct = new RoomChatMemberTask(this.activity, this.activity.roomId, 1);
                        Void[] objArr = new Void[0];
                        ExecutorService executor = BackgroundTask4.EXECUTOR;
                        ct.executeOnExecutor(executor, objArr);
                        BackgroundTask4 ct2 = new RoomChatMemberTask(this.activity, this.activity.roomId, 3);
                        objArr = new Void[0];
                        ct2.executeOnExecutor(executor, objArr);

                        try {
                            Glide.with(this.activity.getApplicationContext())
                                    .load(group.getPhoto())
                                    .circleCrop()
                                    .placeholder(R.drawable.logo)
                                    .error(R.drawable.logo)
                                    .into(this.activity.avatarView);
                        } catch (Exception e) {
                            // The group picture is optional; loading errors are ignored.
                        }

                        RoomChatMemberActivity roomChatMemberActivity = this.activity;
                        roomChatMemberActivity.countView.setText(group.getTitle());
                        roomChatMemberActivity = this.activity;
                        // The subtitle joins the status display name and the formatted member
                        // count with " - ".
                        roomChatMemberActivity.nameView.setText(group.getGroupStatus().getDisplayName(roomChatMemberActivity) + " - " + AppUtils2.formatCount(roomChatMemberActivity, group.getMembersNumber()));
                        return;
                    }
                    // A null group leaves the room panels hidden from onPreExecute, and shows
                    // overlayView and a toast.
                    ViewUtils.hide(this.activity.menuButton);
                    ViewUtils.show(this.activity.overlayView);
                    Toaster.show(this.activity, R.string.txt_group, true);
                    return;
                } else {
                    return;
                }
            }

            case 1: {
                List<User> userList = (List<User>) result;

                StringBuilder tempIds = new StringBuilder();

                // Joins ids with commas, e.g. users 8 and 9 give "8,9".
                while (i < userList.size()) {
                    tempIds.append(userList.get(i).getId());

                    if (i < userList.size() - 1) {
                        tempIds.append(",");
                    }
                    i++;
                }

                // A separating comma is added only when both sides are non-empty: "3,5" plus "8,9"
                // gives "3,5,8,9", while an empty page leaves "3,5" unchanged.
                if (!this.activity.pendingIds.toString().isEmpty()
                        && !userList.isEmpty()) {
                    this.activity.pendingIds.append(",");
                }

                this.activity.pendingIds.append(tempIds);
                // Type 1 replaces the whole list and redraws everything, whereas type 2 appends.
                ArrayList items = this.activity.quickReplyAdapter.items;
                items.clear();
                items.addAll(userList);
                this.activity.quickReplyAdapter.notifyDataSetChanged();
                return;
            }

            case 2: {
                List<User> userList = (List<User>) result;

                StringBuilder tempIds = new StringBuilder();

                int count = userList.size();

                while (i < count) {
                    tempIds.append(userList.get(i).getId());

                    if (i < count - 1) {
                        tempIds.append(",");
                    }
                    i++;
                }

                if (!this.activity.pendingIds.toString().isEmpty()
                        && !userList.isEmpty()) {
                    this.activity.pendingIds.append(",");
                }

                this.activity.pendingIds.append(tempIds);

                ArrayList items = this.activity.quickReplyAdapter.items;
                // The old size is taken before addAll so the inserted range starts at the right
                // place, e.g. 20 existing items and 10 new ones report positions 20 to 29.
                size = items.size();

                items.addAll(userList);

                this.activity.quickReplyAdapter.notifyItemRangeInserted(size, userList.size());
                return;
            }

            case 3: {
                List<GroupMessage> messages = (List<GroupMessage>) result;
                ViewUtils.hide(this.activity.syncBar);
                ViewUtils.show(this.activity.memberList);

                // A null result only removes the spinner; ids, adapter and polling are left as
                // they were.
                if (messages != null) {
                    StringBuilder tempIds = new StringBuilder();

                    while (i < messages.size()) {
                        tempIds.append(messages.get(i).getId());

                        if (i < messages.size() - 1) {
                            tempIds.append(",");
                        }
                        i++;
                    }

                    if (!this.activity.selectedIds.toString().isEmpty()
                            && !messages.isEmpty()) {
                        this.activity.selectedIds.append(",");
                    }

                    this.activity.selectedIds.append(tempIds);
                    this.activity.memberAdapter.setMessages(messages);
                    // Polling and loadExtras start only after the first page has been set into the
                    // adapter.
                    this.activity.startPolling();
                    this.activity.loadExtras();

                    // Index of the last message, size minus one.
                    size = this.activity.memberAdapter.messages.size() - 1;

                    this.activity.memberList.scrollToPosition(size);
                }
                return;
            }

            case 4: {
                List<GroupMessage> messages = (List<GroupMessage>) result;
                ViewUtils.hide(this.activity.syncBar);

                // Unlike type 3, more messages are appended to the adapter and the list is neither
                // shown nor scrolled.
                if (messages != null) {

                    StringBuilder tempIds = new StringBuilder();

                    while (i < messages.size()) {
                        tempIds.append(messages.get(i).getId());

                        if (i < messages.size() - 1) {
                            tempIds.append(",");
                        }
                        i++;
                    }

                    if (!this.activity.selectedIds.toString().isEmpty()
                            && !messages.isEmpty()) {
                        this.activity.selectedIds.append(",");
                    }

                    this.activity.selectedIds.append(tempIds);
                    this.activity.memberAdapter.appendMessages(messages);
                }
                return;
            }

            case 5: {
                // Types 5 and default only cast their result; nothing on screen changes.
                Integer typingUsers = (Integer) result;
                return;
            }

            default: {
                Boolean lastSeenSaved = (Boolean) result;
                return;
            }
        }
    }
}
