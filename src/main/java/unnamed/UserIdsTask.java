package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the side (1 yes, 2 no) that each of the given commenters took on a daily debate, as a map
 * of user id to side. Users without a vote are left out; a refused request gives an empty map.
 */
public final class UserIdsTask implements Callable {
    public final Context context;
    public final int debateId;
    public final LinkedHashSet userIds;

    public UserIdsTask(Context context, int debateId, LinkedHashSet userIds) {
        this.context = context;
        this.debateId = debateId;
        this.userIds = userIds;
    }

    @Override
    public final Object call() throws Exception {
        JSONArray users = new JSONArray();
        for (Object id : this.userIds) {
            users.put(id);
        }
        JSONObject json = NewsApi.requestApi(this.context, "dailyDebate.php",
                new JSONObject().put("action", "stances").put("id", this.debateId).put("users", users), false);
        HashMap<Integer, Integer> stances = new HashMap<>();
        JSONObject map = json.optInt("ok") == 1 ? json.optJSONObject("stances") : null;
        if (map != null) {
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    int side = map.optInt(key);
                    if (side == 1 || side == 2) {
                        stances.put(Integer.parseInt(key), side);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return stances;
    }
}
