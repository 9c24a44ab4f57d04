/*
 * Handles the two buttons of the topic step dialog, chosen by mode. Mode 0 marks step 10, logs how
 * many topics were chosen and dismisses the dialog. If anything was picked, it then runs a
 * ContextListTask and a FollowOfferCallback in series over the chosen Topic objects. Any other
 * mode marks step 11 and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.pops.Pop_TopicStep;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.ArrayList;

public final class TopicStepClickListener implements View.OnClickListener {

  public final int mode;
  public final Pop_TopicStep step;

  public TopicStepClickListener(Pop_TopicStep step, int mode) {
    this.mode = mode;
    this.step = step;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0:
        int l = Pop_TopicStep.FLAG_NONE;
        SuperFeedUtils.markStep(step.getActivity(), 10);
        final Activity act = this.step.getActivity();
        Object[] data = new Object[]{
            "kind",
            "topics",
            "count",
            step.selectedTopics.size(),
            "from",
            "onboarding"
        };
        AnalyticsHelper.logEvent(act, "interests_chosen", data);
        // The activity is read before dismissing, and the null check below covers a step that is
        // no longer attached.
        final Context ctx = this.step.getActivity();
        this.step.dismissAllowingStateLoss();
        if (ctx != null) {
          if (!step.selectedTopics.isEmpty()) {
            ArrayList selectedTopics = new ArrayList();
            final ArrayList topics = step.topics;
            // Walks the full topic list, so chosen topics keep its order, and selected ids missing
            // from it are dropped.
            for (Object o : topics) {
              final Topic topic = (Topic) o;
              if (step.selectedTopics.contains(topic.getId())) {
                selectedTopics.add(topic);
              }
            }
            // The task receives the application context, which outlives the dismissed dialog.
            final Context appCtx = ctx.getApplicationContext();
            BackgroundTasks.runInSerial(new ContextListTask(1, appCtx, selectedTopics),
                   new FollowOfferCallback(ctx, appCtx, selectedTopics, 12));
          }
        }
        break;

      default:
        l = Pop_TopicStep.FLAG_NONE;
        SuperFeedUtils.markStep(step.getActivity(), 11);
        step.dismissAllowingStateLoss();
        break;
    }
  }
}
