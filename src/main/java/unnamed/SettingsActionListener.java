package unnamed;

import android.view.View;

import com.example.hmo.bns.SettingsActivity;

/**
 * The account row's button (kind 0, sign in) and the footer button (kind 1, sign out) of the
 * settings screen.
 */
public final class SettingsActionListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final int kind;

    public SettingsActionListener(MixedListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (!(adapter.host instanceof SettingsActivity)) return;
        SettingsActivity activity = (SettingsActivity) adapter.host;
        if (kind == 0) {
            activity.loginUser(view);
        } else {
            activity.logoutUser(view);
        }
    }
}
