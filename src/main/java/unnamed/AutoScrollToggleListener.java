package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * The autoscroll switch on the reels screen: stores the setting, passes it on to the
 * player and reports the change.
 */
public final class AutoScrollToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ReelsActivity activity;
    public final ReelItem state;

    public AutoScrollToggleListener(ReelsActivity activity, ReelItem state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        final ReelsActivity act = activity;
        final int position = state.id;
        try {
            act.getSharedPreferences("bn_reels", Context.MODE_PRIVATE).edit()
                    .putBoolean("autoscroll", on).apply();
            // 1 while autoscroll is off, 0 while it is on
            act.player.setRepeatMode(!on ? 1 : 0);
        } catch (Exception e) { }
        ReelTracker.track(act, position, "autoscroll", on ? "" : "off");
        AnalyticsHelper.logEvent(act, "reels_autoscroll", "", on ? "" : "off");
    }
}
