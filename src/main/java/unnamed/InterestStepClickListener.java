/*
 * Click handler for the onboarding interest step. Kind 0 marks step 13 and logs how many interests
 * were picked, then closes the popup. If an activity is still present and the selection is not
 * empty, it also runs a ContextListTask on a copy of the selection, followed by an
 * ActivityRunnable, through BackgroundTasks.runInSerial. Any other kind marks step 14 and only
 * closes the popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.pops.Pop_InterestStep;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class InterestStepClickListener implements View.OnClickListener {
    public final int kind;
    public final Pop_InterestStep step;

    public InterestStepClickListener(Pop_InterestStep pop_InterestStep, int kind) {
        this.kind = kind;
        this.step = pop_InterestStep;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Pop_InterestStep pop_InterestStep = this.step;
        switch (kind) {
            case 0:
                SuperFeedUtils.markStepOnce(pop_InterestStep.getActivity(), 13);
                Activity activity = pop_InterestStep.getActivity();
                // Event parameters alternate key and value: kind, count and from.
                Object[] objArr = new Object[6];
                objArr[0] = "kind";
                objArr[1] = "interests";
                objArr[2] = "count";
                AbstractCollection selected = pop_InterestStep.selectedInterests;
                objArr[3] = Integer.valueOf(selected.size());
                objArr[4] = "from";
                objArr[5] = "onboarding";
                AnalyticsHelper.logEvent(activity, "interests_chosen", objArr);
                // The activity is captured before dismissAllowingStateLoss, because a detached
                // fragment returns null from getActivity.
                Activity activity2 = pop_InterestStep.getActivity();
                pop_InterestStep.dismissAllowingStateLoss();
                if (activity2 != null && !selected.isEmpty()) {
                    // The selection is copied, so the background task works on a list that is
                    // separate from the popup's collection.
                    ArrayList arrayList = new ArrayList(selected);
                    Context applicationContext = activity2.getApplicationContext();
                    BackgroundTasks.runInSerial(new ContextListTask(0, applicationContext, arrayList), new ActivityRunnable(activity2, 5));
                    return;
                }
                return;
            default:
                SuperFeedUtils.markStepOnce(pop_InterestStep.getActivity(), 14);
                pop_InterestStep.dismissAllowingStateLoss();
                return;
        }
    }
}
