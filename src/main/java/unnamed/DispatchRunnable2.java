package unnamed;

import com.google.common.collect.ImmutableList;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.News;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Each opcode selects one deferred action; payload and argument hold its operands.
public final class DispatchRunnable2 implements Runnable {
    public final int opcode;
    public final Object payload;
    public final Object argument;

    public DispatchRunnable2(int opcode, Object payload, Object argument) {
        this.opcode = opcode;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * The int parameter is not stored. This constructor always selects opcode 3.
     */
    public DispatchRunnable2(FutureBridge payload, int opcode, ListenableFuture argument) {
        this.opcode = 3;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Always opcode 29, which run handles in the default branch.
     */
    public DispatchRunnable2(CrashReporter payload, Throwable argument) {
        this.opcode = 29;
        Map<String, String> emptyMap = Collections.emptyMap();
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int op = this.opcode;
        int index = 0;
        PendingIntent pendingIntent = null;
        switch (op) {
            case 0:
                // handled is a shared one-shot flag. The first runnable to see false sets it and
                // shows the ad, and later ones return.
                boolean[] handled = (boolean[]) this.payload;
                NewsVideoActivity deviceActivity = (NewsVideoActivity) this.argument;
                if (!handled[0]) {
                    handled[0] = true;
                    VideoAdHelper.show(deviceActivity);
                    return;
                }
                return;
            case 1:
                List[] lists = (List[]) this.payload;
                ArrayList visibleItems = (ArrayList) this.argument;
                // Membership is by reference, so a News object that is equal to a listed one but
                // distinct from it is still dropped.
                IdentityHashMap identityHashMap = new IdentityHashMap();
                for (List list : lists) {
                    if (list != null) {
                        // A list that throws while iterating is skipped. Items already marked from
                        // it stay marked.
                        try {
                            for (News listed : (List<News>) list) {
                                if (listed != null) {
                                    identityHashMap.put(listed, Boolean.TRUE);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                int size = visibleItems.size();
                while (index < size) {
                    Object item = visibleItems.get(index);
                    index++;
                    Object news = (News) item;
                    // Every visible item not referenced by any list is dropped with reason
                    // "drop_other".
                    if (!identityHashMap.containsKey(news)) {
                        AdCacheManager.dropNews((News) news, "drop_other");
                    }
                }
                return;
            case 2:
                ArrayList positions = (ArrayList) this.payload;
                RecyclerView.Adapter callback = (RecyclerView.Adapter) this.argument;
                int positionCount = positions.size();
                while (index < positionCount) {
                    Object entry = positions.get(index);
                    index++;
                    Integer pos = (Integer) entry;
                    try {
                        // Positions outside [0, getCount()) are skipped, and getCount is re-read
                        // for each position. An exception at one position does not stop the rest.
                        if (pos.intValue() >= 0 && pos.intValue() < callback.getCount()) {
                            callback.onPosition(pos);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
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
            case 6:
                Integer feedId = (Integer) this.payload;
                List videos = (List) this.argument;
                // Applies results only for the latest id, and only when that id is not the active
                // one. Anything else is discarded.
                if (!Equality.areEqual(VideoFeedCache.activeId, feedId) && Equality.areEqual(VideoFeedCache.latestId, feedId)) {
                    // Five batches are prepended (count 0 to 4). The sixth matching result clears
                    // the cache, resets the count and discards its own videos.
                    if (VideoFeedCache.refillCount >= 5) {
                        VideoFeedCache.getVideos().clear();
                        VideoFeedCache.refillCount = 0;
                        return;
                    }
                    // Inserted at index 0, so the newest batch comes first.
                    VideoFeedCache.getVideos().addAll(0, videos);
                    VideoFeedCache.refillCount++;
                    return;
                }
                return;
            case 7:
                AppStartTrace trace = (AppStartTrace) this.payload;
                MessageBuilder update = (TraceMetricBuilder) this.argument;
                trace.b.c((TraceMetricMessage) update.build(), AppProcessState.FOREGROUND_BACKGROUND);
                return;
            case 8:
                DashboardActivity hostActivity = (DashboardActivity) this.payload;
                NotificationActions actions = (NotificationActions) this.argument;
                // Stops overlapping checks and skips finishing, destroyed or unfocused activities.
                // checkInProgress is set before any flow starts and is not cleared here.
                if (UpdateHelper.checkInProgress || hostActivity.isFinishing() || hostActivity.isDestroyed() || !hostActivity.hasWindowFocus()) {
                    return;
                }
                UpdateHelper.checkInProgress = true;
                int flags = actions.flags;
                // Uses the immediate flow (mode 1) when the remote upd_force_below is above the
                // constant or flags is 4 or more, but only if primaryIntent exists. Otherwise it
                // falls through to the flexible path.
                if (130083 < UpdateHelper.getRemoteInt(hostActivity, "upd_force_below", 0) || flags >= 4) {
                    PendingIntent immediateIntent = actions.primaryIntent;
                    if (immediateIntent == null) {
                        immediateIntent = null;
                    }
                    if (immediateIntent != null) {
                        UpdateHelper.startUpdateFlow(hostActivity, actions, 1);
                        return;
                    }
                }
                PendingIntent flexibleIntent = actions.secondaryIntent;
                if (flexibleIntent != null) {
                    pendingIntent = flexibleIntent;
                }
                if (pendingIntent != null) {
                    Integer staleDays = actions.requestId;
                    // The flexible prompt needs flags of 2 or more, an unknown staleness, or
                    // staleness of at least upd_after_days (default 2).
                    if (flags >= 2 || staleDays == null || staleDays.intValue() >= UpdateHelper.getRemoteInt(hostActivity, "upd_after_days", 2)) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                        int versionCode = actions.iconRes;
                        int storedVersion = sharedPreferences.getInt("upd_prompt_vc", 0);
                        int promptCount = 0;
                        // The prompt count restarts at 0 whenever the stored version differs from
                        // iconRes, so each version gets its own upd_max prompts.
                        if (storedVersion == versionCode) {
                            promptCount = sharedPreferences.getInt("upd_prompts", 0);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // With the defaults this allows 3 prompts at least 72 h apart, since 72 *
                        // 3600000L = 259,200,000 ms. The long literal matters: 600 h in int
                        // arithmetic would be 2,160,000,000, which overflows.
                        if (promptCount < UpdateHelper.getRemoteInt(hostActivity, "upd_max", 3) && currentTimeMillis - sharedPreferences.getLong("upd_last_prompt", 0L) >= UpdateHelper.getRemoteInt(hostActivity, "upd_every_h", 72) * 3600000L) {
                            // The prompt is recorded before the flow starts. apply() commits
                            // asynchronously.
                            sharedPreferences.edit().putLong("upd_last_prompt", currentTimeMillis).putInt("upd_prompt_vc", versionCode).putInt("upd_prompts", promptCount + 1).apply();
                            UpdateHelper.startUpdateFlow(hostActivity, actions, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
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
            case 14:
                CountryDetector.applyCountry((Context) this.payload, (CountryModel) this.argument);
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
            case 16:
                BackgroundTask4 backgroundTask = (BackgroundTask4) this.payload;
                Object[] params = (Object[]) this.argument;
                // runningThread is set only while doInBackground runs and is cleared on both
                // paths. A task cancelled before start yields null without calling doInBackground.
                backgroundTask.runningThread = Thread.currentThread();
                Object outcome;
                try {
                    outcome = !backgroundTask.cancelled.get() ? backgroundTask.doInBackground(params) : null;
                } catch (Throwable error) {
                    backgroundTask.runningThread = null;
                    // Errors are posted to the main handler instead of being thrown on this
                    // thread.
                    BackgroundTask4.mainHandler.post(new ThrowableRunnable(error, 7));
                    return;
                }
                backgroundTask.runningThread = null;
                backgroundTask.result = outcome;
                // result is stored before opcode 17 is posted to the main thread.
                BackgroundTask4.mainHandler.post(new DispatchRunnable2(17, backgroundTask, outcome));
                return;
            case 17:
                BackgroundTask4 finishedTask = (BackgroundTask4) this.payload;
                Object taskResult = this.argument;
                // Cancellation is checked again on the main thread, so a task cancelled while
                // running never delivers.
                if (finishedTask.cancelled.get()) {
                    return;
                }
                finishedTask.deliverResult(taskResult);
                return;
            case 18:
                RoomVideoTask videoTask = (RoomVideoTask) this.payload;
                Float[] progress = (Float[]) ((Object[]) this.argument);
                ProviderRegistry2 provider = (ProviderRegistry2) videoTask.target;
                if (provider != null) {
                    // Progress is rounded to a whole percent, for example 42.5f becomes 43.
                    // Nothing is shown once target is null.
                    int round = Math.round(progress[0].floatValue());
                    NewPostActivity activity = (NewPostActivity) provider.host;
                    activity.uploadDialog.setTitle(activity.getResources().getString(2131952105));
                    activity.uploadDialog.setMessage(activity.getResources().getString(2131952105) + "..." + round + "%");
                    activity.uploadDialog.show();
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
            case 23:
                Runnable pendingRunnable = (Runnable) this.payload;
                Context appContext = (Context) this.argument;
                // The task is rescheduled only after the runnable completes. If it throws, the
                // exception is swallowed and nothing is rescheduled.
                try {
                    pendingRunnable.run();
                    DelayedRunner.schedule(appContext, DelayedRunner.pendingTask);
                    return;
                } catch (Exception ignored) {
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
