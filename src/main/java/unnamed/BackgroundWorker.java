package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundWorker extends Thread {

    public final int mode;
    public final Object payload;

    /**
     * mode must be 0 or 1; any other value does nothing.
     */
    public BackgroundWorker(int mode, ThemedActivity activity) {
        this.mode = mode;
        payload = activity;
    }


    @Override
    public final void run() {
        // Mode 1 casts payload to DashboardActivity, so mode-1 workers must be built with one.
        switch (mode) {
            case 0: {
                // Every failure here is swallowed, including a null user, so the thread simply
                // ends without any report.
                try {
                    ThemedActivity context = (ThemedActivity) payload;
                    User currentUser = User.loadCurrentUser(context);
                    // The request is sent only for a user with a non-empty email.
                    if (!currentUser.getEmail().isEmpty()) {
                        boolean cacheEnabled = ServerApi.cacheEnabled;
                        JSONObject requestBody = new JSONObject();
                        try {
                            requestBody.put("email", currentUser.getPrivatekey());
                        } catch (JSONException jsonError) {
                            // ignore
                        }
                        Boolean useLegacy = false;
                        int timeout = 10;
                        ServerApi.postServerData(
                                "https://api.service.example/data/gen03/v01/lastConnect.php",
                                requestBody,
                                useLegacy,
                                timeout
                        );
                    }
                } catch (Exception ex) {
                }
                break;
            }
            case 1: {
                DashboardActivity activity = (DashboardActivity) payload;
                int cityId = LocaleUtils2.getInstance(activity).getCityId();
                City cityObj = null;

                boolean cacheEnabled = ServerApi.cacheEnabled;

                // Any network, parse or missing-key failure leaves cityObj null. Nothing is then
                // saved or reset.
                try {
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("idcity", cityId);
                    } catch (JSONException jsonError) {
                        // silently ignore
                    }
                    String response = ServerApi.postServerData(
                            "https://api.service.example/data/gen03/v01/getCityByid.php",
                            requestBody,
                            true,
                            10
                    );

                    JSONObject cityJson = new JSONObject(response);
                    cityObj = new City();
                    cityObj.setId(cityJson.getInt("idcity"));
                    cityObj.setName(cityJson.getString("namecity"));
                    cityObj.setShortname(cityJson.getString("namecity"));
                    cityObj.setCountry(cityJson.getInt("countrycity"));
                    cityObj.setFollowers(cityJson.getInt("followerscity"));
                    cityObj.setState(cityJson.getString("state"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cityObj = null;
                }

                if (cityObj == null) {
                    break;
                }
                City.saveCity(activity, cityObj, true);

                // The stored cityId is reset to 0 only after the city has been saved.
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("cityId", 0);
                    editor.commit();
                } catch (Exception ex) {
                    // ignore
                }
                break;
            }
        }
    }
}
