package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateInvitesActivity;

/**
 * Toolbar of the invites-at-creation screen: 0 the back arrow, 1 "done". Both leave for the rooms
 * screen, as the screen's back handling does.
 */
public final class InvitesClickListener implements View.OnClickListener {
    public final int kind;
    public final RoomCreateInvitesActivity activity;

    public InvitesClickListener(RoomCreateInvitesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
        if (this.kind == 1) {
            this.activity.finish();
        }
    }
}
