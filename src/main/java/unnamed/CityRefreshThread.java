package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;

import org.json.JSONObject;

/**
 * Sends a change of the user's primary town to the backend, off the main thread, so that a later
 * sync of the followed towns brings the same primary town back. Kind 1: the town became the primary
 * one (it stays followed). Kind 0: the primary town was removed and no followed town of the country
 * took its place, so the backend drops it as followed and as primary.
 */
public final class CityRefreshThread extends Thread {
    public final int kind;
    public final Context context;
    public final City city;

    public CityRefreshThread(int kind, Context context, City city) {
        this.kind = kind;
        this.context = context;
        this.city = city;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = ServerApi.baseRequest(this.context);
            body.put("city", this.city.getId());
            switch (this.kind) {
                case 1:
                    body.put("follow", 1);
                    body.put("primary", 1);
                    break;
                default:
                    body.put("follow", 0);
                    body.put("primary", 0);
                    break;
            }
            ServerApi.call("followCity", body, false, 15);
        } catch (Exception ignored) {
        }
    }
}
