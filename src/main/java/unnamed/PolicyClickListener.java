package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.tools.WebOageLoaderFAQ;

/**
 * The buttons of the policy centre: 0 asks the server whether a new ticket may be opened and then
 * opens the new ticket screen or the ticket limit notice, 1 opens the FAQ page, 2 loads the
 * tickets again.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final PolicyCenterActivity activity;
    public final int kind;

    public PolicyClickListener(PolicyCenterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                new ActionTask2(activity, 10).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            case 1:
                activity.startActivity(new Intent(activity, WebOageLoaderFAQ.class));
                return;
            default:
                activity.reloadItems();
        }
    }
}
