package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Tells the server about a change made on the device, on its own thread. Kind 0: the reader blocked
 * user (block 0) or unblocked it (block 1); the local block table is already updated. Kind 2: the
 * reader with id uid picked another country and edition, which the account now follows (nothing is
 * sent without a signed-in reader). Every failure is swallowed.
 */
public final class UserSyncThread extends Thread {
    public final Context context;
    public final User user;
    public final String uid;
    public final int block;
    public final int kind;

    public UserSyncThread(Context context, User user, int block, int kind) {
        this.context = context;
        this.user = user;
        this.uid = null;
        this.block = block;
        this.kind = kind;
    }

    public UserSyncThread(String uid, Context context, int kind) {
        this.context = context;
        this.user = null;
        this.uid = uid;
        this.block = 0;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            switch (this.kind) {
                case 0: {
                    JSONObject body = ServerApi.baseRequest(context);
                    body.put("user", this.user.getId());
                    body.put("u_public", this.user.getPublickey());
                    body.put("block", this.block == 0 ? 1 : 0);
                    ServerApi.call("blockUser", body, false, 15);
                    return;
                }
                default:
                    if (this.uid == null || this.uid.isEmpty()) {
                        return;
                    }
                    CityApi.updateFollowedLanguageCountry(AppSettings.getCountryId(context), context, AppSettings.getEditionId(context));
                    return;
            }
        } catch (Exception ignored) {
        }
    }
}
