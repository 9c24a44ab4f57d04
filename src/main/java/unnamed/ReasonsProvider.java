package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * The preset reasons of the news report dialog, in the order of ClickDispatcher2's news reason
 * actions 1 to 8, then 9 for a reason of the user's own.
 */
public final class ReasonsProvider {
    public static final int[] REASON_LABELS = {R.string.report_reason_spam, R.string.report_reason_wrong_topic, R.string.report_reason_fake, R.string.report_reason_broken,
            R.string.report_reason_clickbait, R.string.report_reason_offensive, R.string.report_reason_adult, R.string.report_reason_duplicate};

    public static ArrayList<ReportReasonAction> loadReasons(Context context) {
        ArrayList<ReportReasonAction> reasons = new ArrayList<>();
        for (int i = 0; i < REASON_LABELS.length; i++) {
            reasons.add(new ReportReasonAction(i + 1, context.getString(REASON_LABELS[i])));
        }
        reasons.add(new ReportReasonAction(9, context.getString(R.string.report_reason_other)));
        return reasons;
    }
}
