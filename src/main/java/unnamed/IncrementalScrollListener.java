/*
 * A RecyclerView scroll listener that turns reaching an edge of a list into a load call on the
 * screen held in target. onScrolled first handles the chat kinds, each of which returns at once.
 * Every other kind then shares one guard, a downward scroll that can go no further, before it
 * starts its task. The kind chosen at construction decides how target is cast, so a target of
 * another class fails with ClassCastException on the first matching scroll.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;

import java.util.Locale;

/**
 * Paging of the rooms lists: when a list is scrolled down to its end, the next page of the list the
 * kind names is loaded (kind 4 explore rooms, 7 friends to invite, 8 my rooms, 9 room management,
 * 11 room members, 12 room search, 13 a topic's rooms). In the admin chat, kind 0 pages the members
 * header (scrolled sideways to its end), kinds 1 and 2 the messages: 1 loads older messages when the
 * list is scrolled up to its top, 2 marks the last message seen when it is scrolled down to the end.
 * Kinds 3, 5 and 6 do the same three things in the member chat.
 */
public final class IncrementalScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in onScrolled; a value with no case, such as 10, does nothing.
     */
    public final int kind;
    public final Object target;

    public IncrementalScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0: {
                RoomChatActivity activity = (RoomChatActivity) this.target;
                // canScrollHorizontally(1) is false once the header has no content left to the
                // right.
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) {
                    new RoomChatAsyncTask(activity, activity.roomId, 2).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
                }
                return;
            }
            case 1: {
                RoomChatActivity activity = (RoomChatActivity) this.target;
                // canScrollVertically(-1) is false at the top, so this fires only when an upward
                // drag reaches the first item.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    new RoomChatAsyncTask(activity, activity.roomId, 3).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
                }
                return;
            }
            case 2: {
                RoomChatActivity activity = (RoomChatActivity) this.target;
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    activity.loadMoreIfAvailable();
                }
                return;
            }
            case 3: {
                RoomChatMemberActivity activity = (RoomChatMemberActivity) this.target;
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) {
                    new RoomChatMemberTask(activity, activity.roomId, 2).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
                }
                return;
            }
            case 5: {
                RoomChatMemberActivity activity = (RoomChatMemberActivity) this.target;
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    new RoomChatMemberTask(activity, activity.roomId, 3).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
                }
                return;
            }
            case 6: {
                RoomChatMemberActivity activity = (RoomChatMemberActivity) this.target;
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    activity.loadExtras();
                }
                return;
            }
            default:
                break;
        }
        // This guard is shared by kinds 4 and 7 to 13. For example, dy = 12 with the last row
        // fully shown passes, while dy = -12, or a list that can still scroll down, returns.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        Object target = this.target;
        switch (this.kind) {
            case 4:
                // The list kinds run on BackgroundTask4.executor, which is a different field from
                // the EXECUTOR used by the chat kinds above.
                new RoomsLoadTask((ExploreRoomsActivity) target, 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            case 7: {
                InviteFriendsActivity activity = (InviteFriendsActivity) target;
                new InviteFriendsTask(activity, activity.query, 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 8:
                new GroupJoinSearchTask((ManageGroupsActivity) target, 2).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            case 9: {
                ManageRoomActivity activity = (ManageRoomActivity) target;
                new ManageRoomTask(activity, activity.query, 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 11: {
                RoomMembersActivity activity = (RoomMembersActivity) target;
                new RoomMembersTask(activity, activity.query, 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 12: {
                RoomsSearchActivity activity = (RoomsSearchActivity) target;
                // Locale.ROOT lowercases the same way on every device, so the search term does not
                // change with the user's language settings.
                new RoomSearchTask(activity, activity.queryText.toLowerCase(Locale.ROOT), 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 13: {
                TopicRoomsActivity activity = (TopicRoomsActivity) target;
                // Only the topic's id goes to the task, not the topic object.
                new TopicRoomsLoadTask(activity, activity.topic.getTopicId(), 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            default:
                return;
        }
    }
}
