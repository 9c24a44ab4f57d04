/*
 * Adapts app-info, ad-error and video-played callbacks into events sent through the inherited
 * dispatchEvent, using the listener set passed to the constructor.
 */
package unnamed;

import java.util.Set;

public final class CallbackDispatcher extends AdResult implements AppInfoListener {

    public CallbackDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void onGetAppInfo(ProfileException error) {
        // Errors are wrapped together with a numeric selector, while the video event reuses one
        // shared constant instance.
        dispatchEvent(new AppInfoDispatch(error, 6));
    }

    @Override
    public final void onAdError(gm7 errorInfo) {
        dispatchEvent(new SettingKey(errorInfo, 3));
    }

    @Override
    public final void onVideoPlayed() {
        dispatchEvent(FeatureFlags.VIDEO_PLAYED_EVENT);
    }
}
