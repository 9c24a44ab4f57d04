package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_friendship_request;

/**
 * Answers of the friendship request dialog: 0 accepts the request (the user becomes a friend), 1
 * declines it. The answer goes to the backend in the background and the dialog closes.
 */
public final class FriendshipClickListener implements View.OnClickListener {
    public final pop_friendship_request dialog;
    public final int kind;

    public FriendshipClickListener(pop_friendship_request dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_friendship_request dialog = this.dialog;
        final User user = dialog.user;
        final Context context = dialog.getActivity().getApplicationContext();
        final int accept = this.kind == 0 ? 1 : 0;
        dialog.actionsLayout.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.VISIBLE);
        user.setFriendship(accept == 1 ? 1 : -1);
        new Thread(() -> {
            try {
                ApiClient.sendFollowRequest(accept, context, user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
