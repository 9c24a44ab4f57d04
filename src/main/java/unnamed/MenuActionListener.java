/*
 * Handles a tap on a pop_menu entry. Kind 0 opens the profile screen through ProfileLauncher with
 * the source tag "profile_menu", and any other kind uses "profile_menu_manage". Both branches then
 * dismiss the menu. The launch comes first, so it still happens if dismissing fails, and that
 * failure is ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.example.hmo.bns.pops.pop_menu;

public final class MenuActionListener implements View.OnClickListener {
    public final int kind;
    public final pop_menu menu;
    public final Activity activity;

    public MenuActionListener(pop_menu menu, Activity activity, int kind) {
        this.kind = kind;
        this.menu = menu;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // The pop_menu is held here only as a DialogFragment, because dismiss is all that is
        // needed from it.
        DialogFragment menu = this.menu;
        switch (this.kind) {
            case 0:
                {
                    int mode = pop_menu.DEFAULT_VALUE;
                    ProfileLauncher.open(activity, "profile_menu");
                    try {
                        menu.dismiss();
                    } catch (Exception ignored) {
                    }
                    return;
                }
            default:
                {
                    int mode = pop_menu.DEFAULT_VALUE;
                    ProfileLauncher.open(activity, "profile_menu_manage");
                    try {
                        menu.dismiss();
                    } catch (Exception ignored) {
                    }
                    return;
                }
        }
    }
}
