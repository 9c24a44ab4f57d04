/*
 * Forwards ad load callbacks to an AdLoadListener. Success passes the stored AdResponse only when
 * both the listener and the response are non-null. Failure converts the parcel with toResponseInfo
 * whenever a listener is set.
 */
package unnamed;

public final class ResponseInfoListenerAdapter extends AdLoadCallbackStub {
    public final AdLoadListener listener;
    public final AdResponse ad;

    public ResponseInfoListenerAdapter(AdLoadListener adLoadListener, AdResponse adResponse) {
        this.listener = adLoadListener;
        this.ad = adResponse;
    }

    @Override
    public final void onAdLoaded() {
        final AdLoadListener adLoadListener = this.listener;
        if (adLoadListener != null) {
            final AdResponse adResponse = this.ad;
            if (adResponse != null) {
                adLoadListener.onLoaded(adResponse);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(ResponseInfoParcel responseInfoParcel) {
        final AdLoadListener adLoadListener = this.listener;
        if (adLoadListener != null) {
            // responseInfoParcel must be non-null, since it is dereferenced here.
            adLoadListener.onFailedToLoad(responseInfoParcel.toResponseInfo());
        }
    }
}
