/*
 * Routes clicks on SourceNewsProfile by kind. Follow and unfollow go through the activity's static
 * updateFollowState with the current source. Retry swaps the empty view back to the news list
 * before reloading, and the footer starts SourceProfileActivity with the source as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.SourceNewsProfile;
import com.example.hmo.bns.SourceProfileActivity;

/**
 * Clicks of SourceNewsProfile: 0 follows and 1 unfollows the source, 2 (retry) loads the news
 * again for the current query, 3 (footer) opens the source's profile, 4 goes back.
 */
public final class SourceNewsProfileClickListener implements View.OnClickListener {
    public final SourceNewsProfile activity;
    public final int kind;

    public SourceNewsProfileClickListener(SourceNewsProfile activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SourceNewsProfile activity = this.activity;
        switch (this.kind) {
            case 0:
                SourceNewsProfile.updateFollowState(activity, activity.source, true);
                return;
            case 1:
                SourceNewsProfile.updateFollowState(activity, activity.source, false);
                return;
            case 2:
                // The empty view is hidden and the list shown first, so the reloaded news appears
                // in a visible list instead of behind the empty state.
                activity.emptyView.setVisibility(View.GONE);
                activity.newsList.setVisibility(View.VISIBLE);
                activity.reloadWithQuery(activity.query);
                return;
            case 3:
                // If the profile screen cannot be started, the exception is swallowed and the
                // click does nothing.
                try {
                    Intent intent = new Intent(activity, SourceProfileActivity.class);
                    intent.putExtra("source", activity.source);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                return;
            // Kind 4 and any higher kind end up here.
            default:
                activity.onBackPressed();
                return;
        }
    }
}
