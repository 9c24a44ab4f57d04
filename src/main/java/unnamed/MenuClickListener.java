/*
 * Handles taps on the account menu sheet. Each tap first closes the sheet, then acts by kind: it
 * logs out and returns to the dashboard, opens a sign-up screen, or opens the current user's
 * profile. The host activity is read before the sheet is dismissed, so later steps still have it.
 * Every failure is swallowed, so a tap never crashes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_menu;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Buttons of the account menu sheet: 0 closes it, 1 logs out, 2 signs in, 3 registers with an
 * email, 4 (the avatar) opens the user's own profile.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final pop_menu menu;
    /**
     * Any value other than 0 to 3 takes the default branch, so it opens the profile like 4.
     */
    public final int kind;

    public MenuClickListener(pop_menu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_menu menu = this.menu;
        Activity activity = menu.getActivity();
        // A failed dismiss is ignored, so the tap's action still runs.
        try {
            menu.dismiss();
        } catch (Exception ignored) {
        }
        // With no host activity no screen can be started, and kind 0 only closes the sheet.
        if (activity == null || this.kind == 0) {
            return;
        }
        try {
            switch (this.kind) {
                case 1:
                    // Same teardown as the drawer's log out: app session first, then the
                    // third-party sessions, each on its own.
                    LocaleUtils2.logout(activity);
                    User.clearUserData(activity);
                    // The Firebase and Facebook sign-outs sit in separate try blocks. A failure in
                    // one skips neither the other nor the move to the dashboard.
                    try {
                        FirebaseAuth.getInstance().signOut();
                    } catch (Exception ignored) {
                    }
                    try {
                        LoginManager.getInstance().logOut();
                    } catch (Exception ignored) {
                    }
                    activity.startActivity(new Intent(activity, DashboardActivity.class));
                    return;
                case 2:
                    activity.startActivity(new Intent(activity, SignUpActivity.class));
                    return;
                case 3:
                    activity.startActivity(new Intent(activity, SignUpEmailActivity.class));
                    return;
                default:
                    // With no saved user there is no profile to show, so the tap leads to sign-up
                    // instead.
                    User user = User.loadCurrentUser(activity);
                    if (user == null) {
                        activity.startActivity(new Intent(activity, SignUpActivity.class));
                        return;
                    }
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    // The whole User object goes in the "user" extra.
                    intent.putExtra("user", user);
                    activity.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }
}
