/*
 * Background thread that sends a team follow or unfollow request: action 0 posts to the follow
 * endpoint and any other value to the unfollow endpoint. Both branches build the same JSON body of
 * the current user's private key as token, the team id and the country from LocaleUtils2, then
 * post it through ServerApi.postServerData. Errors are swallowed at each step, so the thread ends
 * without retry or notice.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Team;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class TeamFollowThread extends Thread {
    public final int action;
    public final Context context;
    public final Team team;

    public TeamFollowThread(Context context, Team team, int action) {
        this.action = action;
        this.context = context;
        this.team = team;
    }

    @Override
    public final void run() {
        int i = this.action;
        Team team = this.team;
        Context context = this.context;
        // Falls back to an empty token when no user or key can be loaded, so the request is still
        // sent.
        String str = "";
        switch (i) {
            case 0:
                try {
                    str = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception e) {
                }
                try {
                    boolean z = ServerApi.cacheEnabled;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // A JSON error stops filling the body at that field, but the partly filled
                        // object is still posted.
                        jSONObject.put("token", str);
                        jSONObject.put("team", team.getTeamId());
                        jSONObject.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException e3) {
                    }
                    ServerApi.postServerData("https://read.newsfeed.example/data/gen03/v01/followTeam.php", jSONObject, Boolean.FALSE, 10);
                    return;
                } catch (Exception e4) {
                    return;
                }
            default:
                try {
                    str = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception e) {
                }
                try {
                    boolean z = ServerApi.cacheEnabled;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("token", str);
                        jSONObject.put("team", team.getTeamId());
                        jSONObject.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException e3) {
                    }
                    // Same request as action 0 apart from the endpoint path.
                    ServerApi.postServerData("https://read.newsfeed.example/data/gen03/v01/unfollowTeam.php", jSONObject, Boolean.FALSE, 10);
                    return;
                } catch (Exception e4) {
                    return;
                }
        }
    }
}
