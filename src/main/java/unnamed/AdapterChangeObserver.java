/*
 * Watches the join-request list's adapter and, after any data change, hands the activity's
 * recycler to ViewUtils.showEmptyState once the adapter holds no requests.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
   public final int kind;
   public final Object target;

   public AdapterChangeObserver(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged() {
      switch(this.kind) {
         default:
            UserJoinInviteActivity activity = (UserJoinInviteActivity)this.target;
            // Checked on every change, so removing the last request (size 0) triggers the empty
            // state.
            if (activity.adapter.requests.size() == 0) {
               ViewUtils.showEmptyState(activity.recyclerView);
            }
      }
   }
}
