package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;

import org.json.JSONObject;

/**
 * Tells the backend about a town the user no longer follows, off the main thread. Kind 1 (the only
 * one the app starts) sends the unfollow of the town; the backend's answer is not read.
 */
public final class CityThread extends Thread {
    public final int kind;
    public final Context context;
    public final City city;

    public CityThread(int kind, Context context, City city) {
        this.kind = kind;
        this.context = context;
        this.city = city;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default:
                try {
                    JSONObject body = ServerApi.baseRequest(this.context);
                    body.put("city", this.city.getId());
                    body.put("follow", 0);
                    ServerApi.call("followCity", body, false, 15);
                } catch (Exception ignored) {
                }
        }
    }
}
