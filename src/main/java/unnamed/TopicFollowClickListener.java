/*
 * Toggles following of an article topic when its label is clicked. It updates the label at once,
 * shows a toast on the first follow, logs a follow or unfollow analytics event, then queues a
 * background task to apply the change, whose outcome goes to FollowTopicResult. The label's tag
 * holds the current followed state. A one-element boolean array, which the caller may share,
 * records that the toast has been shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class TopicFollowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String fallbackTopicId;
    /**
     * Element 0 is set on the first follow, so the toast appears once per array.
     */
    public final boolean[] followedFlags;
    public final TextView label;
    public final int siteId;
    public final String topicId;
    public final String topicKind;
    public final int topicNumber;

    public TopicFollowClickListener(TextView textView, String str, boolean[] zArr, Activity activity2, String str2, int i, String str3, int i2) {
        this.label = textView;
        this.topicId = str;
        this.followedFlags = zArr;
        this.activity = activity2;
        this.topicKind = str2;
        this.topicNumber = i;
        this.fallbackTopicId = str3;
        this.siteId = i2;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.label;
        // True when the topic is being followed, false when unfollowed.
        boolean equals = true ^ Boolean.TRUE.equals(textView.getTag());
        String str = this.topicId;
        AppUiHelpers.updateChoiceView(textView, str, equals);
        ViewHelper.performClickFeedback(view, 4);
        Activity activity2 = this.activity;
        if (equals && !this.followedFlags[0]) {
            this.followedFlags[0] = true;
            Toaster.show(activity2, R.string.topic_followed_toast, false);
        }
        String str2 = this.topicKind;
        // An empty topicKind selects the numeric topicNumber as the logged id; otherwise
        // fallbackTopicId is used.
        String valueOf = "".equals(str2) ? String.valueOf(this.topicNumber) : this.fallbackTopicId;
        Context applicationContext = activity2.getApplicationContext();
        try {
            Bundle bundle = new Bundle();
            // Ids are cut to their first 100 characters, so a 130-character id keeps characters 0
            // to 99; the event is sent only when consent is granted.
            if (valueOf.length() > 100) {
                valueOf = valueOf.substring(0, 100);
            }
            bundle.putString("topic_id", valueOf);
            bundle.putString("topic_kind", str2);
            bundle.putString("edition", LocaleUtils2.getEditionCountry(applicationContext) + "_" + LocaleUtils2.getEditionLanguage(applicationContext));
            if (AnalyticsHelper.isConsentGranted()) {
                FirebaseAnalytics.getInstance(applicationContext).logEvent(equals ? "article_topic_follow" : "article_topic_unfollow", bundle);
            }
        } catch (Exception unused) {
        }
        // The background task is queued only after the label and analytics steps, and the result
        // handler receives the same label, topic id and new state.
        BackgroundTasks.runInSerial(new FollowTopicTask(applicationContext, this.siteId, str2, this.topicNumber, this.fallbackTopicId, str, equals), new FollowTopicResult(activity2, textView, str, equals));
    }
}
