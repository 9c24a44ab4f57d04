/*
 * One lineup entry read from a JSON object, with fields that default to 0 and "" when absent.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One player of a team's lineup: shirt number, name and position.
 */
public final class LineupPlayer implements Serializable {
    public static final long serialVersionUID = 1495637L;
    public int number;
    public String name = "";
    public String position = "";

    public static LineupPlayer parse(JSONObject json) {
        LineupPlayer player = new LineupPlayer();
        // optInt gives 0 for a missing or non-numeric "number".
        player.number = json.optInt("number");
        // The "" fallbacks keep name and position non-null, so the adapter can call isEmpty on
        // them.
        player.name = json.optString("name", "");
        player.position = json.optString("position", "");
        return player;
    }
}
