package unnamed;

import android.view.View;

import com.example.hmo.bns.models.User;

/**
 * Follow switch of a compact person row: kind 0 follows the person, kind 1 stops following;
 * the row then shows the other button.
 */
public final class UserRowActionListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final User user;
    public final FollowedUserViewHolder holder;
    public final int kind;

    public UserRowActionListener(UserListAdapter adapter, User user, FollowedUserViewHolder holder, int kind) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean follow = this.kind == 0;
        if (follow) {
            UserListAdapter.notifyUserUnblocked(adapter, user);
        } else {
            UserListAdapter.notifyUserBlocked(adapter, user);
        }
        holder.followLayout.setVisibility(follow ? View.GONE : View.VISIBLE);
        holder.followedLayout.setVisibility(follow ? View.VISIBLE : View.GONE);
    }
}
