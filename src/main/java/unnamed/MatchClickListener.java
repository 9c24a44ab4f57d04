package unnamed;

import android.view.View;

import com.example.hmo.bns.DetailsMatch;
import com.example.hmo.bns.models.Team;

/**
 * Clicks of the match screen: kind 0 goes back, kind 1 follows or unfollows the home team and
 * kind 2 the away team (stored locally, sent to the server, star redrawn).
 */
public final class MatchClickListener implements View.OnClickListener {
    public final DetailsMatch activity;
    public final int kind;

    public MatchClickListener(DetailsMatch activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DetailsMatch activity = this.activity;
        if (this.kind == 0) {
            activity.onBackPressed();
            return;
        }
        boolean home = this.kind == 1;
        try {
            Team team = home ? activity.news.getGame().getHometeam() : activity.news.getGame().getAwayteam();
            AppDatabase.getInstance(activity);
            boolean followed = AppDatabase.isTeamFollowed(team);
            if (followed) {
                AppDatabase.unfollowTeam(team);
            } else {
                AppDatabase.followTeam(team);
            }
            // Action 0 follows on the server, 1 unfollows.
            new TeamFollowThread(activity.getApplicationContext(), team, followed ? 1 : 0).start();
            if (home) {
                if (followed) activity.setPrimaryInactive(); else activity.setPrimaryActive();
            } else {
                if (followed) activity.setSecondaryInactive(); else activity.setSecondaryActive();
            }
        } catch (Exception ignored) {
        }
    }
}
