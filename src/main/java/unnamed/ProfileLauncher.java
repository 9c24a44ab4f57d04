package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.hmo.bns.plus.PlusActivity;

/**
 * Opens the Plus page from the account menu; from names the entry point ("profile_menu",
 * "profile_menu_manage") that the Plus page reports with its purchase taps.
 */
public final class ProfileLauncher {
    private ProfileLauncher() {
    }

    public static void open(Activity activity, String from) {
        try {
            Intent intent = new Intent(activity, PlusActivity.class);
            intent.putExtra("from", from);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
