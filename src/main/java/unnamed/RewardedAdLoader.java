/*
 * Creates rewarded ad objects for an ad unit and request in three ways: by instantiating the
 * remote creator class through HttpConnector, through a supplied RewardedCreatorFactory, or as a
 * local RewardedAdStub. The remote paths pass the context wrapped in DynamicObjectWrapper.
 * createRewardedAd returns null instead of throwing when its remote steps fail.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class RewardedAdLoader extends RewardedLoaderBase {

    public final Context context;
    public final AdapterCreator adRequest;
    public final String adUnitId;


    public RewardedAdLoader(ClientBuilder n, Context context, String s, AdapterCreator m) {
        this.context = context;
        this.adUnitId = s;
        this.adRequest = m;
    }

    @Override
    public final Object createRewardedAd() {
        String str = this.adUnitId;
        AdapterCreator m = this.adRequest;
        Context context = this.context;
        DynamicObjectWrapper wrapper = new DynamicObjectWrapper(context);
        RewardedAdCreator creatorProxy;
        try {
            // Any exception while loading the creator class is logged and ends the call with null.
            IBinder creatorBinder = (IBinder) HttpConnector.loaderFor(context).instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (creatorBinder == null) {
                creatorProxy = null;
            } else {
                // A same-process binder gives its local interface; any other binder gets a proxy
                // for that descriptor.
                IInterface localInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                creatorProxy = localInterface instanceof RewardedAdCreator ? (RewardedAdCreator) localInterface
                        : new RewardedAdCreator(creatorBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", 7);
            }
        } catch (Exception e) {
            AdLogger2.logError("#007 Could not call remote method.", new RemoteCallException(e));
            return null;
        }
        try {
            // A null ad binder and a RemoteException from newRewardedAd both yield null.
            IBinder adBinder = creatorProxy.newRewardedAd(wrapper, str, m);
            if (adBinder == null) {
                return null;
            }
            IInterface localInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            if (localInterface instanceof IRewardedAd) {
                return (IRewardedAd) localInterface;
            }
            return new RewardedAdProxy(adBinder);
        } catch (RemoteException e) {
            AdLogger2.logError("#007 Could not call remote method.", e);
            return null;
        }
    }

    @Override
    public final Object createRewardedAdFromProxy(RewardedCreatorFactory uncaptureHelper) {
        DynamicObjectWrapper cls = new DynamicObjectWrapper(context);
        AdapterCreator m = adRequest;
        // The factory receives the wrapped context, unit id, request and a fixed integer argument.
        return uncaptureHelper.createRewardedAdRemote(cls, adUnitId, m, 263305000);
    }


    @Override
    public final Object createDefault() {
        // The "rewarded" format is checked before the stub is returned.
        ClientBuilder.validateAdFormat(context, "rewarded");
        return new RewardedAdStub();
    }
}
