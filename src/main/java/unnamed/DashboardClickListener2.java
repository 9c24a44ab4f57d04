/*
 * Click handler shared by dashboard views, where actionId, fixed at construction, picks the
 * action: closing or toggling the drawer, starting sign-up, showing the menu or source-proposal
 * dialog, opening search, or reloading the feed. It reads and writes fields of the owning
 * DashboardActivity directly, so it relies on that activity's drawer, popup and tab state being
 * set up before a click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.pops.pop_menu;
import com.example.hmo.bns.pops.proposeSource;

public final class DashboardClickListener2 implements View.OnClickListener {
    public final DashboardActivity activity;
    public final int actionId;

    public DashboardClickListener2(DashboardActivity dashboardActivity, int i2) {
        this.actionId = i2;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.actionId;
        DashboardActivity dashboardActivity = this.activity;
        // An id outside 0 to 5 is not rejected; it falls through to the default branch.
        switch (i2) {
            case 0:
                // Drawer errors are swallowed, so a click when the drawer is missing or detached
                // does nothing instead of crashing.
                try {
                    dashboardActivity.drawer.closeDrawer(8388611, true);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                SignUpActivity.startGoogleSignUp(dashboardActivity, null);
                return;
            case 2:
                // With the reels gate off, the popup is rebuilt on each click and seeded from the
                // activity's pending feed and wall counts; with the gate on, the click opens
                // MoreActivity instead.
                if (!ReelsGate.isEnabled(dashboardActivity)) {
                    dashboardActivity.mPopUp = new pop_menu();
                    dashboardActivity.mPopUp.filterType = dashboardActivity.pendingFeedCount;
                    dashboardActivity.mPopUp.sortOrder = dashboardActivity.pendingWallCount;
                    // A finishing activity gets no dialog, but the new popup is still stored in
                    // mPopUp.
                    if (!dashboardActivity.isFinishing()) {
                        dashboardActivity.mPopUp.show(dashboardActivity.getFragmentManager(), "");
                        return;
                    }
                    return;
                }
                dashboardActivity.openActivity(MoreActivity.class);
                return;
            case 3:
                proposeSource proposesource = new proposeSource();
                if (!dashboardActivity.isFinishing()) {
                    proposesource.show(dashboardActivity.getFragmentManager(), "");
                    return;
                }
                return;
            case 4:
                DailyDebate debate = DashboardActivity.dailyDebate;
                // Opens multi-search with a right-to-left slide; the transition call must follow
                // startActivity to apply to this launch.
                dashboardActivity.startActivity(new Intent(dashboardActivity, MultiSearchACtivity.class));
                dashboardActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 5:
                // Only tab 3 with debates disabled opens the locale picker, for a result with
                // request code 1991; every other case reloads the feed.
                if (dashboardActivity.currentTab == 3) {
                    if (dashboardActivity.debateEnabled) {
                        dashboardActivity.reloadFeed();
                        return;
                    } else {
                        dashboardActivity.startActivityForResult(new Intent(dashboardActivity, Favorite_locale.class), 1991);
                        return;
                    }
                } else {
                    dashboardActivity.reloadFeed();
                    return;
                }
            default:
                // With reels enabled this opens MoreActivity with view feedback; otherwise the
                // drawer call depends on whether the drawer is open, and errors are swallowed.
                if (ReelsGate.isEnabled(dashboardActivity)) {
                    ViewHelper.performFeedback(view, 4);
                    dashboardActivity.openActivity(MoreActivity.class);
                } else {
                    try {
                        if (dashboardActivity.drawer.isDrawerOpen(8388611)) {
                            dashboardActivity.drawer.closeDrawer(8388611, true);
                        } else {
                            dashboardActivity.drawer.openDrawer(8388611);
                        }
                    } catch (Exception unused2) {
                    }
                }
                return;
        }
    }
}
