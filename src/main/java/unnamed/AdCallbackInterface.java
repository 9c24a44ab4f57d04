/*
 * Declares a binder-backed contract, since it extends IInterface, through which a caller hands
 * over request options, common options, a full-screen callback and a set of listener binders, then
 * starts a load with loadAd. Only getMediaContent returns a value; every other method passes an
 * object in and returns nothing.
 */
package unnamed;

import android.os.IInterface;

public interface AdCallbackInterface
extends IInterface {

    public void setVideoListener(AdRequestOptions requestOptions);
    public void setFullScreenCallback(FullScreenCallbackBinder callback);
    public void createAdLoader(ServiceProxy2 serviceProxy, TabAdapter adapter);
    public void setCommonAdOptions(CommonAdOptions options);
    public void setAdRequestCallback(BooleanParcelable2 parcelable);
    public AdLoaderHandle getMediaContent();
    void setAdListener(AdListenerBinder listener);
    void setAdClickListener(AdClickListenerBinder listener);
    void setAppEventListener(AppEventListenerBinder listener);
    void setOnCustomClickListener(CustomClickListenerBinder listener);
    void setAdMetadataListener(AdMetadataListenerBinder listener);
    void setOnAdManagerAdListener(AdManagerAdListenerBinder listener);
    /**
     * The name, the remote callback and the load callback are all passed in one call.
     */
    void loadAd(String name, RemoteCallback callback, LoadAdCallbackBinder loadCallback);

}
