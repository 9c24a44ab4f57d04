package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.util.concurrent.TimeUnit;

/**
 * Asks Play Integrity for a token bound to a nonce, waiting at most timeoutMs; null when none comes
 * (no Play services, a timeout or a refusal), and the server then refuses what needed it.
 */
public abstract class TokenFetcher {

    public static String fetch(long timeoutMs, String nonce, Context context) {
        try {
            IntegrityTokenRequest request = IntegrityTokenRequest.builder().setNonce(nonce).build();
            IntegrityTokenResponse response = Tasks.await(
                    IntegrityManagerFactory.create(context.getApplicationContext()).requestIntegrityToken(request),
                    timeoutMs, TimeUnit.MILLISECONDS);
            return response == null ? null : response.token();
        } catch (Exception e) {
            return null;
        }
    }
}
