package unnamed;

import android.view.View;

import com.example.hmo.bns.live.LiveBreakingActivity;

/**
 * The live page's close buttons. Kind 12 closes the page (target: the page). Kind 13 is the close
 * of the live story's header (target: the header's adapter): the story is no longer followed, so
 * no more banners come for it, and the header goes away.
 */
public final class LiveClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LiveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 12:
                ((LiveBreakingActivity) this.target).finish();
                return;
            default: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.target;
                LiveBreakingActivity activity = (LiveBreakingActivity) adapter.owner;
                if (activity.selectedLive != null) {
                    LiveNotifier.stop(activity.getApplicationContext(), activity.selectedLive.optString("lid", ""));
                    activity.selectedLive = null;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
