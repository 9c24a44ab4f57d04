package unnamed;

import androidx.recyclerview.widget.RecyclerView;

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
 * 11 room members, 12 room search, 13 a topic's rooms).
 */
public final class IncrementalScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public IncrementalScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        Object target = this.target;
        switch (this.kind) {
            case 4:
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
                new RoomSearchTask(activity, activity.queryText.toLowerCase(Locale.ROOT), 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            default: {
                TopicRoomsActivity activity = (TopicRoomsActivity) target;
                new TopicRoomsLoadTask(activity, activity.topic.getTopicId(), 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
        }
    }
}
