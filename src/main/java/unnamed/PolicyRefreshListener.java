package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.PolicyCenterActivity;

/**
 * Pull to refresh on the policy centre loads the tickets again.
 */
public final class PolicyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PolicyCenterActivity activity;
    public final int kind;

    public PolicyRefreshListener(PolicyCenterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        activity.reloadItems();
    }
}
