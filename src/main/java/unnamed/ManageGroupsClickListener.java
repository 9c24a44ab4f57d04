/*
 * One listener class serves the buttons of the rooms management screen, and the kind fixed at
 * construction picks the action for every click. A click either leaves the screen through the
 * activity's back handling or starts one of three other room screens from the activity. Several
 * instances share the same activity, and none keeps any state besides its kind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;

/**
 * Clicks of the "my rooms" screen: 0 back arrow, 1 the invites button (the user's room invites),
 * 2 the header's filter button (explore rooms), 3 the search button.
 */
public final class ManageGroupsClickListener implements View.OnClickListener {
    public final int kind;
    public final ManageGroupsActivity activity;

    public ManageGroupsClickListener(ManageGroupsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManageGroupsActivity activity = this.activity;
        // Any kind other than 0, 1 or 2 falls to default and opens the search screen, so a new
        // button needs its own case before default.
        switch (this.kind) {
            case 0:
                // This goes through a static helper of the activity that takes the activity as its
                // argument, instead of calling onBackPressed on it.
                ManageGroupsActivity.callSuperOnBackPressed(activity);
                return;
            case 1:
                activity.startActivity(new Intent(activity, UserJoinInviteActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, ExploreRoomsActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, RoomsSearchActivity.class));
                return;
        }
    }
}
