package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.DialogueDeleteRoomFragment;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;

/**
 * The click listeners built as (target, kind): the first commit wrote them under the name
 * ClickListener2, whose own listeners are built as (kind, target, payload). kind picks the branch
 * and target must be the type that branch casts it to.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The duel hint card of a video card (target: the card's ActivityRef): a tap
                // dismisses the hint.
                view.setVisibility(View.GONE);
                return;
            case 2: {
                // Confirms the room delete; once the server deleted it, the task leaves for the
                // rooms screen.
                DialogueDeleteRoomFragment fragment = (DialogueDeleteRoomFragment) target;
                new ActionTask2(fragment, 2).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 6:
                ((ExploreRoomsActivity) target).onBackPressed();
                return;
            case 28: {
                // The "more" control of a reels ad page shows the ad's whole body and goes away.
                NativeAdHolder adHolder = (NativeAdHolder) target;
                adHolder.bodyView.setMaxLines(Integer.MAX_VALUE);
                view.setVisibility(View.GONE);
                return;
            }
            case 27:
                // The auto-scroll row of the reel options sheet flips its switch.
                ((android.widget.CompoundButton) target).toggle();
                return;
            case 7:
                // Detects the device location on the town search screen.
                ((com.example.hmo.bns.Favorite_locale) target).requestLocation();
                return;
            case 11:
                ((InviteFriendsActivity) target).onBackPressed();
                return;
            case 14:
                ManageRoomActivity.performBackPressed((ManageRoomActivity) target);
                return;
            case 12:
                RoomMembersActivity.performBackPressed((RoomMembersActivity) target);
                return;
            case 13:
                ((RoomRequestsActivity) target).onBackPressed();
                return;
            case 8:
                // The city card's other action: the cities screen, told which card mode led there.
                CityCardViewHolder.startFollowing(view.getContext(), (String) target);
                return;
            case 9: {
                // A city row of the city card: the city's hub.
                android.content.Intent intent = new android.content.Intent(view.getContext(), com.example.hmo.bns.CityHubActivity.class);
                intent.putExtra("city", CityCardViewHolder.cityFromJson((org.json.JSONObject) target));
                view.getContext().startActivity(intent);
                return;
            }
            case 23:
                ((UserJoinInviteActivity) target).onBackPressed();
                return;
            case 29: {
                // The "see all" of a reels rail: the reels screen, with the rail's search results
                // queued when the rail shows a search.
                ReelsRailViewHolder rail = (ReelsRailViewHolder) target;
                if (!rail.sourceTag.isEmpty()) {
                    com.example.hmo.bns.reels.ReelsActivity.openQueue(view.getContext(), rail.adapter.items, 0,
                            rail.sourceTag, rail.searchQuery, "", rail.sourceTag);
                } else {
                    com.example.hmo.bns.reels.ReelsActivity.open(view.getContext(), null, "rail");
                }
                return;
            }
            default:
                return;
        }
    }
}
