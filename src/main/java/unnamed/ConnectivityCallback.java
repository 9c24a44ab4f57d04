package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.example.hmo.bns.DashboardActivity;

/**
 * The dashboard's network watch while it is started: when a network comes back after a load that
 * found none, the feed is loaded again.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final DashboardActivity activity;
    public final int kind;

    public ConnectivityCallback(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        final DashboardActivity activity = this.activity;
        UiScheduler.handler.post(() -> DashboardActivity.hideRefreshHint(activity));
    }
}
