/*
 * Reacts to drawable animation callbacks for one of three views, and kind selects the behaviour: 0
 * ends an indeterminate progress phase, 1 finishes hiding a progress view, and 2 reapplies a tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AnimatedStateListener {
   public final int kind;
   public final View view;
   public CallbackBridge bridge;

   public AnimatedStateListener(View view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   public final void onAnimationEnd(Drawable drawable) {
      switch (this.kind) {
         case 0:
            ProgressView progress = (ProgressView)this.view;
            progress.setIndeterminate(false);
            // Reapplies the progress stored while the indeterminate animation ran, so the bar
            // shows the current value.
            progress.applyProgress(progress.storedProgress);
            return;
         case 1:
            ProgressView hidingProgress = (ProgressView)this.view;
            // visibilityAfterHide is applied only when skipHide is clear, which sets the final
            // visibility once the animation ends.
            if (!hidingProgress.skipHide) {
               hidingProgress.setVisibility(hidingProgress.visibilityAfterHide);
            }

            return;
         default:
            ColorStateList tint = ((TintableView)this.view).tintList;
            if (tint != null) {
               drawable.setTintList(tint);
            }
      }
   }

   public void applyState(Drawable drawable) {
      switch (this.kind) {
         case 2:
            TintableView tintable = (TintableView)this.view;
            ColorStateList tint = tintable.tintList;
            if (tint != null) {
               // Resolves the tint to one colour for the view's current state set, falling back to
               // the list's default colour; every other kind leaves the drawable unchanged.
               drawable.setTint(tint.getColorForState(tintable.stateSet, tint.getDefaultColor()));
               return;
            }
      }
   }

   public final void onAnimationRepeat(Drawable drawable) {
   }
}
