/*
 * The constructor that ran fixes type, and the untyped fields are read according to it. Type 0
 * passes load success and failure to the bridge and ignores every other event. Type 1 forwards all
 * five events to delegate. For load and failure events it first pulls the latest response info
 * from the core's remote manager into the core's holder, so the listener is called after the
 * holder is updated. Delegate is always read under lock, and a null delegate drops the event.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Ad listener with two modes: type 0 reports load results to an {@link AdRequestBridge};
 * type 1 refreshes the response info of an {@link AdViewCore} and forwards events
 * to the listener held in {@link #delegate}.
 */
public final class ForwardingCallback extends AdEventListener {
    /**
     * Only 0 or 1 is ever set; the load and failure methods treat anything but 0 as the view mode.
     */
    public final int type;
    /**
     * Type 0: the loaded-ad handle given back to the bridge. Type 1: the forwarded listener, left
     * null by that constructor, so events are dropped until it is set.
     */
    public Object delegate;
    /**
     * Type 0: the string passed along with reportLoaded. Type 1: a per-instance monitor held while
     * delegate is read.
     */
    public final Object lock;
    /**
     * The AdRequestBridge in type 0, the AdViewCore in type 1.
     */
    public final Object owner;

    public ForwardingCallback(AdRequestBridge bridge, String str, LoadedAdHandle handle) {
        super();
        this.type = 0;
        this.lock = str;
        this.delegate = handle;
        // A null bridge fails at construction rather than at the first callback.
        Objects.requireNonNull(bridge);
        this.owner = bridge;
    }

    @Override
    public void onAdClosed() {
        switch (type) {
            case 1:
                synchronized (lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdClosed();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        switch (type) {
            case 0: {
                AdRequestBridge bridge = (AdRequestBridge) this.owner;
                // The bridge receives a description of the error, not the error object itself.
                bridge.reportFailure(AdRequestBridge.describeError(error));
                return;
            }
            default: {
                AdViewCore core = (AdViewCore) this.owner;
                ResponseInfoHolder holder = core.responseHolder;
                RemoteAdManager manager = core.manager;
                ResponseInfoParcel info = null;
                // With no manager, info stays null; a remote failure is logged and also leaves it
                // null. The holder is updated with whatever results, null included.
                if (manager != null) {
                    try {
                        info = manager.getResponseInfo();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
                holder.update(info);
                synchronized (lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdFailedToLoad(error);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAdClicked() {
        switch (type) {
            case 1:
                synchronized (lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdClicked();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (type) {
            case 1:
                synchronized (lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdImpression();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (type) {
            case 0: {
                AdRequestBridge bridge = (AdRequestBridge) this.owner;
                String str = (String) this.lock;
                // The handle and string given at construction go back to the bridge unchanged.
                bridge.reportLoaded((LoadedAdHandle) this.delegate, str);
                return;
            }
            default: {
                AdViewCore core = (AdViewCore) this.owner;
                ResponseInfoHolder holder = core.responseHolder;
                RemoteAdManager manager = core.manager;
                ResponseInfoParcel info = null;
                if (manager != null) {
                    try {
                        info = manager.getResponseInfo();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
                holder.update(info);
                synchronized (this.lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdLoaded();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAdOpened() {
        switch (type) {
            case 1:
                synchronized (lock) {
                    AdEventListener target = (AdEventListener) this.delegate;
                    if (target != null) {
                        target.onAdOpened();
                    }
                }
                return;
            default:
                return;
        }
    }

    public ForwardingCallback(AdViewCore core) {
        super();
        this.type = 1;
        this.owner = core;
        // delegate is not set here, so every forwarded event is dropped while it stays null.
        this.lock = new Object();
    }
}
