/*
 * Holds one Facebook native ad request: callbacks and options fixed at construction, plus media
 * view, ad, listener and request fields assigned later.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;

public final class FacebookNativeAdWrapper extends gw2 {
    public final mo2 callbacks;
    public final xr2 requestOptions;
    public MediaView mediaView;
    public NativeAdBase nativeAd;
    public hw2 adListener;
    public bp2 adRequest;

    public FacebookNativeAdWrapper(mo2 callbackRegistry, xr2 requestOptions) {
        super();
        // Each wrapper gets its own fresh Bundle.
        h = new Bundle();
        this.callbacks = callbackRegistry;
        this.requestOptions = requestOptions;
    }
}
