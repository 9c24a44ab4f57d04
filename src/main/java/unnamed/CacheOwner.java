package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.NotificationActivity;

/**
 * Holds the screen it was made for. On the notifications screen it is the pull-to-refresh
 * listener of the Activity feed, which a pull loads again from its first page; the post reader's
 * link handler (LinkTouchMovementMethod) only reads the screen back from value.
 */
public final class CacheOwner implements SwipeRefreshLayout.OnRefreshListener {
    public final Object value;

    public CacheOwner(Object value) {
        this.value = value;
    }

    @Override
    public final void onRefresh() {
        ((NotificationActivity) this.value).loadActivityFeed();
    }
}
