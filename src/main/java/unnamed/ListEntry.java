package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * A reason to report an ad (the ad report sheet): its id, the action the sheet takes (1 to 6 a
 * fixed reason, 9 the user's own words), its label and view type.
 */
public final class ListEntry {
    public final int id;
    public final int action;
    public final String text;
    public final int viewType;

    public ListEntry(int id, int action, String text, int viewType) {
        this.id = id;
        this.action = action;
        this.text = text;
        this.viewType = viewType;
    }

    /** The reasons in sheet order; their labels are the texts the report sends. */
    public static ArrayList<ListEntry> loadAll(Context context) {
        int[] labels = {R.string.ad_reason_not_relevant, R.string.ad_reason_inappropriate, R.string.ad_reason_repetitive, R.string.ad_reason_covers_content, R.string.ad_reason_misleading, R.string.ad_reason_low_quality};
        ArrayList<ListEntry> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            list.add(new ListEntry(i + 1, i + 1, context.getString(labels[i]), 0));
        }
        list.add(new ListEntry(9, 9, context.getString(R.string.report_reason_other), 0));
        return list;
    }
}
