package unnamed;

import org.json.JSONObject;

/**
 * Records a search submitted on the search screen in the server's search log, which
 * ServerApi.getSearchLog reads back. Failures are dropped: the search itself goes on.
 */
public final class SearchLogThread extends Thread {
    public final int countryId;
    public final int languageId;
    public final int userId;
    public final String query;

    public SearchLogThread(int countryId, int languageId, int userId, String query) {
        this.countryId = countryId;
        this.languageId = languageId;
        this.userId = userId;
        this.query = query;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("country", this.countryId);
            body.put("langue", this.languageId);
            body.put("user", this.userId);
            body.put("q", this.query);
            ServerApi.call("saveSearchLog", body, false, 15);
        } catch (Exception ignored) {
        }
    }
}
