package unnamed;

import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * The library jobs that R8 merged into MultiTask: the transport event scheduling (kind 1), the
 * Facebook in-app purchase queries by reflection (3 and 4), WorkManager's enqueue (7), Crashlytics'
 * user metadata (8) and the Facebook event prediction (9). Only the libraries build them; the real
 * libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class MultiTaskLib implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiTaskLib(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    /**
     * Sets kind 9. Note that c goes to fourth and d to third, matching that branch's casts.
     */
    public MultiTaskLib(JSONObject a, String b, EventSet c, String d) {
        kind = 9;
        first = a;
        second = b;
        fourth = c;
        third = d;
    }

    /**
     * Used for kinds 3 and 4, whose branches read the wrapper, method, args and callback from
     * these slots.
     */
    public MultiTaskLib(BillingWrapperBase self, Runnable run, ProductType method, ArrayList args, int k) {
        kind = k;
        first = self;
        fourth = run;
        second = method;
        third = args;
    }

    @Override public void run() {
        switch (kind) {
            // tcs gets null on success, an IllegalArgumentException for an unregistered backend,
            // or any exception thrown while scheduling.
            case 1: {
                EventDispatcher dispatcher = (EventDispatcher) first;
                EventContext event = (EventContext) second;
                String backendName = event.backendName;
                ScheduleCallback tcs = (ScheduleCallback) third;
                EventRecord encoded = (EventRecord) fourth;
                Logger logger = EventDispatcher.LOGGER;
                try {
                    BackendTransport transport = dispatcher.backends.find(backendName);
                    if (transport == null) {
                        String errorMsg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(errorMsg);
                        tcs.onComplete(new IllegalArgumentException(errorMsg));
                    } else {
                        EventRecord mergedEvent = ((DefaultBackendTransport) transport).decorate(encoded);
                        dispatcher.guard.runLocked(new FollowOfferCallback(dispatcher, event, mergedEvent, 3));
                        tcs.onComplete(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    tcs.onComplete(e);
                }
                return;
            }
            case 3: {
                BillingQueryWrapper impl = (BillingQueryWrapper) first;
                Runnable callback = (Runnable) fourth;
                ProductType method = (ProductType) second;
                ArrayList<Object> params = (ArrayList<Object>) third;
                // After any Throwable this wrapper class is disabled. Later runs then return
                // without querying and without calling back.
                if (!DisabledClasses.classes.contains(BillingQueryWrapper.class)) {
                    try {
                        Object listener = Proxy.newProxyInstance(impl.listenerClass.getClassLoader(),
                                new Class[]{impl.listenerClass},
                                new BillingListenerHandler(impl, callback, 0));
                        Object query = impl.paramsFactory.build(method, params);
                        Reflection.invoke(impl.clientClass, impl.queryMethod, impl.getClient(),
                                query, listener);
                        return;
                    } catch (Throwable t) {
                        DisabledClasses.disable(BillingQueryWrapper.class, t);
                        return;
                    }
                }
                return;
            }
            case 4: {
                BillingDetailsWrapper impl = (BillingDetailsWrapper) first;
                Runnable callback = (Runnable) fourth;
                ProductType method = (ProductType) second;
                ArrayList<Object> params = (ArrayList<Object>) third;
                if (!DisabledClasses.classes.contains(BillingDetailsWrapper.class)) {
                    try {
                        Object listener = Proxy.newProxyInstance(impl.listenerClass.getClassLoader(),
                                new Class[]{impl.listenerClass},
                                new BillingListenerHandler(impl, new Object[]{callback}, 1));
                        Object nested = impl.buildParams(method, params);
                        // When the params can't be built, no query is made and the callback is
                        // never invoked.
                        if (nested == null) return;
                        Reflection.invoke(impl.clientClass, impl.detailsMethod, impl.getClient(), nested,
                                listener);
                        return;
                    } catch (Throwable t) {
                        DisabledClasses.disable(BillingDetailsWrapper.class, t);
                        return;
                    }
                }
                return;
            }
            case 7: {
                WorkDatabase db = (WorkDatabase) first;
                PlaybackEventInfo event = (PlaybackEventInfo) second;
                List<TrackSink> links = (List<TrackSink>) third;
                WorkConfig work = (WorkConfig) fourth;
                SpecDao dao = db.w();
                String eventId = event.id;
                // Acts as a null check. The work is scheduled only if no spec with this id exists,
                // and each link is pointed at the event id first.
                eventId.getClass();
                boolean exists = (Boolean) CursorUtil.runQuery(dao.database, true, false,
                        new QueryBlock(eventId, 15));
                if (!exists) {
                    for (TrackSink link : links) link.setSource(event.id);
                    WorkSchedulers.schedule(work, db, links);
                }
                return;
            }
            case 8: {
                MetadataHolder payload = (MetadataHolder) first;
                String sessionId = (String) second;
                Map<String, String> attrs = (Map<String, String>) third;
                List rollouts = (List) fourth;
                MetadataStore worker = (MetadataStore) payload.store;
                AtomicMarkableReference<String> userHolder =
                        (AtomicMarkableReference<String>) payload.userIdRef;
                // User data is written to the session's "user-data" file only when a user id is
                // set. The writer is closed even on failure, and errors are logged rather than
                // thrown. Keys and rollouts are written only when non-empty.
                if ((String) userHolder.getReference() != null) {
                    String userId = (String) userHolder.getReference();
                    File target = worker.fileStore.getSessionFile(sessionId, "user-data");
                    BufferedWriter writer = null;
                    try {
                        JSONObject json = new UserMetadataJson();
                        json.put("userId", userId);
                        String content = json.toString();
                        FileOutputStream out = new FileOutputStream(target);
                        Charset chart = MetadataStore.CHARSET;
                        writer = new BufferedWriter(new OutputStreamWriter(out, chart));
                        writer.write(content);
                        writer.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        IoUtils.closeOrLog(writer, "Failed to close user metadata file.");
                    }
                }
                if (!attrs.isEmpty()) worker.writeKeys(sessionId, attrs, false);
                if (!rollouts.isEmpty()) worker.writeRollouts(sessionId, rollouts);
                return;
            }
            case 9: {
                JSONObject root = (JSONObject) first;
                String eventType = (String) second;
                String eventIdent = (String) third;
                EventSet svc = (EventSet) fourth;
                if (!DisabledClasses.classes.contains(EventSet.class)) {
                    try {
                        // Null checks: a null here, or any Error, disables EventSet for later
                        // runs. Exceptions inside the prediction block are ignored without
                        // disabling.
                        eventType.getClass();
                        try {
                            String langCode = com.facebook.internal.l0
                                    .m(com.facebook.a0.a()).toLowerCase();
                            langCode.getClass();
                            float[] features = DispatcherDefaults.denseFeatures(langCode, root);
                            String modelKey = DispatcherDefaults.textFeature(
                                    eventType, svc.activityName, langCode);
                            if (features != null) {
                                String[] labels = ModelLoader2.predict(
                                        2, new float[][]{features}, new String[]{modelKey});
                                if (labels != null) {
                                    // Only the first label is used. "other" is recorded in the
                                    // history but not processed.
                                    String label = labels[0];
                                    PredictionHistory.add(eventIdent, label);
                                    if (!ErrorReporter.areEqual(label, "other"))
                                        PredictedEventProcessor.process(label, eventType, features);
                                }
                            }
                        } catch (Exception ignored) {}
                    } catch (Throwable t) {
                        DisabledClasses.disable(EventSet.class, t);
                    }
                }
                return;
            }
        }
    }
}
