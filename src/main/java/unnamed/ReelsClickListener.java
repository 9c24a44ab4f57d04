package unnamed;

import android.view.View;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * The reels screen's top buttons: kind 0 is back (through the back dispatcher, so an open comment
 * panel closes first), kind 1 shares the reel on screen.
 */
public final class ReelsClickListener implements View.OnClickListener {
    public final ReelsActivity activity;
    public final int kind;

    public ReelsClickListener(ReelsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ReelsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Only a reel page can be shared; ad and end pages have no holder.
                if (activity.activeHolder != null) {
                    new ReelsActionListener(activity.activeHolder, 3).onClick(view);
                }
                return;
        }
    }
}
