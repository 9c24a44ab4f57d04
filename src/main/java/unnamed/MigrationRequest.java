package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Moves the signed-in account (its private key) to the Google address the user picked; runs in
 * the background and answers the server's JSON (the account's new "uemail").
 */
public final class MigrationRequest implements Callable {
    public final String email;
    public final String privatekey;
    public final int kind;

    public MigrationRequest(String email, String privatekey, int kind) {
        this.email = email;
        this.privatekey = privatekey;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("token", this.privatekey);
        body.put("email", this.email);
        body.put("kind", this.kind);
        return new JSONObject(ServerApi.call("migrateAccount", body, false, 20));
    }
}
