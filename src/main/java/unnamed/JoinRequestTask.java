/*
 * Sends or cancels a join request from a room row and keeps the row's GroupJoinRequest in step.
 * onPreExecute swaps the join and action buttons for the secondary view, and doInBackground calls
 * RoomApi. onPostExecute updates the request's id, sent and accepted flags, then asks the adapter
 * to rebind the row.
 */
package unnamed;

import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinRequestStatus;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;

/**
 * Join requests from a room row. kind 0 sends the RoomJoinRequest given to execute, kind 1 cancels
 * the request whose id is given to execute. The row's request is updated and the row rebound.
 */
public final class JoinRequestTask extends BackgroundTask4 {
    public final int kind;
    public final GroupViewHolder holder;
    public final GroupJoinRequest joinRequest;

    public JoinRequestTask(GroupViewHolder holder, GroupJoinRequest joinRequest, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.joinRequest = joinRequest;
    }

    @Override
    public final void onPreExecute() {
        ViewUtils.hide(this.holder.joinButton, this.holder.actionButton);
        ViewUtils.show(this.holder.secondaryView);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0:
                return RoomApi.createRoomJoinRequest((RoomJoinRequest) params[0]);
            default:
                // Every kind but 0 takes this path and needs an Integer request id as its
                // argument.
                return RoomApi.deleteRoomJoinRequest((Integer) params[0]);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        GroupJoinRequest request = this.joinRequest;
        switch (this.kind) {
            case 0: {
                RoomJoinResponse response = (RoomJoinResponse) result;
                // A null response leaves the request unchanged, but the row is still rebound
                // below.
                if (response != null) {
                    request.setRequestId(response.getReqId());
                    request.setSent(true);
                    request.setAccepted(response.getReqStatus() == RoomJoinRequestStatus.ACCEPTED);
                }
                break;
            }
            default:
                // A successful cancel returns the request to unsent and not accepted, with id -1.
                if ((Boolean) result) {
                    request.setSent(false);
                    request.setAccepted(false);
                    request.setRequestId(-1);
                }
                break;
        }
        // The position is read when the result arrives, so the rebind targets where the row is
        // now.
        this.holder.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
