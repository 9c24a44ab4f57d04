/*
 * Delivers the result of an asynchronous request to either a debate screen or a note dialog, and
 * kind chooses the branch: 0 treats the result as vote counters, and any other value treats it as
 * a posted review. For a vote, it copies the new totals into the activity's debate and into the
 * shared social cache, logs the event and redraws the screen. For a note, it updates the dialog,
 * caches the review and reports success or the server's error through a toast. Both branches clear
 * the owner's in-progress flag first, so another attempt can start even when the outcome is
 * discarded.
 */
package unnamed;

import android.content.Context;

import android.view.View;
import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.pops.pop_add_note;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import okhttp3.OkHttpClient;

/**
 * firstValue and secondValue mean different things for each kind: for a vote they are the chosen
 * option and the key used for tracking and the social cache, and for a note they are the cache key
 * and the note's key.
 */
public final class ActionResultCallback implements BitmapCallback2 {
   public final int kind;
   public final Object target;
   public final Context context;
   public final int firstValue;
   public final int secondValue;

   public ActionResultCallback(Object target, Context context, int firstValue, int secondValue, int kind) {
      this.kind = kind;
      this.target = target;
      this.context = context;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final void onComplete(Object result) {
      switch (this.kind) {
         case 0:
            DebateActivity activity = (DebateActivity)this.target;
            UserStateCounters counters = (UserStateCounters)result;
            activity.voting = false;
            // A null result means the request failed, so only the offline toast is shown and the
            // debate is left as it was.
            if (counters == null) {
               String message = this.context.getString(R.string.offline_toast);
               OkHttpClient client = LocaleUtils2.httpClient;
               Toaster.show(this.context, message, false, null, null);
            } else {
               DailyDebate debate = activity.debate;
               debate.yes = counters.stateOneCount;
               debate.no = counters.stateTwoCount;
               // The total is recomputed from the two counts rather than taken from the result;
               // for example, 12 yes and 8 no give 20.
               debate.total = debate.yes + debate.no;
               activity.debate.mine = this.firstValue;

               // Failures in tracking or in the review prompt are swallowed, so they never stop
               // the cached counters and the screen from being updated below.
               try {
                  Context appContext = this.context;
                  SuperFeedUtils.trackEvent(15, this.secondValue, this.firstValue, appContext, null);
                  SuperFeedUtils.flushQueue(this.context, true);
                  SuperFeedUtils.markStep(this.context, 20);
                  InAppReview.actionCount++;
                  InAppReview.maybeRequestReview(this.context);
               } catch (Exception e) {
               }

               // Keeps the shared cached counters in step with the returned numbers, including the
               // third count that the debate does not hold, so other readers of the cache see the
               // new vote.
               UserStateCounters cached = BackgroundTasks.getSocial(this.secondValue);
               if (cached != null) {
                  cached.stateOneCount = counters.stateOneCount;
                  cached.stateTwoCount = counters.stateTwoCount;
                  cached.stateThreeCount = counters.stateThreeCount;
                  cached.state = this.firstValue;
               }

               // Binding is skipped while the activity is finishing, since its views may already
               // be gone.
               if (!activity.isFinishing()) {
                  activity.bindDebate();
                  activity.adapter.notifyDataSetChanged();
               }
            }
            break;
         default:
            pop_add_note dialog = (pop_add_note)this.target;
            Review review = (Review)result;
            dialog.isSubmitting = false;
            // Once the dialog is detached, being removed or its activity is finishing, nothing on
            // it is touched.
            if (dialog.getActivity() == null || dialog.isRemoving() || dialog.getActivity().isFinishing()) {
               break;
            }

            dialog.clearButton.setVisibility(View.GONE);
            dialog.updateSubmitState();
            // Success needs a review with a positive id; a null review, or an id of zero or less,
            // falls through to the error handling.
            if (review != null && review.id > 0) {
               UserStateCounters cachedCounters = BackgroundTasks.getSocial(this.firstValue);
               if (cachedCounters != null) {
                  cachedCounters.notes.put(this.secondValue, review);
               }

               LocaleUtils2.showToast(this.context, this.context.getString(R.string.note_posted));
               CommentDeleteTask listener = dialog.noteListener;
               if (listener != null) {
                  listener.run();
               }

               // Allowing state loss lets the dialog close even after the activity has saved its
               // state.
               dialog.dismissAllowingStateLoss();
               break;
            }

            String error;
            if (review == null) {
               error = "";
            } else {
               error = review.error;
            }

            // Stops with a NullPointerException when a returned review has a null error.
            error.getClass();
            int reason = 1;
            // Maps the error code to a reason index: "too_short" keeps the initial 1, and any
            // unknown code, including the empty one from a null review, gives -1.
            switch (error) {
               case "own_comment":
                  reason = 0;
                  break;
               case "too_short":
                  break;
               case "limit":
                  reason = 2;
                  break;
               case "duplicate":
                  reason = 3;
                  break;
               default:
                  reason = -1;
                  break;
            }

            // Reason -1 keeps the offline message, so a null review shows the same toast as a
            // failed network request.
            int messageId = R.string.offline_toast;
            switch (reason) {
               case 0:
                  messageId = R.string.note_own_comment;
                  break;
               case 1:
                  messageId = R.string.note_too_short;
                  break;
               case 2:
                  messageId = R.string.note_limit;
                  break;
               case 3:
                  messageId = R.string.note_duplicate;
                  break;
               default:
                  break;
            }

            LocaleUtils2.showToast(this.context, this.context.getString(messageId));
            break;
      }
   }
}
