/*
 * Handles an admin's answer to a pending join request. The row's buttons are hidden and the server
 * call runs through BackgroundTasks.runInBackground. The result callback then either restores the
 * buttons with an error toast or removes the request from the MultiTypeAdapter's items. The
 * adapter's context must be a RoomRequestsActivity, whose roomId names the room.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.GroupPendingJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * Buttons of a join request row of the admin's request list: 0 accepts the request (the user
 * joins the room), 1 declines it (the request is deleted). Once the server answers, the row
 * leaves the list.
 */
public final class JoinRequestClickListener implements View.OnClickListener {
    public final JoinRequestViewHolder holder;
    public final GroupPendingJoinRequest request;
    public final int kind;

    public JoinRequestClickListener(JoinRequestViewHolder holder, GroupPendingJoinRequest request, int kind) {
        this.holder = holder;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final MultiTypeAdapter adapter = this.holder.adapter;
        final RoomRequestsActivity activity = (RoomRequestsActivity) adapter.context;
        final GroupPendingJoinRequest request = this.request;
        final int kind = this.kind;
        ViewUtils.hide(this.holder.acceptButton, this.holder.declineButton);
        BackgroundTasks.runInBackground(() -> {
            if (kind == 0) {
                User admin = User.loadCurrentUser(activity);
                // Accepting sends a new RoomJoinRequest for the requesting user, from the current
                // admin's id with the fixed value 1. The admin id is parsed as an int, so a
                // non-numeric id throws.
                return RoomApi.createRoomJoinRequest(new RoomJoinRequest(activity.roomId, Integer.parseInt(admin.getId()), 1,
                        String.valueOf(request.getUser().getId())));
            }
            return RoomApi.deleteRoomJoinRequest(request.getRequest().getIdReq());
        }, result -> {
            // A result arriving after the activity started finishing changes nothing on screen.
            if (activity.isFinishing()) {
                return;
            }
            // Both null and FALSE count as failure, and the buttons come back so the admin can try
            // again.
            if (result == null || Boolean.FALSE.equals(result)) {
                ViewUtils.show(this.holder.acceptButton, this.holder.declineButton);
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The request is looked up again in items instead of using the bound position, so
            // earlier removals don't shift it; -1 means it is already gone.
            int position = adapter.items.indexOf(request);
            if (position != -1) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
    }
}
