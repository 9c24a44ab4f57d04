/*
 * A binder that receives dynamic-link callbacks for the interface descriptor set in the
 * constructor. Transaction 1 reads a status and optional link data, then completes the task source
 * through DelayedRunner. After that it logs each entry of the link's "scionData" bundle as an
 * "fdl" event, using the logger from the analytics provider. Transaction 2 parses a status and a
 * response but reports the call as unhandled. Interface queries get the descriptor back, and any
 * other code goes to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DynamicLinksStub extends Binder implements IInterface {
    public final AnalyticsProvider analyticsProvider;
    public final TaskCompletionSource callback;

    public DynamicLinksStub(AnalyticsProvider analyticsProvider, TaskCompletionSource callback) {
        attachInterface(this, "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
        this.analyticsProvider = analyticsProvider;
        this.callback = callback;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only ordinary call codes carry the interface token. System codes such as
        // INTERFACE_TRANSACTION lie above 16777215, so they skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
            return true;
        }
        if (code != 1) {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            return handleStatusAndResponse(data);
        }
        return handleStatusAndDynamicLink(data);
    }

    private boolean handleStatusAndResponse(Parcel data) {
        // Each parcelable is preceded by an int presence flag, and zero means null with no object
        // bytes following. The reads must stay in this order to keep the parcel aligned.
        Status status = data.readInt() != 0 ? (Status) Status.CREATOR.createFromParcel(data) : null;
        ResponseData response = data.readInt() != 0 ? (ResponseData) ResponseData.CREATOR.createFromParcel(data) : null;
        NullCheckHelper.check();
        return false;
    }

    private boolean handleStatusAndDynamicLink(Parcel data) {
        Status status = data.readInt() != 0 ? (Status) Status.CREATOR.createFromParcel(data) : null;
        DynamicLinkData dynamicLinkData = data.readInt() != 0 ? (DynamicLinkData) DynamicLinkData.CREATOR.createFromParcel(data) : null;
        // With no link data, the result stays null and the null is passed on with the status.
        DynamicLinkResult result = null;
        if (dynamicLinkData != null) {
            result = new DynamicLinkResult(dynamicLinkData);
        }
        // The task is completed before any analytics work, so logging cannot hold back the result.
        DelayedRunner.deliverResult(status, result, this.callback);
        if (dynamicLinkData != null) {
            Bundle extras = dynamicLinkData.extras;
            // Missing extras are replaced by an empty bundle, so the "scionData" lookup simply
            // returns null.
            if (extras == null) {
                extras = new Bundle();
            }
            Bundle scionData = extras.getBundle("scionData");
            if (scionData != null && scionData.keySet() != null) {
                AnalyticsEventLogger logger = (AnalyticsEventLogger) this.analyticsProvider.get();
                if (logger != null) {
                    // Each key is logged under "fdl" together with its nested bundle. A missing
                    // logger means nothing is logged.
                    for (String key : scionData.keySet()) {
                        Bundle bundle = scionData.getBundle(key);
                        ((AnalyticsEventSink) logger).logEvent("fdl", key, bundle);
                    }
                }
            }
        }
        // Code 1 counts as handled even when the link data was null.
        return true;
    }
}
