/*
 * Runnable that performs one view effect chosen by an integer action, and is reused as an end
 * action or delayed post to chain effects. Actions 0, 1 and 2 make a scale pulse: return to 1,
 * grow to 1.25, then settle back. Actions 6 and 8 press the view and post 7 or 9 to release it
 * after 1500 ms. Other codes hide the view or slide it into place, and any unlisted value requests
 * the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

public final class ViewAnimationTask implements Runnable {
	public final int action;
	public final View view;

	public ViewAnimationTask(View view, int action) {
		this.action = action;
		this.view = view;
	}

	// Runs the step selected by the action code; some steps chain into the next one.
	@Override
	public final void run() {
		View view;
		switch (action) {
			case 0:
				view = this.view;
				// withEndAction starts action 1 only after this 220 ms animation ends, so the
				// pulse steps never overlap.
				view.animate().scaleX(1f).scaleY(1f).setDuration(220)
						.withEndAction(new ViewAnimationTask(view, 1)).start();
				return;
			case 1:
				view = this.view;
				view.animate().scaleX(1.25f).scaleY(1.25f).setDuration(200)
						.withEndAction(new ViewAnimationTask(view, 2)).start();
				return;
			case 2:
				view = this.view;
				view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
				return;
			case 3:
				view = this.view;
				view.setVisibility(View.GONE);
				return;
			case 4:
				view = this.view;
				view.setVisibility(View.GONE);
				return;
			case 5:
				view = this.view;
				// Starts one full view height below its resting place, then decelerates back to
				// translation 0 over 280 ms.
				view.setTranslationY(view.getHeight());
				view.setVisibility(View.VISIBLE);
				view.animate().translationY(0f).setDuration(280)
						.setInterpolator(new DecelerateInterpolator(1.6f)).start();
				return;
			case 6:
				view = this.view;
				view.setPressed(true);
				view.postOnAnimationDelayed(new ViewAnimationTask(view, 7), 1500);
				return;
			case 7:
				view = this.view;
				view.setPressed(false);
				return;
			case 8:
				view = this.view;
				view.setPressed(true);
				view.postOnAnimationDelayed(new ViewAnimationTask(view, 9), 1500);
				return;
			case 9:
				view = this.view;
				view.setPressed(false);
				return;
			default:
				Context context = this.view.getContext();
				// Any code outside 0–9 reaches here; SHOW_IMPLICIT asks for the keyboard without
				// forcing it.
				Object systemService = context.getSystemService(InputMethodManager.class);
				((InputMethodManager) systemService).showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
