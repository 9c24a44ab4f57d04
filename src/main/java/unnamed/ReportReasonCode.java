package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * A reason a user can report content for: its code (sent with the report), label and icon. Code 0
 * is the cancel row, code 9 asks for the user's own words.
 */
public final class ReportReasonCode {
    public final int code;
    public final String label;
    public final int iconRes;
    /** The row's view type in the reasons list. */
    public final int type;

    public ReportReasonCode(int code, String label, int iconRes, int type) {
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
        this.type = type;
    }

    /** The reasons in the order the report sheets list them, the cancel row last. */
    public static ArrayList<ReportReasonCode> getReasons(Context context) {
        int[] labels = {R.string.core_report_spam, R.string.core_report_harassment, R.string.core_report_hate,
                R.string.core_report_violence, R.string.core_report_sexual, R.string.core_report_false,
                R.string.core_report_scam, R.string.core_report_off_topic, R.string.report_reason_other};
        ArrayList<ReportReasonCode> reasons = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            reasons.add(new ReportReasonCode(i + 1, context.getString(labels[i]), R.drawable.ic_report_flag, 0));
        }
        reasons.add(new ReportReasonCode(0, context.getString(R.string.core_report_cancel), R.drawable.core_report_cancel, 0));
        return reasons;
    }
}
