/*
 * Runs one fire-and-forget job on its own thread. The action code given at construction picks the
 * job, and value is its single integer argument. Codes 0 and 1 post the current user's private key
 * with a news id or a post id. Codes 2 and 3 store the default browser or the font size in the
 * default shared preferences. Any other code follows the city whose id is value, fetching the city
 * only when it is not already followed. Each step catches its own exceptions, so a failure ends
 * that step silently and never reaches the thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask extends Thread {

    public final int action;
    public final Context context;
    public final int value;

    public BackgroundTask(Context context, int ipvalue, int act) {
        this.action = act;
        this.context = context;
        this.value = ipvalue;
    }

    @Override
    public final void run() {
        int act = this.action;
        Context context1 = this.context;
        int ipvalue = this.value;
        switch (act) {
            case 0:
                // This starts empty so the request is still sent, with an empty email field, when
                // loading the user or reading its key throws.
                String pKey = "";
                try {
                    pKey = User.loadCurrentUser(context1).getPrivatekey();
                } catch (Exception e) {
                }
                try {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("email", pKey);
                        params.put("news", ipvalue);
                    } catch (JSONException e) {
                    }
                    NewsApi.postJson("https://read.newsreader.example/data/gen03/v01/partagenews.php", params, Boolean.FALSE, 10);
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    // The SharePost flag is saved before and apart from the request, so it stays
                    // set even if the post fails.
                    LocaleUtils2.saveValue(context1, "SharePost", "1");
                } catch (Exception e) {
                }
                try {
                    // Unlike case 0, a null user here skips the whole request: getPrivatekey
                    // throws a NullPointerException, which the inner JSONException catch does not
                    // handle, so it lands in the outer catch.
                    User mCurrentUser = User.loadCurrentUser(context1);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("email", mCurrentUser.getPrivatekey());
                        params.put("post", ipvalue);
                    } catch (JSONException e) {
                    }
                    NewsApi.postJson("https://read.newsreader.example/data/gen03/v01/partagepost.php", params, Boolean.FALSE, 10);
                } catch (Exception e) {
                }
                return;
            case 2:
                try {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context1);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("defaultbrowser", ipvalue);
                    // commit writes synchronously, which does not block the UI because this runs
                    // on its own thread.
                    editor.commit();
                } catch (Exception e) {

                }
                return;
            case 3:
                try {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context1);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("fontSize", ipvalue);
                    editor.commit();
                } catch (Exception e) {

                }
                return;
            default:
                try {
                    // An already-followed city needs no network lookup. A null lookup result saves
                    // nothing.
                    if (City.isFollowed(context1, ipvalue)) {
                        return;
                    }
                    City ct = NewsApi.getCity(String.valueOf(ipvalue));
                    if (ct != null) {
                        City.saveCity(context1, ct, true);
                    }
                } catch (Exception e) {

                }
                return;
        }
    }
}
