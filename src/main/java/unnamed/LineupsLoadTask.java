/*
 * Fetches one team's lineup for the match attached to the fragment's news in doInBackground,
 * replaces that team's stored players with it, then in onPostExecute appends the players to the
 * fragment's list for that team and refreshes its adapter and the shared empty view.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.fragments.LineupsMatchFragment;
import com.example.hmo.bns.models.Schedule;
import com.example.hmo.bns.models.Team;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one team's lineup for the lineups tab: kind 1 the home team into the first list, kind 0
 * the away team into the second.
 */
public final class LineupsLoadTask extends BackgroundTask4 {
    public final LineupsMatchFragment fragment;
    public final int kind;

    public LineupsLoadTask(LineupsMatchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The list is created before the try, so a failure at any step still returns the players
        // parsed so far, possibly none, and onPostExecute never gets null.
        ArrayList<LineupPlayer> players = new ArrayList<>();
        try {
            Schedule game = this.fragment.news.getGame();
            Team team = this.kind == 1 ? game.getHometeam() : game.getAwayteam();
            JSONObject body = ServerApi.baseRequest(this.fragment.getActivity());
            body.put("match", game.getMatchId());
            body.put("team", team.getTeamId());
            JSONArray items = ServerApi.array(ServerApi.call("fetchMatchLineups", body, true, 15));
            for (int i = 0; i < items.length(); i++) {
                // Entries that are not JSON objects come back null from optJSONObject and are
                // skipped.
                JSONObject item = items.optJSONObject(i);
                if (item != null) players.add(LineupPlayer.parse(item));
            }
            // These two lines run only when the whole fetch and parse succeeded, so a failed call
            // leaves the team's previous players in place.
            team.getPlayersList().clear();
            team.getPlayersList().addAll(players);
        } catch (Exception ignored) {
        }
        return players;
    }

    @Override
    public final void onPostExecute(Object result) {
        LineupsMatchFragment fragment = this.fragment;
        // Same choice of team as in doInBackground: kind 1 is the home list, any other kind the
        // away list.
        ArrayList items = this.kind == 1 ? fragment.firstItems : fragment.secondItems;
        items.addAll((ArrayList) result);
        try {
            if (this.kind == 1) {
                fragment.firstAdapter.notifyDataSetChanged();
            } else {
                fragment.secondAdapter.notifyDataSetChanged();
            }
            // Both lists are checked, so the empty view stays hidden while either team has
            // players, for example 11 home and 0 away.
            boolean empty = fragment.firstItems.isEmpty() && fragment.secondItems.isEmpty();
            fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
    }
}
