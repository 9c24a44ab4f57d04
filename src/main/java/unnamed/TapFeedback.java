package unnamed;

import android.view.View;

/**
 * Touch feedback for the bottom bar tabs: a haptic tick of the given HapticFeedbackConstants kind
 * and a short press pulse of the tapped view.
 */
public final class TapFeedback {
    private TapFeedback() {
    }

    public static void pulse(View v, int hapticKind) {
        if (v == null) {
            return;
        }
        try {
            v.performHapticFeedback(hapticKind);
        } catch (Exception ignored) {
        }
        // 90% and back over 160 ms.
        v.animate().cancel();
        v.setScaleX(0.9f);
        v.setScaleY(0.9f);
        v.animate().scaleX(1f).scaleY(1f).setDuration(160L).start();
    }
}
