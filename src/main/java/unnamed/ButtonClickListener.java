package unnamed;

import android.view.View;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.pops.pop_list_friends;

/**
 * The header buttons of the messages screen: 0 searches the people one may write to, 1 starts a
 * new chat from the list of friends.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MessagesACtivity activity;
    public final int kind;

    public ButtonClickListener(MessagesACtivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            activity.newfriend(view);
            return;
        }
        try {
            pop_list_friends friends = new pop_list_friends();
            friends.user = activity.currentUser;
            if (!activity.isFinishing()) {
                friends.show(activity.getFragmentManager(), "");
            }
        } catch (Exception e) {
        }
    }
}
