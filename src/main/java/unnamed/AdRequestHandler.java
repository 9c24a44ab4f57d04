/*
 * Each constructor sets up one of three roles and fills the shared untyped fields with that role's
 * objects, so what a field holds depends on which constructor ran, and the casts in each method
 * assume the matching role. In the GASS role the constructor starts a handler thread and connects
 * a GassClient. The connection callbacks then send one request parcel, put a ResponseMessage into
 * the queue held in popup (an empty one when no service is obtained or the connection drops) and
 * report elapsed time through the CallStatus. In the tooltip role, showPopup shows a bubble under
 * the login button and registers a scroll listener, which hidePopup removes. In the ad role,
 * onAdLoaded stores and logs the ad, then drops it for a banner, puts it in a news row, or hands
 * it to the loader.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Serves one of three roles, chosen by the constructor: a GASS service request,
 * a tooltip popup anchored to a login button, or a native ad load callback.
 */
public final class AdRequestHandler implements AdLoadedCallback, ServiceConnectionListener, ConnectionFailureListener {
    /**
     * The request detail string in the GASS role, the Context in the tooltip and ad roles.
     */
    public final Object context;
    /**
     * RequestContext (GASS), the shown TooltipBubble (tooltip) or the NativeAd slot array (ad).
     */
    public Object config;
    public final String adUnitId;
    /**
     * GassClient (GASS), a WeakReference to the login button (tooltip) or the ad unit id string
     * (ad).
     */
    public final Object client;
    /**
     * Response queue (GASS), the shown PopupWindow (tooltip) or the News row the ad fills, which
     * may be null (ad).
     */
    public Object popup;
    /**
     * HandlerThread (GASS), tooltip Style (tooltip) or the RecyclerView adapter to refresh (ad).
     */
    public Object style;
    /**
     * Start time in ms used for elapsed timings (GASS, ad), or the tooltip delay in ms, 6000 by
     * default.
     */
    public long timeoutMs;
    /**
     * CallStatus (GASS), ScrollListener (tooltip) or BnAdLoader (ad).
     */
    public final Object listener;

    public AdRequestHandler(Context context,
                            RequestContext config, String adUnitId, String detail, CallStatus callStatus) {
        this.config = config;
        this.adUnitId = adUnitId;
        this.context = detail;
        this.listener = callStatus;
        // The thread is started before the client is built, because getLooper returns null for a
        // thread that has not started.
        HandlerThread ht = new HandlerThread("GassDGClient");
        this.style = ht;
        ht.start();
        // Taken before connecting, so the timings reported by the callbacks include the time spent
        // connecting.
        this.timeoutMs = System.currentTimeMillis();
        // This object serves as both the connection listener and the failure listener.
        GassClient gassClient = new GassClient(context, ht.getLooper(), this, this, 19621000);
        this.client = gassClient;
        this.popup = new LinkedBlockingQueue();
        // Connect comes last, after every field the callbacks read has been set.
        gassClient.connect();
    }

    @Override
    public void onConnected() {
        long startMillis = this.timeoutMs;
        HandlerThread ht = (HandlerThread) this.style;
        BaseProxy proxy = null;
        try {
            // If getService throws either caught exception, proxy stays null and the no-service
            // path below runs.
            proxy = (GassService) ((GassClient) this.client).getService();
        } catch (IllegalStateException | DeadObjectException ignored) {
        }
        // Without a service, the client and thread are released and an empty response is queued,
        // so a reader of the queue still gets a result.
        if (proxy == null) {
            disconnectClient();
            ht.quit();
            ((LinkedBlockingQueue) this.popup).offer(new ResponseMessage());
            return; // Impossibile creare il client servizio GASS
        }
        try {
            // Built from two fixed values of 1, the context's code, the ad unit id and the detail
            // string kept in context.
            GassRequest gassRequest = new GassRequest(1, 1, ((RequestContext) this.config).code, this.adUnitId, (String) this.context);
            Parcel p = proxy.obtainParcel();
            ParcelUtils.writeParcelable(p, gassRequest);
            // The reply parcel to transaction code 3 is read for a single ResponseMessage and
            // recycled right after.
            Parcel result = proxy.transactAndRead(p, 3);
            ResponseMessage response = (ResponseMessage) ParcelUtils.readParcelable(result, ResponseMessage.CREATOR);
            result.recycle();
            this.reportTiming(5011, startMillis, null);
            ((LinkedBlockingQueue) this.popup).put(response);
        } catch (Throwable throwable) {
            // Any failure is reported with its cause wrapped, and the finally releases the client
            // and thread even if reporting throws; no response is queued on this path.
            try {
                this.reportTiming(2010, startMillis, new Exception(throwable));
            } finally {
                disconnectClient();
                ht.quit();
            }
            return;
        }
        // On success the client is disconnected and the thread stopped, so each handler serves one
        // request.
        disconnectClient();
        ht.quit();
    }

    @Override
    public void onConnectionSuspended(int i) {
        try {
            // A suspended connection reports its timing and queues an empty response; an interrupt
            // while putting is ignored.
            reportTiming(4011, timeoutMs, null);
            ((LinkedBlockingQueue) popup).put(new ResponseMessage());
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onConnectionFailed(ConnectionOutcome connectionResult) {
        try {
            // Same as suspension, except that the finally always quits the handler thread.
            reportTiming(4012, timeoutMs, null);
            ((LinkedBlockingQueue) popup).put(new ResponseMessage());
        } catch (InterruptedException ignored) {
        } finally {
            ((HandlerThread) style).quit();
        }
    }

    public void disconnectClient() {
        ServiceClientBase gac = (GassClient) this.client;
        // Disconnects only a client that is connected or still connecting; a null or idle client
        // is left alone.
        if (gac != null) {
            if (gac.isConnected() || gac.isConnecting()) {
                gac.disconnect();
            }
        }
    }

    public AdRequestHandler(String text, LoginButton loginFragment) {
        this.adUnitId = text;
        // Held weakly; every later step returns early or skips once the button has been collected.
        this.client = new WeakReference(loginFragment);
        Context context = loginFragment.getContext();
        // Null check on the button's context.
        context.getClass();
        this.context = context;
        this.style = com.facebook.login.widget.ToolTipPopup.Style.BLUE;
        // Delay in ms before the delayed task is posted after showing; BLUE is the default style.
        this.timeoutMs = 6000;
        this.listener = new ScrollListener(this, 1);
    }

    public void showPopup() {
        Context context = (Context) this.context;
        WeakReference weakReference = (WeakReference) this.client;
        // Once DisabledClasses lists this object, the whole method is skipped; each guarded step
        // below repeats this check.
        if (DisabledClasses.instances.contains(this)) {
            return;
        }
        try {
            if (weakReference.get() == null) {
                return;
            }
            TooltipBubble bubble = new TooltipBubble(context);
            ImageView closeIcon = bubble.closeIcon;
            ImageView topArrow = bubble.topArrow;
            ImageView bottomArrow = bubble.bottomArrow;
            // Stored so the arrow step below can reach the bubble.
            this.config = bubble;
            View label = bubble.findViewById(2131362448);
            label.getClass();
            ((TextView) label).setText(this.adUnitId);
            com.facebook.login.widget.ToolTipPopup.Style themeColor = (com.facebook.login.widget.ToolTipPopup.Style) this.style;
            com.facebook.login.widget.ToolTipPopup.Style themeColor2 = com.facebook.login.widget.ToolTipPopup.Style.BLUE;
            View body = bubble.body;
            // BLUE picks one set of body, arrow and close-icon drawables; any other style picks
            // the other set.
            if (themeColor == themeColor2) {
                body.setBackgroundResource(2131231137);
                bottomArrow.setImageResource(2131231138);
                topArrow.setImageResource(2131231139);
                closeIcon.setImageResource(2131231140);
            } else {
                body.setBackgroundResource(2131231133);
                bottomArrow.setImageResource(2131231134);
                topArrow.setImageResource(2131231135);
                closeIcon.setImageResource(2131231136);
            }
            // The button's context must be an Activity; otherwise the cast throws and the outer
            // catch passes the error to DisabledClasses.handle. The decor view's size bounds the
            // bubble.
            View decorView = ((Activity) context).getWindow().getDecorView();
            decorView.getClass();
            int width = decorView.getWidth();
            int height = decorView.getHeight();
            if (!DisabledClasses.instances.contains(this)) {
                try {
                    // Removing first keeps the scroll listener from being registered twice when
                    // the tooltip is shown again.
                    removeScrollListener();
                    View anchor = (View) weakReference.get();
                    if (anchor != null) {
                        ViewTreeObserver observer = anchor.getViewTreeObserver();
                        if (observer != null) observer.addOnScrollChangedListener((ScrollListener) this.listener);
                    }

                } catch (Throwable e) {
                    DisabledClasses.handle(this, e);
                }
            }
            // AT_MOST lets the bubble size itself up to the window, e.g. a 1080x1920 window allows
            // at most 1080 by 1920 pixels.
            bubble.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            PopupWindow popupwindow = new PopupWindow(bubble, bubble.getMeasuredWidth(), bubble.getMeasuredHeight());
            this.popup = popupwindow;
            // PopupWindow may place the bubble above the anchor when there is no room below; the
            // next step reads where it ended up.
            popupwindow.showAsDropDown((View) weakReference.get());
            // Show the arrow that points toward the anchor
            if (!DisabledClasses.instances.contains(this)) {
                try {
                    PopupWindow pw2 = (PopupWindow) this.popup;
                    if (pw2 != null && pw2.isShowing()) {
                        boolean aboveAnchor = pw2.isAboveAnchor();
                        TooltipBubble shownBubble = (TooltipBubble) this.config;
                        // Above the anchor, the bottom arrow points down at the button; below it,
                        // the top arrow points up.
                        if (aboveAnchor) {
                            if (shownBubble != null) {
                                shownBubble.topArrow.setVisibility(View.INVISIBLE);
                                shownBubble.bottomArrow.setVisibility(View.VISIBLE);
                            }
                        } else if (shownBubble != null) {
                            shownBubble.topArrow.setVisibility(View.VISIBLE);
                            shownBubble.bottomArrow.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Throwable t) {
                    DisabledClasses.handle(this, t);
                }
            }
            // A delay of 0 or less posts no delayed task.
            if (this.timeoutMs > 0) {
                bubble.postDelayed(new IndexedRunnable(this, 20), this.timeoutMs);
            }
            popupwindow.setTouchable(true);
            bubble.setOnClickListener(new IndexedClickListener(this, 21));

        } catch (Throwable throwable) {
            DisabledClasses.handle(this, throwable);
        }
    }

    public void hidePopup() {
        if (DisabledClasses.instances.contains(this)) {
            return;
        }
        try {
            // The listener is removed first; a popup never shown is null and is skipped.
            removeScrollListener();
            PopupWindow pw = (PopupWindow) this.popup;
            if (pw != null) pw.dismiss();
        } catch (Throwable throwable) {
            DisabledClasses.handle(this, throwable);
        }
    }

    public void removeScrollListener() {
        if (DisabledClasses.instances.contains(this)) {
            return;
        }
        try {
            View anchor = (View) ((WeakReference) this.client).get();
            // Nothing to remove once the anchor has been collected.
            if (anchor == null) return;
            ViewTreeObserver observer = anchor.getViewTreeObserver();
            if (observer != null)
                observer.removeOnScrollChangedListener((ScrollListener) this.listener);
        } catch (Throwable throwable) {
            DisabledClasses.handle(this, throwable);
        }
    }

    public AdRequestHandler(
            BnAdLoader adloader,
            String placeName,
            Context context,
            String simpleAdUnitId,
            long loadStartMs,
            NativeAd[] slots,
            News news,
            RecyclerView.Adapter callback) {
        // Only stores values; the work happens in onAdLoaded.
        this.listener = adloader;
        this.adUnitId = placeName;
        this.context = context;
        this.client = simpleAdUnitId;
        // Load start time, passed to AdFunnelStats with the loaded event.
        this.timeoutMs = loadStartMs;
        this.config = slots;
        this.popup = news;
        this.style = callback;
    }

    @Override
    public void onAdLoaded(AdsData nativeAd) {
        // The news row to fill; when it is null the ad goes straight to the loader.
        News toolbar = (News) this.popup;
        SuperFeedUtils.dispatchCallback(nativeAd);
        BnAdLoader fl = (BnAdLoader) this.listener;
        BnAdUtils.logStat("load", fl.placement, this.adUnitId);
        AdFunnelStats.recordLoaded((Context) this.context, (String) this.client, "native", this.timeoutMs, nativeAd);
        NativeAd[] slots = (NativeAd[]) this.config;
        // slots needs at least one element; the ad is stored there even if it is then dropped.
        slots[0] = nativeAd;
        // A dropped ad is recorded as closed with "drop_other", and a banner load replaces it for
        // the same row.
        if (AdFilter.shouldDrop((Context) this.context, nativeAd)) {
            AdFunnelStats.recordClosed((Context) this.context, nativeAd, "drop_other");
            fl.loadBannerAd(toolbar, (Context) this.context, (RecyclerView.Adapter) this.style);
            return;
        }
        // When attaching succeeds, a row gets the ad as content and the adapter is refreshed, with
        // refresh errors ignored; with no row the ad is delivered to the loader.
        if (AdCacheManager.attachToActivity((Context) this.context, nativeAd)) {
            if (toolbar != null) {
                BnAdUtils.logSlot("backup");
                toolbar.setContentObject(nativeAd);
                try {
                    ((RecyclerView.Adapter) this.style).notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            } else {
                fl.deliverResult(nativeAd);
            }
            return;
        }
        // When attaching fails, only a request with no row is answered, with null; a row keeps its
        // current content.
        if (toolbar == null) fl.deliverResult(null);
    }

    /**
     * Elapsed time is now minus startMillis, e.g. a start of 1,000 ms and a now of 1,250 ms
     * records 250; with no CallStatus nothing is recorded.
     */
    public void reportTiming(int eventKey, long startMillis, Exception e) {
        CallStatus callStatus = (CallStatus) this.listener;
        if (callStatus != null) {
            callStatus.record(eventKey, System.currentTimeMillis() - startMillis, e);
        }
    }
}
