/*
 * Text watcher whose type picks what happens to target on each change: type 0 starts a topic
 * search on a FollowActivity, and any other type clears the phone field error on a
 * SignUpPhoneFragment. Only onTextChanged acts. Target must be the class that the type expects, or
 * the cast fails.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;

public final class FieldTextWatcher implements TextWatcher {

    public final int type;

    public FieldTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onTextChanged(CharSequence charSequence, int s, int i, int j) {
        switch (this.type) {
            case 0: {
                FollowActivity followActivity = (FollowActivity) target;
                int unset = FollowActivity.UNSET;
                String trim = followActivity.lastQuery = charSequence.toString().trim();
                // The previous search's activity gets locationRequested set before the new task
                // replaces that search in unusedState.
                TopicSearchTask previousTask = followActivity.unusedState;
                if (previousTask != null) {
                    previousTask.activity.locationRequested = true;
                }
                TopicSearchTask topicSearchTask = new TopicSearchTask(followActivity, trim, 2);
                topicSearchTask.executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                followActivity.unusedState = topicSearchTask;
                break;
            }
            default: {
                SignUpPhoneFragment fragment = (SignUpPhoneFragment) target;
                int defaultValue = SignUpPhoneFragment.DEFAULT;
                // The error is cleared once at least one character is present; emptying the field
                // leaves any error as it is.
                if (charSequence.length() >= 1) {
                    fragment.phoneLayout.setError(null);
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
