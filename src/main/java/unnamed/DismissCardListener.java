/*
 * Click handler that hides a card and records its dismissal in SharedPreferences. Mode 0 stores a
 * done flag, and any other mode stores a time until which the card stays off.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class DismissCardListener implements View.OnClickListener {

    public final int mode;
    public final SharedPreferences preferences;
    public final View targetView;

    @Override
    public final void onClick(View v) {
        int i = mode;
        View view = targetView;
        SharedPreferences sp = preferences;
        switch (i) {
            case 0:
                sp.edit().putBoolean("bn_pulse_follow_done", true).apply();
                view.setVisibility(View.GONE);
                break;
            default:
                sp.edit()
                        .putLong("bn_notif_off_card_until", System.currentTimeMillis() + 604800000L)
                        .apply();
                view.setVisibility(View.GONE);
                break;
        }
    }

    public DismissCardListener(SharedPreferences preferences, View view, int i) {
        this.mode = i;
        this.preferences = preferences;
        this.targetView = view;
    }
}
