package unnamed;

import com.example.hmo.bns.models.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One answer of the comment thread presence poll: the people writing in the thread, their total,
 * the seconds until the next poll (0 or less ends polling) and the cursor for the next call.
 */
public final class CommentTyping {
    public final ArrayList<User> users = new ArrayList<>();
    public int total;
    public int delaySeconds;
    public String cursor = "";

    public static CommentTyping parse(JSONObject json) {
        CommentTyping result = new CommentTyping();
        JSONArray array = json.optJSONArray("users");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.users.add(BnAdUtils.parseUser(item));
            }
        }
        result.total = json.optInt("total", result.users.size());
        result.delaySeconds = json.optInt("next", 0);
        result.cursor = json.optString("cursor", "");
        return result;
    }
}
