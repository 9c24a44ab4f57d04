/*
 * Static one-line wrappers around newer Android platform APIs. They build credential requests and
 * a Google ID token option, request a credential, create a Gainmap from a Bitmap, set an
 * AudioTrack builder's context and set the pending-intent background activity start mode. Keeping
 * these calls in one class lets callers reach them through plain static methods. noOp and
 * emptyHook have empty bodies.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class PlatformApiCompat {
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }
    
    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }

    public static GetCredentialRequest.Builder createGetCredentialRequestBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }

    public static CredentialOption.Builder createGoogleIdOption(Bundle candidateQueryData, Bundle credentialRetrievalData) {
        // The option type is the Google ID token credential type string, and both bundles are
        // passed as given.
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", candidateQueryData, credentialRetrievalData);
    }

    public static void getCredential(CredentialManager credentialManager, ThemedActivity context, GetCredentialRequest getCredentialRequest, Executor executor, OutcomeReceiver outcomeReceiver) {
        // Passes null as the cancellation signal, so this call offers no way to cancel the
        // request; results and errors arrive on outcomeReceiver through executor.
        credentialManager.getCredential(context, getCredentialRequest, null, executor, outcomeReceiver);
    }

    public static void noOp() {
    }

    public static void emptyHook() {
    }

    public static void setBackgroundActivityStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static CredentialOption.Builder withSystemProviderRequired(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }
}
