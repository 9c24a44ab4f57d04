/*
 * Static helpers that each wrap a single call to a newer Android API: ad-services builders and
 * identifiers, activity and broadcast option setters, a surface sync group, a broadcast send and a
 * surface lifecycle setting. The class keeps no state. Each method creates, configures or forwards
 * to one framework object. The option setters return whatever the framework setter returns, so
 * callers can keep chaining on the result.
 */
package unnamed;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public abstract class AndroidApiCompat {
    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdSelectionSignals emptyAdSelectionSignals() {
        // The signals are an empty JSON object, so an ad selection built with them carries no
        // extra signals.
        return AdSelectionSignals.fromString("{}");
    }

    public static AdTechIdentifier facebookAdTechId() {
        // The identifier is built from a fixed domain string, so every call yields an identifier
        // for the same ad tech.
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static ActivityOptions setBgStartModeAllowed(ActivityOptions options) {
        // The mode is passed as a raw int straight to the framework; this method and the one below
        // differ only in that value.
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static ActivityOptions setBgStartModeDefault(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void unusedHookB() {}
    public static void unusedHookC() {}
    public static void unusedHookD() {}

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        // The caller gets back the options object the framework returns and must keep using it for
        // any further settings.
        return options.setShareIdentityEnabled(true);
    }

    public static SurfaceSyncGroup newExoSyncGroup() {
        // Each call makes a new group under the same fixed name, so groups from separate calls
        // cannot be told apart by name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void unusedHookU() {}

    public static void sendBroadcastWithOptions(Context ctx, Intent intent, Bundle options) {
        // A null receiver permission means receivers need no permission; the options bundle is
        // forwarded untouched to the framework.
        ctx.sendBroadcast(intent, null, options);
    }

    public static void setSurfaceLifecycleState(SurfaceView surface) {
        // The lifecycle value is passed as a raw int, as with the background start modes above.
        surface.setSurfaceLifecycle(2);
    }
}
