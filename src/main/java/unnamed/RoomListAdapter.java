/*
 * Keeps an ordered list of RoomManage rows and maps each one to one of two layouts by its type. It
 * binds either a header title or a room's title, status, member count and photo, and wires each
 * room row's click to openRoom. setItems replaces the list and redraws everything, while addItems
 * appends a page and reports only the inserted range. openRoom either withdraws a pending join
 * request on a background thread and then asks the screen to refresh, or starts the chat or
 * invites activity, or shows the join sheet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageGroup;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageRequest;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageType;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms list of the "my rooms" and room search screens: RoomManage rows, a title row for each
 * HEADER_ type and a room row for the others. A room opens its chat (admin chat for the user's own
 * rooms, member chat otherwise), a room the user is not in its join sheet; an invite row opens the
 * invites screen. A joined room whose join request is still pending is not opened: a tap withdraws
 * the request, and refreshListener reloads the screen's lists afterwards.
 */
public final class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Read by position in getItemViewType and onBindViewHolder; setItems and addItems change it
     * and then notify the adapter of the change.
     */
    public final ArrayList<RoomManage> items = new ArrayList<>();

    public RoomListAdapter(Activity activity, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.activity = activity;
        this.refreshListener = refreshListener;
    }

    public final void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public final void addItems(List list) {
        // The old size is the first inserted position: with 10 rows and a page of 5, positions 10
        // to 14 are reported as inserted.
        int start = this.items.size();
        this.items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        RoomManageType type = this.items.get(position).getType();
        // Header types are the constants declared at or after HEADER_MY_ROOM in RoomManageType; a
        // null type or any earlier constant gives a room row (0).
        return type != null && type.ordinal() >= RoomManageType.HEADER_MY_ROOM.ordinal() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // Both layouts use an anonymous plain ViewHolder, so binding looks up the row's views
            // with findViewById on each bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_room_header, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.submenu_item, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomManage room = this.items.get(position);
        View view = holder.itemView;
        if (getItemViewType(position) == 1) {
            int title;
            switch (room.getType()) {
                case HEADER_MY_ROOM:
                    title = R.string.rooms_header_my;
                    break;
                case HEADER_JOIN_ROOM:
                    title = R.string.rooms_header_joined;
                    break;
                case HEADER_EXPLORE_ROOM:
                    title = R.string.rooms_header_explore;
                    break;
                // Any header type other than the three named ones gets the invites title.
                default:
                    title = R.string.rooms_header_invites;
                    break;
            }
            ((TextView) view.findViewById(R.id.room_header_title)).setText(title);
            return;
        }
        RoomManageGroup group = room.getGroup();
        // The action, join and progress views of the row layout are hidden on every bind, so a
        // reused view shows none of them.
        ViewUtils.hide(view.findViewById(R.id.group_row_action_button), view.findViewById(R.id.group_row_join_button),
                view.findViewById(R.id.group_row_progress));
        ((TextView) view.findViewById(R.id.group_row_title)).setText(room.getType() == RoomManageType.INVITES
                ? this.activity.getString(R.string.rooms_header_invites) : group.getTitleGroup());
        ((TextView) view.findViewById(R.id.group_row_status)).setText(group.getStatusGroup() == null
                ? "" : group.getStatusGroup().getDisplayName(this.activity));
        ((TextView) view.findViewById(R.id.group_row_members)).setText(AppUtils2.formatCount(this.activity, group.getMembersTotal()));
        // A throwing Glide call is caught, so the rest of the binding still runs and the click
        // listener below is still set.
        try {
            Glide.with(this.activity).load(group.getPhotoGroup()).circleCrop().placeholder(R.drawable.ic_channel_24)
                    .into((android.widget.ImageView) view.findViewById(R.id.group_row_photo));
        } catch (Exception e) {
        }
        // The listener is replaced on every bind and captures this row's RoomManage, not the row
        // the view showed before.
        view.setOnClickListener(v -> openRoom(room));
    }

    /**
     * Returns the signed-in user's id, or an empty string when loading the user throws; the MY
     * branch compares the room's admin against this value.
     */
    private String currentUserId() {
        try {
            return com.example.hmo.bns.models.User.loadCurrentUser(this.activity).getId();
        } catch (Exception e) {
            return "";
        }
    }

    public final void openRoom(RoomManage room) {
        RoomManageRequest request = room.getRequest();
        // A sent but not accepted request on a JOIN row is withdrawn instead of opening the room.
        // The delete runs off the main thread, and onRefresh is posted back to the UI thread once
        // it returns.
        if (room.getType() == RoomManageType.JOIN && request != null && request.isSent() && !request.isAccepted()) {
            new Thread(() -> {
                RoomApi.deleteRoomJoinRequest((int) request.getIdReq());
                this.activity.runOnUiThread(this.refreshListener::onRefresh);
            }).start();
            return;
        }
        Intent intent;
        switch (room.getType()) {
            case MY:
                // The room's admin gets the admin chat, its other members the member chat (as the room pushes do).
                if (String.valueOf(room.getGroup().getAdminGroup()).equals(currentUserId())) {
                    intent = new Intent(this.activity, RoomChatActivity.class);
                } else {
                    intent = new Intent(this.activity, RoomChatMemberActivity.class);
                }
                break;
            case INVITES:
                intent = new Intent(this.activity, UserJoinInviteActivity.class);
                break;
            case EXPLORE: {
                // A room the user is not in opens its sheet (join, or ask to join a private room), as a shared room's does.
                DialogueSharedRoomFragment sheet = new DialogueSharedRoomFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("Room ID", room.getGroup().getIdGroup());
                sheet.setArguments(arguments);
                // The sheet needs a FragmentActivity, so the adapter's activity is cast to one
                // here; the return skips the intent code because the sheet carries the id in its
                // arguments.
                sheet.show(((FragmentActivity) this.activity).getSupportFragmentManager(), "DialogueSharedRoomFragment");
                return;
            }
            default:
                // JOIN rows without a pending request, and any other type, open the member chat.
                intent = new Intent(this.activity, RoomChatMemberActivity.class);
                break;
        }
        intent.putExtra("Room ID", room.getGroup().getIdGroup());
        this.activity.startActivity(intent);
    }
}
