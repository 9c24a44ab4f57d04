/*
 * Sends a vote in a two-sided duel to the server and, on success, copies the new vote counts and
 * the user's own vote back into the duel object. call() makes the request once per invocation. It
 * returns the updated duel, or null when the reply's ok field is not 1.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class VoteTask implements Callable {

    public final VideoCardHolder session;
    public final Context ctx;
    public final DuelInfo duel;
    public final int choiceId;

    public VoteTask(VideoCardHolder session, Context ctx, DuelInfo duel, int choiceId) {
        this.session = session;
        this.ctx = ctx;
        this.duel = duel;
        this.choiceId = choiceId;
    }

    @Override
    public final Object call() throws
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException,
            JSONException {

        int newsId = session.itemId;
        boolean cached = ApiClient.cacheEnabled;

        DuelInfo duel = this.duel;

        // The payload carries the holder's item id under news, the two sides' ids under a and b,
        // and the chosen id under choice.
        JSONObject payload = new JSONObject()
                .put("news", newsId)
                .put("a", duel.sideA.id)
                .put("b", duel.sideB.id)
                .put("choice", choiceId);

        JSONObject response = ApiClient.requestApi(ctx, "duelVote.php", payload, false);
        // optInt gives 0 for a missing or non-numeric ok, so any reply without ok equal to 1
        // returns null and leaves the duel untouched.
        if (response.optInt("ok") != 1) {
            return null;
        }

        // optInt turns missing fields into 0, so a reply with ok 1 but no counts still overwrites
        // all three fields.
        duel.votesA = response.optInt("votes_a");
        duel.votesB = response.optInt("votes_b");
        duel.userVote = response.optInt("mine");

        // The duel passed in is changed in place and returned, so any other holder of that object
        // sees the new counts.
        return duel;
    }
}
