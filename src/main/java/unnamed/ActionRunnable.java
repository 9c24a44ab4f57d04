/*
 * Packs many unrelated small tasks into one Runnable. The kind code set by a constructor picks the
 * branch that run() takes, and that branch casts target to the type it expects, so a kind paired
 * with the wrong target makes run() throw ClassCastException. The branches cover player message
 * delivery and analytics, bandwidth estimator resets on network change, emoji font loading, audio
 * session id updates, fragment view-state restore and several UI callbacks. Most branches change
 * state owned by the target object, and several first take that object's lock or check which
 * looper the current thread runs on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.Globals;
import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Library kinds (ExoPlayer, EmojiCompat, Material, Fragment internals, ...) that R8 folded under
 * this name; no app code constructs them. Kept out of the build (.ci/left-out.txt).
 * The app's own part that shared the name is AppActionRunnable.
 */
public final class ActionRunnable implements Runnable
{
    /**
     * Branch selector read once by run(); the constructors shown set it to 7, 8 or 13.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its required runtime type depends on kind, for example a
     * QueuedPlayerMessage for kind 8 or a WeakReference for kind 13.
     */
    public final Object target;

    /**
     * Builds a kind-8 task that delivers message on whatever thread runs this Runnable.
     */
    public ActionRunnable(final PlayerCore player, final QueuedPlayerMessage message) {
        this.kind = 8;
        this.target = message;
    }


    // Loads the emoji font and hands the resulting metadata, or the failure, to the loader's callback.
    private final void loadEmojiMetadata() {
        // Every read of loader.callback happens under loader.lock, because the callback can be
        // cleared from another thread while the font is loading.
        final FontMetadataLoader loader = (FontMetadataLoader)this.target;
        synchronized (loader.lock) {
            // A null callback means nobody will take the result, so the whole font fetch is
            // skipped.
            if (loader.callback == null) {
                return;
            }
        }
        try {
            final FontEntry font = loader.retrieveFontInfo();
            final int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {}
            }
            // Any code other than 0 becomes an exception, which the catch below turns into
            // callback.onFailed; a result of 1, for example, yields "fetchFonts result is not OK.
            // (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            final EmojiMetadataStore metadata;
            try {
                final int traceLevel = TraceConfig.level;
                // Trace sections nest three deep: this outer one, one around typeface creation and
                // one around metadata parsing. Each endSection sits in a finally, so begin and end
                // calls stay balanced even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final FontFetchHelper fontHelper = loader.fontHelper;
                final Context context = loader.context;
                fontHelper.getClass();
                final FontEntry[] fonts = new FontEntry[] { font };
                final CompatHelper typefaceImpl = TypefaceSupport.impl;
                Trace.beginSection(TraceNames.tag("TypefaceCompat.createFromFontInfo"));
                final Typeface typeface;
                try {
                    // Creates the typeface from the single fetched font entry, with style 0.
                    typeface = TypefaceSupport.impl.createTypeface(context, fonts, 0);
                }
                finally {
                    Trace.endSection();
                }
                // The font file is mapped into memory so the metadata reader can parse it; both
                // the mapping and the typeface are required, and a null from either fails the
                // load.
                final MappedByteBuffer buffer = FileMapper.mapFile(loader.context, font.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadataStore(typeface, MetadataReader.read(buffer));
                }
                finally {
                    Trace.endSection();
                }
            }
            finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font was loading without the lock held; a cleared callback drops the result.
            synchronized (loader.lock) {
                final LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            // If onLoaded throws, this line is skipped and the catch reports that throwable
            // through onFailed before cleaning up, so cleanUp still runs once.
            loader.cleanUp();
        }
        catch (Throwable t) {
            // Every failure ends here: a bad result code, a failed file mapping or parse, or an
            // exception from the success callback.
            synchronized (loader.lock) {
                final LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }


    /**
     * Builds a kind-7 task that reports an analytics event for player.
     */
    public ActionRunnable(final PlayerCore player, final int kind) {
        this.kind = 7;
        this.target = player;
    }


    /**
     * Builds a kind-13 task that holds the activity only weakly, so a queued task does not keep
     * the activity reachable.
     */
    public ActionRunnable(final WeakReference target, final long n) {
        this.kind = 13;
        this.target = target;
    }


    @Override
    public final void run() {
        final int kind = this.kind;
        // Cases are matched by value; any kind without its own case falls to default.
        switch (kind) {
            case 28: {
                ((Refresher)this.target).refresh();
                return;
            }
            case 27: {
                // No lock is taken, so this code does nothing to coordinate the decrement with
                // changes made to count from other threads.
                --((PendingCounter)this.target).count;
                return;
            }
            case 24: {
                final NetworkChangeRelay relay = (NetworkChangeRelay)this.target;
                // The relay holds the meter weakly; once the meter has been collected, the network
                // change is ignored.
                final MeterHolder holder = (MeterHolder)relay.meterRef.get();
                if (holder != null) {
                    final int networkType = relay.networkMonitor.currentType();
                    final BandwidthEstimator estimator = holder.meter;
                    // The estimator fields below are read and reset under the estimator's monitor,
                    // so other code that synchronizes on it never sees a half-reset state.
                    synchronized (estimator) {
                        final int previousType = estimator.networkType;
                        // The update runs only when the estimator has no type yet (0) or is set to
                        // reset on changes, and only when the type changed or no country is known.
                        // For example, previous 2 and new 2 with a country set does nothing, while
                        // previous 0 and new 5 proceeds.
                        if ((previousType == 0 || estimator.resetOnNetworkChange)
                                && (previousType != networkType || estimator.countryCode == null)) {
                            estimator.networkType = networkType;
                            // Types 0, 1 and 8 are recorded but leave the estimate and the
                            // counters untouched.
                            if (networkType != 1) {
                                if (networkType != 0) {
                                    if (networkType != 8) {
                                        // The country is looked up once and then kept. The mobile
                                        // network's ISO country from TelephonyManager is
                                        // preferred; the default locale's country is used when
                                        // there is no context, no telephony service or an empty
                                        // ISO code.
                                        if (estimator.countryCode == null) {
                                            final Context context = estimator.context;
                                            final String label = MathUtil.label;
                                            String s;
                                            TelephonyManager telephonyManager;
                                            String networkCountryIso;
                                            if (context != null
                                                    && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                                s = ThemeUtils.normalizeCountry(networkCountryIso);
                                            }
                                            else {
                                                s = ThemeUtils.normalizeCountry(Locale.getDefault().getCountry());
                                            }
                                            estimator.countryCode = s;
                                        }
                                        // The estimate restarts from the initial value for the new
                                        // network type rather than carrying over measurements
                                        // taken on the old network.
                                        estimator.bitrateEstimate = estimator.initialEstimateFor(networkType);
                                        estimator.clock.getClass();
                                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                                        long sampleElapsed;
                                        // Time since the current sample started counts only while
                                        // a stream is active; with no streams the flushed sample
                                        // reports 0 ms. The elapsed value is narrowed to int when
                                        // it is reported.
                                        if (estimator.streamCount > 0) {
                                            sampleElapsed = elapsedRealtime - estimator.sampleStartTime;
                                        }
                                        else {
                                            sampleElapsed = 0L;
                                        }
                                        // Bytes gathered so far are reported together with the new
                                        // estimate before the counters below are zeroed, so they
                                        // are not lost.
                                        estimator.notifySample((int)sampleElapsed, estimator.sampleBytes, estimator.bitrateEstimate);
                                        estimator.sampleStartTime = elapsedRealtime;
                                        estimator.sampleBytes = 0L;
                                        estimator.totalElapsedTime = 0L;
                                        estimator.totalBytes = 0L;
                                        // Clearing the samples and resetting sort order, index and
                                        // weight drops all old bandwidth samples, so percentiles
                                        // come only from measurements on the new network.
                                        final PercentileWindow window = estimator.percentile;
                                        ((ArrayList)window.samples).clear();
                                        window.sortOrder = -1;
                                        window.nextIndex = 0;
                                        window.totalWeight = 0;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 23: {
                final WidgetConfig widgetConfig = (WidgetConfig)this.target;
                final ItemViewListener listener = (ItemViewListener)widgetConfig.listener;
                if (listener != null) {
                    // The third argument is always true for this task.
                    listener.onItemView((WidgetItem)widgetConfig.item, (View)widgetConfig.view, true);
                }
                return;
            }
            case 21: {
                com.google.android.material.button.MaterialButton.b((MaterialButton)this.target);
                return;
            }
            case 18: {
                final CancellableJob job = (CancellableJob)this.target;
                // A null job is skipped; otherwise it is cancelled with a null cause.
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 17: {
                final GuardedTask guardedTask = (GuardedTask)this.target;
                // Once MonitoredFeature is in CrashGuard.failedClasses the update is skipped. Any
                // Throwable from update(false) goes to CrashGuard.recordFailure instead of
                // escaping the task.
                if (!CrashGuard.failedClasses.contains(MonitoredFeature.class)) {
                    try {
                        guardedTask.update(false);
                    }
                    catch (Throwable t) {
                        CrashGuard.recordFailure(MonitoredFeature.class, t);
                    }
                }
                return;
            }
            case 16: {
                ((DeferredAction)this.target).execute();
                return;
            }
            case 13: {
                // The referent is null once the activity has been collected. Every Throwable from
                // prepare is swallowed, so this branch never throws.
                final Reference reference = (WeakReference)this.target;
                final int mode = Globals.mode;
                try {
                    ActivityHelper.prepare((Activity)reference.get());
                }
                catch (Throwable t) {}
                return;
            }
            case 12: {
                final HostedFragment fragment = (HostedFragment)this.target;
                final ViewLifecycleHolder viewLifecycleOwner = fragment.viewLifecycleOwner;
                final Bundle savedViewState = fragment.savedViewState;
                // Hands the bundle saved before the view was recreated to the view owner's
                // saved-state controller.
                viewLifecycleOwner.savedStateController.restore(savedViewState);
                // Cleared afterwards, so a later run cannot restore the same state a second time.
                fragment.savedViewState = null;
                return;
            }
            case 11: {
                final AdSlotView slot = (AdSlotView)this.target;
                final int position = slot.selectedPosition();
                // -1 means no item is selected; in that case the callback is not called.
                if (position != -1) {
                    final AdCallback callback = slot.callback;
                    if (callback != null) {
                        callback.onSelected(position);
                    }
                }
                return;
            }
            case 10: {
                loadEmojiMetadata();
                return;
            }
            case 8: {
                final QueuedPlayerMessage message = (QueuedPlayerMessage)this.target;
                try {
                    synchronized (message) {}
                    try {
                        // The message is delivered on the thread running this task, not on the
                        // player's own thread.
                        message.target.deliver(message.type, message.payload);
                    }
                    finally {
                        // Placed in a finally so the message is marked processed even when
                        // delivery throws.
                        message.markProcessed(true);
                    }
                }
                catch (PlaybackFailure failure) {
                    // Only PlaybackFailure is logged and reported here; any other exception still
                    // propagates after the message has been marked.
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    FailureReporter.report(failure);
                }
                return;
            }
            case 7: {
                final AnalyticsDispatcher dispatcher = ((PlayerCore)this.target).analytics;
                // Sends event code 1034, stamped with the current event time.
                dispatcher.sendEvent(dispatcher.eventTime(), 1034, new ListenerEventAction(18));
                return;
            }
            case 6: {
                final AudioSessionController controller = (AudioSessionController)this.target;
                final SessionInfo state = controller.sessionState;
                final Context context = controller.context;
                final String label = MathUtil.label;
                // The platform returns -1 when no session id could be generated; that value is
                // stored as 0.
                int audioSessionId = AudioManagers.get(context).generateAudioSessionId();
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                state.getClass();
                final Looper looper = Looper.myLooper();
                final Object current;
                // The current value is read from the copy owned by the calling thread: the owner's
                // value on the owner's looper, otherwise the target's value. checkState fails when
                // the thread matches neither looper.
                if (looper == ((HandlerHolder)state.ownerHandler).handler.getLooper()) {
                    current = state.ownerValue;
                }
                else {
                    StateChecks.checkState(looper == ((HandlerHolder)state.targetHandler).handler.getLooper());
                    current = state.targetValue;
                }
                // Nothing is sent when the id is unchanged.
                if (((Integer)current).intValue() != audioSessionId) {
                    final Integer sessionId = audioSessionId;
                    state.targetValue = sessionId;
                    // The owner side receives the new id through a posted task, which is skipped
                    // when the owner's looper thread has already ended.
                    final StateUpdateTask updateTask = new StateUpdateTask(state, sessionId, 0);
                    final HandlerHolder ownerHandler = (HandlerHolder)state.ownerHandler;
                    if (ownerHandler.handler.getLooper().getThread().isAlive()) {
                        ownerHandler.post(updateTask);
                    }
                    final HandlerHolder playbackHandler = controller.player.playbackHandler;
                    // Message 40 carries the new id as its first argument. It goes to the front of
                    // the playback queue, so it is handled before work that is already queued.
                    final PooledMessage pooled = playbackHandler.obtainMessage(40, audioSessionId, 0);
                    final Handler handler = playbackHandler.handler;
                    final Message pooledMessage = pooled.message;
                    pooledMessage.getClass();
                    handler.sendMessageAtFrontOfQueue(pooledMessage);
                    // The pooled wrapper is recycled only after its Message has been sent.
                    pooled.recycle();
                }
                return;
            }
            case 5: {
                final DropdownToggleHelper helper = (DropdownToggleHelper)this.target;
                // The popup state is read once, then used both to update the icon and to set
                // popupShowing, so the two always agree.
                final boolean popupShowing = helper.autoComplete.isPopupShowing();
                helper.updateIconState(popupShowing);
                helper.popupShowing = popupShowing;
                return;
            }
            default: {
                ((PlayerView)this.target).invalidate();
                return;
            }

        }
    }
}
