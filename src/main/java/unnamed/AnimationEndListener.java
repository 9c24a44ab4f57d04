package unnamed;

import android.view.animation.Animation;

import com.example.hmo.bns.pops.reactionnews;

/**
 * End of the reaction animation in the reaction picker (kind 2): the picker closes once the
 * picked reaction has played.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final reactionnews fragment;

    public AnimationEndListener(reactionnews fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.fragment.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
