package unnamed;

import androidx.work.WorkManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The library actions that R8 merged into DispatchRunnable2: future forwarding and task queues
 * (opcodes 3 to 5, 19), the app start trace (7), ExoPlayer audio and player events (9 to 13), state
 * stores (15), WorkManager cancels (20, 21), Facebook app events (22), client requests and providers
 * (24 to 27) and Crashlytics (28 and the default). Only the libraries build them; the real libraries
 * serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DispatchRunnable2Lib implements Runnable {
    public final int opcode;
    public final Object payload;
    public final Object argument;

    public DispatchRunnable2Lib(int opcode, Object payload, Object argument) {
        this.opcode = opcode;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * The int parameter is not stored. This constructor always selects opcode 3.
     */
    public DispatchRunnable2Lib(FutureBridge payload, int opcode, ListenableFuture argument) {
        this.opcode = 3;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Always opcode 29, which run handles in the default branch.
     */
    public DispatchRunnable2Lib(CrashReporter payload, Throwable argument) {
        this.opcode = 29;
        Map<String, String> emptyMap = Collections.emptyMap();
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int op = this.opcode;
        int index = 0;
        switch (op) {
            case 3:
                ((FutureBridge) this.payload).forwardFuture((ListenableFuture) this.argument);
                return;
            case 4:
                ((FutureBridge) this.payload).forwardResult((FutureResult) this.argument);
                return;
            case 5:
                TaskQueue queue = (TaskQueue) this.payload;
                Runnable runnable = (Runnable) this.argument;
                // scheduleNext is in finally, so the queue advances even if the task throws. The
                // exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    queue.scheduleNext();
                }
            case 7:
                AppStartTrace trace = (AppStartTrace) this.payload;
                MessageBuilder update = (TraceMetricBuilder) this.argument;
                trace.b.c((TraceMetricMessage) update.build(), AppProcessState.FOREGROUND_BACKGROUND);
                return;
            case 9:
                // audioManager is assigned before onReady, so the callback can read it.
                AudioState.audioManager = (AudioManager) ((Context) this.payload).getSystemService("audio");
                ((AudioReadyCallback) this.argument).onReady();
                return;
            case 10:
                PlayerEventTarget eventTarget = (PlayerEventTarget) this.payload;
                PlayerEvent playerEvent = (PlayerEvent) this.argument;
                PlayerHolder playerHolder = (PlayerHolder) eventTarget.holder;
                String tag = MathUtil.TAG;
                ViewRequest.dispatch(playerHolder.player.listeners, playerEvent);
                return;
            case 11:
                PlayerEventTarget lockedTarget = (PlayerEventTarget) this.payload;
                LockObject lockObject = (LockObject) this.argument;
                // The empty block waits for any current holder of lockObject and makes that
                // holder's earlier writes visible before the event is sent.
                synchronized (lockObject) {
                }
                PlayerHolder lockedHolder = (PlayerHolder) lockedTarget.holder;
                String lockedTag = MathUtil.TAG;
                EventCollector collector = lockedHolder.player.analytics;
                collector.sendEvent(collector.createEventTime((MediaPeriodKey) collector.periodTracker.readingPeriod), 1013, new EventAction(6));
                return;
            case 12:
                RoutingChangeHandler routingHandler = (RoutingChangeHandler) this.payload;
                // The routed device is read here and handled on the handler's thread as opcode 13.
                // A null device posts nothing.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.argument).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) routingHandler.handler).post(new DispatchRunnable2(13, routingHandler, routedDevice));
                    return;
                }
                return;
            case 13:
                RoutingChangeHandler changeHandler = (RoutingChangeHandler) this.payload;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                if (((AudioRoutingListener) changeHandler.listener) != null) {
                    CapabilitiesReceiver receiver = ((AudioSinkHolder) ((WorkerHolder) changeHandler.holder).value).capabilitiesReceiver;
                    // Recomputes capabilities only when the routed device changed. Registering a
                    // null receiver returns the current sticky HDMI plug intent without
                    // registering anything.
                    if (receiver != null && !audioDeviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        Context context = (Context) receiver.context;
                        AudioAttrs attributes = (AudioAttrs) receiver.attributes;
                        List devices = receiver.collectDevices();
                        ImmutableList defaultProfiles = AudioCapabilitiesInfo.defaultValue;
                        receiver.onCapabilitiesChanged(AudioCapabilitiesInfo.fromIntent(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attributes, audioDeviceInfo, devices));
                        return;
                    }
                    return;
                }
                return;
            case 15:
                StateStore store = (StateStore) this.payload;
                StateUpdater updater = (StateUpdater) this.argument;
                Object current = store.value;
                // The new value is stored before notifying. If the dispatcher's looper thread has
                // died, no notification is sent but the value is kept.
                Object value = updater.apply(current);
                store.value = value;
                StateNotifier notifier = new StateNotifier(store, value, 1);
                HandlerDispatcher dispatcher = (HandlerDispatcher) store.dispatcher;
                if (dispatcher.handler.getLooper().getThread().isAlive()) {
                    dispatcher.execute(notifier);
                    return;
                }
                return;
            case 19:
                SerialTaskQueue serialQueue = (SerialTaskQueue) this.payload;
                Runnable queuedTask = (Runnable) this.argument;
                try {
                    queuedTask.run();
                    return;
                } finally {
                    serialQueue.scheduleNext();
                }
            case 20:
                WorkDatabase workDatabase = (WorkDatabase) this.payload;
                WorkManager scheduler = (WorkManager) this.argument;
                WorkSpecQueries queries = workDatabase.w();
                queries.getClass();
                Object workSpecIds = DatabaseQueries.perform(queries.database, true, false, new CoroutineContextHolder(15));
                // Each id is cancelled in list order.
                while (index < ((List) workSpecIds).size()) {
                    Object specId = ((List) workSpecIds).get(index);
                    index++;
                    HttpConnector.cancelWork(scheduler, (String) specId);
                }
                return;
            case 21:
                WorkManager cancelScheduler = (WorkManager) this.payload;
                // The UUID's string form is the work spec id passed to cancelWork.
                String workSpecId = ((UUID) this.argument).toString();
                workSpecId.getClass();
                HttpConnector.cancelWork(cancelScheduler, workSpecId);
                return;
            case 22:
                String eventName = (String) this.payload;
                Bundle extras = (Bundle) this.argument;
                // After any call throws, FileUtils is marked disabled and later events are dropped
                // silently.
                if (DisabledClasses.classes.contains(FileUtils.class)) {
                    return;
                }
                try {
                    new com.facebook.appevents.k(com.facebook.a0.a(), null).e(eventName, extras);
                    return;
                } catch (Throwable error) {
                    DisabledClasses.disable(FileUtils.class, error);
                    return;
                }
            case 24:
                AsyncClient client = (AsyncClient) this.payload;
                ClientRequest request = (ClientRequest) this.argument;
                int instanceCount = AsyncClient.instanceCount;
                client.executor.submit(new ClientTask(request, client));
                return;
            case 25:
                DeferredProvider deferredProvider = (DeferredProvider) this.payload;
                ValueProvider provided = (ValueProvider) this.argument;
                // Only the first provide takes effect. A repeat call logs and leaves the state
                // unchanged.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    Logger2.error("provide() can be called only once.");
                    return;
                }
                DataCallback dataCallback;
                // The handler is swapped out under the lock but invoked outside it, so the
                // callback never runs while holding the provider's monitor.
                synchronized (deferredProvider) {
                    dataCallback = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provided;
                }
                dataCallback.onAvailable(provided);
                return;
            case 26:
                ProviderSet providerSet = (ProviderSet) this.payload;
                ValueProvider addedProvider = (ValueProvider) this.argument;
                synchronized (providerSet) {
                    // Before values exist, providers are queued unresolved. Afterwards get() is
                    // called at once, inside the lock.
                    if (providerSet.values == null) {
                        providerSet.pending.add(addedProvider);
                    } else {
                        providerSet.values.add(addedProvider.get());
                    }
                }
                return;
            case 27:
                Iterable iterable = (List) this.payload;
                ContentState contentState = (ContentState) this.argument;
                // Each pending request is completed once, with MatchFound or NoMatch, against the
                // same content.
                for (PendingRequest pendingRequest : (Iterable<PendingRequest>) iterable) {
                    Object content = contentState.content;
                    RequestMatcher matcher = pendingRequest.request;
                    MatchResult matchResult = matcher.matches(content) ? new MatchFound(matcher.getResult()) : NoMatch.INSTANCE;
                    ResultCallback response = pendingRequest.response;
                    response.getClass();
                    response.complete(matchResult);
                }
                return;
            case 28:
                ((CrashReportController) this.payload).setFlag((String) this.argument, Boolean.FALSE);
                return;
            default:
                CrashReporter reporter = (CrashReporter) this.payload;
                Throwable throwable = (Throwable) this.argument;
                Map map = Collections.EMPTY_MAP;
                CrashReportController controller = reporter.controller;
                Thread thread = Thread.currentThread();
                controller.getClass();
                long now = System.currentTimeMillis();
                CrashHandler crashHandler = controller.crashHandler;
                // While a fatal crash is being handled, this non-fatal event is dropped.
                if (crashHandler != null && crashHandler.handlingCrash.get()) {
                    return;
                }
                // Integer division truncates, for example 12,999 ms gives 12 s.
                long timestampSeconds = now / 1000;
                String sessionId = controller.getCurrentSessionId();
                // With no open session the event is discarded after a warning.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                SessionEventStore eventStore = controller.eventStore;
                eventStore.getClass();
                String message = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                eventStore.persistEvent(throwable, thread, "error", metadata, false);
                return;
        }
    }
}
