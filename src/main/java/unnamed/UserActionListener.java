package unnamed;

import android.view.View;

import com.example.hmo.bns.models.User;

/**
 * Taps on person rows, by kind: 0 follows the person and 1 stops following (the tapped button
 * goes), 2 to 4 the photo or the online mark open the person's profile (UserListAdapter); 6 the
 * action of a room member row opens the member's profile (MultiTypeAdapter4).
 */
public final class UserActionListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final User user;
    public final int kind;

    public UserActionListener(UserListAdapter adapter, User user, int kind) {
        this.adapter = adapter;
        this.user = user;
        this.kind = kind;
    }

    public UserActionListener(int kind, UserActionViewHolder holder, User user) {
        this(null, user, kind);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UserListAdapter.notifyUserUnblocked(this.adapter, this.user);
                view.setVisibility(View.GONE);
                return;
            case 1:
                UserListAdapter.notifyUserBlocked(this.adapter, this.user);
                view.setVisibility(View.GONE);
                return;
            default:
                AdIdProvider.openProfile(view.getContext(), this.user);
                return;
        }
    }
}
