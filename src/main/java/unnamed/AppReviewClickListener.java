/*
 * Handles the two buttons of the app-review dialog. Mode 0 records step 25 and clears a stored
 * flag before dismissing; any other mode just dismisses.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.smartAppReviewSteps;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class AppReviewClickListener implements View.OnClickListener {
    public final smartAppReviewSteps steps;
    public final int mode;

    public AppReviewClickListener(smartAppReviewSteps smartAppReviewSteps, int i) {
        this.mode = i;
        this.steps = smartAppReviewSteps;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        smartAppReviewSteps smartAppReviewSteps = this.steps;
        switch (i) {
            case 0: {
                smartAppReviewSteps current = smartAppReviewSteps.instance;
                // Failures while recording are swallowed so that the dialog is dismissed even if
                // either call throws.
                try {
                    SuperFeedUtils.markStep(smartAppReviewSteps.getActivity(), 25);
                    LocaleUtils2.setFlag(smartAppReviewSteps.getActivity(), Boolean.FALSE);
                } catch (Exception unused) {
                }
                smartAppReviewSteps.dismiss();
                return;
            }
            default: {
                smartAppReviewSteps current2 = smartAppReviewSteps.instance;
                smartAppReviewSteps.dismiss();
                return;
            }
        }
    }
}
