package unnamed;

import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinRequestStatus;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageRequest;

/**
 * The join request of a "my rooms" row (FollowClickListener kind 8), as JoinRequestTask sends it
 * for an invite row: kind 0 sends the RoomJoinRequest given to execute; the room's request gets
 * the answer and the row is rebound.
 */
public final class RoomJoinTask extends BackgroundTask4 {
    public final int kind;
    public final GroupViewHolder holder;
    public final RoomManage manage;

    public RoomJoinTask(GroupViewHolder holder, RoomManage manage, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.manage = manage;
    }

    @Override
    public final void onPreExecute() {
        ViewUtils.hide(this.holder.joinButton, this.holder.actionButton);
        ViewUtils.show(this.holder.secondaryView);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return RoomApi.createRoomJoinRequest((RoomJoinRequest) params[0]);
    }

    @Override
    public final void onPostExecute(Object result) {
        RoomJoinResponse response = (RoomJoinResponse) result;
        RoomManageRequest request = this.manage.getRequest();
        if (response != null && request != null) {
            request.setIdReq(response.getReqId());
            request.setReqStatus(response.getReqStatus());
            request.setSent(true);
            request.setAccepted(response.getReqStatus() == RoomJoinRequestStatus.ACCEPTED);
        }
        this.holder.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
