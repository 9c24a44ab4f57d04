package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.example.hmo.bns.FirstRunActivity;

/**
 * Back during onboarding: from the notification value screen or later it finishes onboarding, from
 * the town step it goes on to the notification step, and before that it skips the location step.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final FirstRunActivity activity;
    public final int kind;

    public BackPressCallback(FirstRunActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        FirstRunActivity activity = this.activity;
        if (activity.currentStep >= 3) {
            activity.finishOnboarding();
        } else if (activity.currentStep == 2) {
            activity.requestNotifications();
        } else {
            activity.onLocationAnswer(false);
        }
    }
}
