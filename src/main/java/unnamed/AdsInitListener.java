package unnamed;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ad SDK has started: the ad requests held back meanwhile are released on the main
 * thread (InitTask kind 5).
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Context context;

    public AdsInitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        AdGate.handler.post(new InitTask(5));
    }
}
