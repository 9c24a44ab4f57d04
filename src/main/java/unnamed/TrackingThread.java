package unnamed;

import org.json.JSONObject;

/**
 * Sends one step of the sign-up funnel (kind 1: the step's name, as AppSettings.trackSignUp stores
 * it in TrackingSignUp) to the backend with the user's key, edition and country, off the calling
 * thread; failures are ignored.
 */
public final class TrackingThread extends Thread {
    public final String step;
    public final int kind;
    public final int attempt;

    public TrackingThread(String step, int kind, int attempt) {
        this.step = step;
        this.kind = kind;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = ServerApi.baseRequest(null);
            body.put("step", this.step);
            body.put("kind", this.kind);
            ServerApi.requestApi(null, "trackSignUp.php", body, false);
        } catch (Exception ignored) {
        }
    }
}
