package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.pops.alertblockuserfrommessage;

/**
 * The buttons of the chat screen: 0 closes it, 1 and 2 (the peer's picture and name) open the
 * peer's profile, 3 sends the typed message, 4 opens the chat options (block, delete).
 */
public final class MessagingClickListener implements View.OnClickListener {
    public final MessagingActivity activity;
    public final int kind;

    public MessagingClickListener(MessagingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MessagingActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
            case 2: {
                Intent intent = new Intent(activity, ProfileActivity.class);
                intent.putExtra("user", activity.peer);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                // An empty field sends nothing. The message is shown at once; the task then takes
                // the text, clears the field and sends it.
                if (activity.inputField.getText().toString().trim().isEmpty()) {
                    return;
                }
                MessagingActivity.sendMessage(activity);
                new BackgroundTask3(14, activity).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            default: {
                alertblockuserfrommessage options = new alertblockuserfrommessage();
                options.user = activity.peer;
                if (!activity.isFinishing()) {
                    options.show(activity.getFragmentManager(), "");
                }
            }
        }
    }
}
