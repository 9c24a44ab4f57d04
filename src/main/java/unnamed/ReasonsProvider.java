package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * The preset reasons of the news report dialog, in the order of ClickDispatcher2's news reason
 * actions 1 to 8, then 9 for a reason of the user's own.
 */
public final class ReasonsProvider {
    public static final int[] REASON_LABELS = {2131953593, 2131954046, 2131952366, 2131951941,
            2131952022, 2131953132, 2131951826, 2131952227};

    public static ArrayList<ReportReasonAction> loadReasons(Context context) {
        ArrayList<ReportReasonAction> reasons = new ArrayList<>();
        for (int i = 0; i < REASON_LABELS.length; i++) {
            reasons.add(new ReportReasonAction(i + 1, context.getString(REASON_LABELS[i])));
        }
        reasons.add(new ReportReasonAction(9, context.getString(R.string.report_reason_other)));
        return reasons;
    }
}
