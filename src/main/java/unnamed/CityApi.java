/*
 * Fetches city suggestions from a backend and saves a user's followed language and country.
 * searchCities cleans up a comma-separated list of ids, posts keyword, country, language and ids
 * as JSON, and turns each element of the returned JSON array into a City wrapped in a CityItem.
 * updateFollowedLanguageCountry posts the current user's private key with a language id and a
 * country id. Both methods catch every exception, so callers never see network or parse failures.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CityApi {
    public static ArrayList searchCities(Context context, String query, String previousSelection) {
        // previousSelection must not be null, since this check runs outside the try block; an
        // empty value is sent as "0" so the ids field is never blank.
        if (previousSelection.isEmpty()) {
            previousSelection = "0";
        } else {
            // A trailing comma is removed, e.g. "12,34," becomes "12,34". The check looks at the
            // untrimmed last character, so "12," with a trailing space is left as it is.
            boolean endsWithComma = previousSelection.charAt(previousSelection.length() - 1) == ',';

            if (endsWithComma) {
                String trimmed = previousSelection.trim();
                previousSelection = trimmed.substring(0, trimmed.length() - 1);
            }
        }

        ArrayList outList = new ArrayList();

        String url = UrlBuilder.r("https", "api.backend.example", "data/gen03/v14/signup/searchCities.php");

        try {
            JSONObject params = new JSONObject();
            params.put("keyword", String.valueOf(query));
            String value = LocaleUtils2.u(context);
            params.put("country", value);
            value = LocaleUtils2.t(context);
            params.put("langue", value);
            params.put("ids", previousSelection);
            value = ServerApi.postServerData(url, params, Boolean.TRUE, 20);
            JSONArray responseArray = new JSONArray(value);

            for (int index = 0; index < responseArray.length(); index++) {
                JSONObject cityJson = responseArray.getJSONObject(index);
                City city = new City();
                // Each element needs idcity, namecity, region, countrycity and state. A missing
                // key throws inside the loop, so the list keeps only the cities parsed before that
                // element.
                int number = cityJson.getInt("idcity");
                city.setId(number);
                value = cityJson.getString("namecity");
                city.setName(value);
                // namecity fills both the name and the short name.
                value = cityJson.getString("namecity");
                city.setShortname(value);
                value = cityJson.getString("region");
                city.setRegion(value);
                number = cityJson.getInt("countrycity");
                city.setCountry(number);
                value = cityJson.getString("state");
                city.setState(value);

                CityItem item = new CityItem(city);
                outList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is empty when the request or the parse fails before the first element.
        return outList;
    }

    public static void updateFollowedLanguageCountry(int countryId, Context context, int langId) {
        String url = UrlBuilder.r("https", "api.backend.example", "data/gen03/v14/signup/updateUserFollowedLanguageCountry.php");
        try {
            JSONObject params = new JSONObject();
            // If no current user can be loaded, the dereference throws and the catch below
            // swallows it, so nothing is posted.
            String token = User.loadCurrentUser(context).getPrivatekey();
            params.put("token", token);
            params.put("langue", langId);
            params.put("country", countryId);
            ServerApi.postServerData(url, params, Boolean.TRUE, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
