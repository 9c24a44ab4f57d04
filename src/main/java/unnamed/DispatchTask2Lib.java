package unnamed;

import com.google.common.collect.ImmutableList;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

/**
 * The library jobs that R8 merged into DispatchTask2 (typeface and font callbacks, ExoPlayer surface,
 * preload and wake-lock work, HLS link edges, transport retries, Facebook view indexing and event
 * logging) and kind 15, which nothing constructs. No app code builds these kinds; the real libraries
 * serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DispatchTask2Lib implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask2Lib(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                ReelsLatchTask reelsLatchTask = (ReelsLatchTask) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    RequestSource source = reelsLatchTask.source;
                    SendPriority priority = SendPriority.HIGHEST;
                    // The request is sent again at the highest priority.
                    NetRequest request = ((NetRequest) source.request).withPriority(priority);
                    AppServices.getInstance().dispatcher.dispatch(request, 1);
                } catch (Exception e) {
                    // Failures are ignored; the latch is released either way.
                }
                // Dispatch exceptions are caught before this point, so the thread waiting on the
                // latch is released.
                countDownLatch.countDown();
                return;
            case 8:
                ((CompatHelper) this.first).applyTypeface((Typeface) this.second);
                return;
            case 11:
                SignalCredentialStateController.$r8$lambda$KrTtx6vXoS47G4MDU3Ul3ZfTkJ4((ResultCallback4) this.first, (ResultListener) this.second);
                return;
            case 14:
                SurfaceHolderState surfaceHolderState = (SurfaceHolderState) this.first;
                SurfaceTexture surface = (SurfaceTexture) this.second;
                SurfaceTexture surfaceTexture = surfaceHolderState.surfaceTexture;
                Surface surface2 = surfaceHolderState.surface;
                // The old texture and surface are kept until every player has been moved to the
                // new surface. Releasing them first would leave players bound to a released
                // surface.
                Surface surface3 = new Surface(surface);
                surfaceHolderState.surfaceTexture = surface;
                surfaceHolderState.surface = surface3;
                // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and holders
                // added meanwhile do not break it.
                for (PlayerBundle playerBundle : (CopyOnWriteArrayList<PlayerBundle>) surfaceHolderState.holders) {
                    playerBundle.player.setVideoSurface(surface3);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface2 != null) {
                    surface2.release();
                }
                return;
            case 15:
                ((View) this.first).post(new DispatchRunnable((Activity) this.second, 2));
                return;
            case 16:
                ProviderRegistry2 providerRegistry2 = (ProviderRegistry2) this.first;
                LinkGroup linkGroup = (LinkGroup) this.second;
                DelegatingHolder delegatingHolder = (DelegatingHolder) ((DelegateSlot) providerRegistry2.slot).delegate;
                delegatingHolder.getClass();
                TemplateResolver templateResolver = (TemplateResolver) delegatingHolder.target;
                // The resolver must be active before edges are applied.
                StateChecks.checkState(templateResolver.isActive);
                ImmutableList2 edges = linkGroup.edges;
                HashSet<String> set = templateResolver.allowed;
                ListIter listIter = edges.listIterator(0);
                while (listIter.hasNext()) {
                    LinkEdge linkEdge = (LinkEdge) listIter.next();
                    String sourceId = linkEdge.sourceId;
                    LinkTarget linkTarget = linkEdge.target;
                    String targetId = linkEdge.targetId;
                    // An edge is applied only when its source is already allowed and its target is
                    // not. Adding the target below makes each target apply once, and later edges
                    // in the same group can chain from it.
                    if (set.contains(sourceId) && !set.contains(targetId)) {
                        TaskBuilder newUris = new TaskBuilder(4);
                        TaskBuilder oldUris = new TaskBuilder(4);
                        ImmutableList2 variants = templateResolver.primary;
                        UriMap uriMap = linkTarget.uriOverrides;
                        int size = variants.size();
                        for (int i = 0; i < size; i++) {
                            Variant variant = (Variant) variants.get(i);
                            Uri uri = (Uri) variant.uris.get(sourceId);
                            String variantId = variant.info.id;
                            uri.getClass();
                            Uri orBuildUri;
                            // A per-variant override URI takes precedence over one built from the
                            // source URI.
                            if (uriMap.containsKey(variantId)) {
                                orBuildUri = (Uri) uriMap.get(variantId);
                                orBuildUri.getClass();
                            } else {
                                orBuildUri = TemplateResolver.buildUri(uri, linkTarget).build();
                            }
                            // Both lists grow together, so index i in each refers to the same
                            // variant. This is checked again before the cache update.
                            if (orBuildUri != null) {
                                newUris.add(orBuildUri);
                                oldUris.add(uri);
                            }
                        }
                        // The same new and old URI lists go to all three resolvers.
                        TemplateResolver.resolveAndNotify(linkEdge, templateResolver.secondary, newUris, oldUris);
                        TemplateResolver.resolveAndNotify(linkEdge, templateResolver.tertiary, newUris, oldUris);
                        TemplateResolver.resolveAndNotify(linkEdge, templateResolver.quaternary, newUris, oldUris);
                        set.add(targetId);
                        CacheOwner cacheOwner = templateResolver.host;
                        if (cacheOwner != null) {
                            ImmutableList newList = newUris.build();
                            ImmutableList oldList = oldUris.build();
                            HashMap<Uri, CacheEntry> map = ((CacheStore) cacheOwner.store).entries;
                            StateChecks.checkState(newList.count == oldList.count);
                            for (int i2 = 0; i2 < newList.count; i2++) {
                                // Every old URI must already have a cache entry; a missing one
                                // fails on getClass.
                                CacheEntry entry = (CacheEntry) map.get(oldList.get(i2));
                                entry.getClass();
                                Uri uri3 = (Uri) newList.get(i2);
                                entry.variant.uris.put(targetId, uri3);
                                CacheItem entryItem = (CacheItem) entry.items.get(uri3);
                                if (entryItem == null) {
                                    entry.items.put(uri3, new CacheItem(entry.source, uri3, targetId));
                                } else {
                                    entryItem.ids.add(targetId);
                                }
                                // The entry is also stored under the new URI, so either URI finds
                                // the same entry.
                                map.put(uri3, entry);
                            }
                        }
                    }
                }
                templateResolver.items = linkGroup.items;
                templateResolver.advance(-9223372036854775807L);
                return;
            case 17:
                ClientBuilder clientBuilder = (ClientBuilder) this.first;
                TargetHolder targetHolder = (TargetHolder) this.second;
                ((ItemQueue) clientBuilder.queue).enqueue(targetHolder, 3);
                return;
            case 20:
                Runnable runnable = (Runnable) this.first;
                Releaser releaser = (Releaser) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The releaser runs even if the runnable throws.
                    releaser.release();
                }
            case 21:
                ScrollHolder scrollHolder = (ScrollHolder) this.first;
                Coordinates coordinates = (Coordinates) this.second;
                scrollHolder.getClass();
                scrollHolder.scrollTo(coordinates.x, coordinates.y);
                return;
            case 22:
                ListDispatch listDispatch = (ListDispatch) this.first;
                List list = (List) this.second;
                ((Listener) listDispatch.listener).onItems((String) listDispatch.key, list);
                return;
            case 23:
                FrameHolder frameHolder = (FrameHolder) this.first;
                ReelsModel model = (ReelsModel) this.second;
                PlayerBundle playerBundle2 = (PlayerBundle) frameHolder.bundle;
                String label = MathUtil.LABEL;
                PlayerState state = playerBundle2.player;
                // The model is set before the event is sent, so listeners that read the state see
                // the new model.
                state.model = model;
                state.listeners.sendEvent(25, new ModelUpdate(model));
                return;
            case 24:
                FrameHolder frameHolder2 = (FrameHolder) this.first;
                LockObject lockObject = (LockObject) this.second;
                // The empty block waits until any thread holding this monitor lets it go.
                synchronized (lockObject) {
                }
                PlayerBundle playerBundle3 = (PlayerBundle) frameHolder2.bundle;
                String sessionLabel = MathUtil.LABEL;
                PlayerController playerController = playerBundle3.player.controller;
                PlaybackSession playbackSession = playerController.createSession((SequenceKey) playerController.sequence.currentKey);
                playerController.sendEvent(playbackSession, 1020, new LockRunnable(playbackSession, lockObject, 17));
                return;
            case 25:
                FrameHolder frameHolder3 = (FrameHolder) this.first;
                RefreshEvent event = (RefreshEvent) this.second;
                PlayerBundle bundle = (PlayerBundle) frameHolder3.bundle;
                String timerLabel = MathUtil.LABEL;
                ReelsTimer.schedule(bundle.player.refreshTarget, event);
                return;
            case 26:
                IndexingJob indexingJob = (IndexingJob) this.first;
                IndexingTask indexingTask = (IndexingTask) this.second;
                // This does nothing once CrashGuard has disabled IndexingJob.
                if (CrashGuard.disabled.contains(IndexingJob.class)) {
                    return;
                }
                try {
                    try {
                        Timer timer = indexingJob.timer;
                        if (timer != null) {
                            // Cancelling the previous timer keeps only one task scheduled.
                            timer.cancel();
                        }
                        // Clearing the last digest makes the next payload compare as changed, so
                        // it is sent.
                        indexingJob.lastDigest = null;
                        Timer timer2 = new Timer();
                        // The task runs immediately and then every 1000 ms.
                        timer2.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                        indexingJob.timer = timer2;
                        return;
                    } catch (Exception e) {
                        Log.e(IndexingJob.TAG, "Error scheduling indexing job", e);
                        return;
                    }
                } catch (Throwable t) {
                    CrashGuard.handle(IndexingJob.class, t);
                    return;
                }
            case 27:
                String payload = (String) this.first;
                IndexingJob indexingJob2 = (IndexingJob) this.second;
                String digest = null;
                if (CrashGuard.disabled.contains(IndexingJob.class)) {
                    return;
                }
                try {
                    byte[] bytes = payload.getBytes(TextCharsets.DEFAULT);
                    bytes.getClass();
                    MessageDigest instance = null;
                    String hash = null;
                    byte[] digestBytes = null;
                    try {
                        // If MD5 is unavailable the digest stays null, and the payload is always
                        // sent.
                        instance = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                    }
                    if (instance != null) {
                        instance.update(bytes);
                        digestBytes = instance.digest();
                    }
                    if (digestBytes != null) {
                        StringBuilder sb = new StringBuilder();
                        int i = 0;
                        byte[] hashBytes = digestBytes;
                        hashBytes.getClass();
                        int length = hashBytes.length;
                        while (i < length) {
                            byte b = hashBytes[i];
                            // Each byte becomes two lowercase hex digits, high nibble first.
                            // Masking with 15 handles negative bytes: -93 (0xA3) gives "a3", and a
                            // full MD5 gives 32 characters.
                            sb.append(Integer.toHexString(((int) (b >> 4)) & 15));
                            sb.append(Integer.toHexString(b & 15));
                            i++;
                        }
                        hash = sb.toString();
                    }
                    digest = hash;
                    Date date = com.facebook.b.I;
                    com.facebook.b identity = com.facebook.appevents.g.e();
                    // Sending happens only when the digest differs from the last one, or when
                    // there is no digest.
                    if (digest == null || !digest.equals(indexingJob2.lastDigest)) {
                        String tag = IndexingJob.TAG;
                        indexingJob2.send(IndexingRequests.build(payload, identity, com.facebook.a0.b()), digest);
                        return;
                    }
                    return;
                } catch (Throwable t) {
                    CrashGuard.handle(IndexingJob.class, t);
                    return;
                }
            case 28:
                String category = (String) this.first;
                String action = (String) this.second;
                action.getClass();
                HashSet registered = EventRegistry.names;
                // The event is logged with an empty value array.
                EventLogger.log(category, action, new float[0]);
                return;
            default:
                EncoderConfig encoderConfig = (EncoderConfig) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                WakeLockHolder wakeLockHolder = (WakeLockHolder) encoderConfig.holder;
                wakeLockHolder.getClass();
                // A worker thread is started only while the flag is set.
                if (atomicBoolean.get()) {
                    new Thread(new BackgroundTaskRunnable(0, wakeLockHolder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
        }
    }
}
