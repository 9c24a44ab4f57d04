/*
 * Runs one deferred action, chosen by opcode, when posted to a handler or executor. The actions
 * cover news and ad cleanup, adapter refreshes, video feed prepends, in-app update prompts,
 * applying a country, running a background task, showing upload progress and rescheduling. Opcodes
 * 16 and 17 work as a pair: 16 runs a BackgroundTask4 on the calling thread and posts an opcode 17
 * instance to BackgroundTask4.mainHandler, which delivers the result there. Opcode 8 reads and
 * writes the default SharedPreferences and the static UpdateHelper.checkInProgress flag, and
 * opcode 6 changes the static VideoFeedCache state.
 */
package unnamed;

import com.example.hmo.bns.R;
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

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Each opcode selects one deferred action; payload and argument hold its operands. The library
// actions that R8 merged in (opcodes 3 to 5, 7, 9 to 13, 15, 19 to 22 and 24 on) are in
// DispatchRunnable2Lib, out of the build.
public final class DispatchRunnable2 implements Runnable {
    public final int opcode;
    public final Object payload;
    public final Object argument;

    public DispatchRunnable2(int opcode, Object payload, Object argument) {
        this.opcode = opcode;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int op = this.opcode;
        // Shared loop counter for the list walks in opcodes 1 and 2; it starts at 0 for each
        // because only one case runs per call.
        int index = 0;
        // Holds the flexible-update marker in opcode 8 and stays null unless that case sets it.
        Object pendingIntent = null;
        switch (op) {
            case 0:
                // The one-element array is a shared flag: the first runnable to see false sets it
                // and shows the ad, so later runnables sharing the same array do nothing.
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
                // Identity map rather than equals: a visible News is kept only if that very object
                // appears in one of the lists, so an equal copy still counts as absent.
                IdentityHashMap identityHashMap = new IdentityHashMap();
                for (List list : lists) {
                    if (list != null) {
                        // An exception while walking one list abandons the rest of that list only;
                        // entries already added stay, and the other lists are still read.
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
                    // Example: lists hold A and B and visibleItems holds A, B and C; only C is
                    // passed to dropNews, with the reason drop_other.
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
                        // Positions outside [0, getItemCount()) are skipped, and getItemCount is
                        // re-read for each position. An exception at one position does not stop the rest.
                        if (pos.intValue() >= 0 && pos.intValue() < callback.getItemCount()) {
                            callback.notifyItemChanged(pos);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 6:
                Integer feedId = (Integer) this.payload;
                List videos = (List) this.argument;
                // Acts only when feedId equals latestId and differs from activeId; otherwise the
                // videos are discarded.
                if (!Intrinsics.areEqual(VideoFeedCache.activeId, feedId) && Intrinsics.areEqual(VideoFeedCache.latestId, feedId)) {
                    // After five prepends, the next matching call clears the cache and resets the
                    // counter instead of adding. For example, refillCount 5 empties the list, sets
                    // the counter to 0 and drops the incoming videos.
                    if (VideoFeedCache.refillCount >= 5) {
                        VideoFeedCache.getVideos().clear();
                        VideoFeedCache.refillCount = 0;
                        return;
                    }
                    // Inserts at index 0, so the new videos come before the existing ones, in
                    // their given order.
                    VideoFeedCache.getVideos().addAll(0, videos);
                    VideoFeedCache.refillCount++;
                    return;
                }
                return;
            case 8:
                DashboardActivity hostActivity = (DashboardActivity) this.payload;
                AppUpdateInfo actions = (AppUpdateInfo) this.argument;
                // Skips when a check already ran or the activity cannot show a dialog; this method
                // never clears checkInProgress, so once it is set, later runs return here.
                if (UpdateHelper.checkInProgress || hostActivity.isFinishing() || hostActivity.isDestroyed() || !hostActivity.hasWindowFocus()) {
                    return;
                }
                UpdateHelper.checkInProgress = true;
                // Priority of the available update, as reported by the Play Core update info.
                int flags = actions.updatePriority();
                // Uses the immediate flow (mode 1) when the remote upd_force_below is above the
                // constant or flags is 4 or more, but only if the immediate flow is allowed. Otherwise it
                // falls through to the flexible path.
                if (130083 < UpdateHelper.getRemoteInt(hostActivity, "upd_force_below", 0) || flags >= 4) {
                    Boolean immediateIntent = actions.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ? Boolean.TRUE : null;
                    if (immediateIntent == null) {
                        immediateIntent = null;
                    }
                    if (immediateIntent != null) {
                        UpdateHelper.startUpdateFlow(hostActivity, actions, 1);
                        return;
                    }
                }
                // Reached when the immediate branch is not taken or the immediate type is not
                // allowed; a flexible prompt needs the flexible type to be allowed.
                Boolean flexibleIntent = actions.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? Boolean.TRUE : null;
                if (flexibleIntent != null) {
                    pendingIntent = flexibleIntent;
                }
                if (pendingIntent != null) {
                    Integer staleDays = actions.clientVersionStalenessDays();
                    // Prompts when the priority is 2 or more, the staleness is unknown, or the app
                    // has been stale at least upd_after_days (default 2). For example, priority 1
                    // with 1 stale day and the default returns without prompting.
                    if (flags >= 2 || staleDays == null || staleDays.intValue() >= UpdateHelper.getRemoteInt(hostActivity, "upd_after_days", 2)) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                        int versionCode = actions.availableVersionCode();
                        int storedVersion = sharedPreferences.getInt("upd_prompt_vc", 0);
                        int promptCount = 0;
                        // The prompt count restarts at 0 whenever the stored version differs from
                        // the available version code, so each version gets its own upd_max prompts.
                        if (storedVersion == versionCode) {
                            promptCount = sharedPreferences.getInt("upd_prompts", 0);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // Rate limit: fewer than upd_max prompts (default 3) for this version, and
                        // at least upd_every_h hours (default 72, which is 259,200,000 ms) since
                        // the last prompt. The L multiplier widens the int hours to long before
                        // multiplying.
                        if (promptCount < UpdateHelper.getRemoteInt(hostActivity, "upd_max", 3) && currentTimeMillis - sharedPreferences.getLong("upd_last_prompt", 0L) >= UpdateHelper.getRemoteInt(hostActivity, "upd_every_h", 72) * 3600000L) {
                            // Records the time, version and incremented count before starting the
                            // flow. With the defaults, a fourth call for the same version stops at
                            // the count check.
                            sharedPreferences.edit().putLong("upd_last_prompt", currentTimeMillis).putInt("upd_prompt_vc", versionCode).putInt("upd_prompts", promptCount + 1).apply();
                            UpdateHelper.startUpdateFlow(hostActivity, actions, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 14:
                CountryDetector.applyCountry((Context) this.payload, (CountryModel) this.argument);
                return;
            case 16:
                BackgroundTask4 backgroundTask = (BackgroundTask4) this.payload;
                Object[] params = (Object[]) this.argument;
                // Records the worker thread while doInBackground runs and clears it on both the
                // success and the failure path.
                backgroundTask.runningThread = Thread.currentThread();
                Object outcome;
                try {
                    // A task cancelled before it starts skips doInBackground and yields null.
                    outcome = !backgroundTask.cancelled.get() ? backgroundTask.doInBackground(params) : null;
                } catch (Throwable error) {
                    backgroundTask.runningThread = null;
                    // Any Throwable, errors included, is reported on the main handler, and no
                    // result is stored or delivered.
                    BackgroundTask4.mainHandler.post(new ThrowableRunnable(error, 7));
                    return;
                }
                backgroundTask.runningThread = null;
                backgroundTask.result = outcome;
                // The result is posted to the main handler as opcode 17, so deliverResult runs on
                // that handler's thread rather than on the worker.
                BackgroundTask4.mainHandler.post(new DispatchRunnable2(17, backgroundTask, outcome));
                return;
            case 17:
                BackgroundTask4 finishedTask = (BackgroundTask4) this.payload;
                Object taskResult = this.argument;
                // Checks cancellation again on the main thread, because the task may be cancelled
                // after doInBackground finished but before this runs.
                if (finishedTask.cancelled.get()) {
                    return;
                }
                finishedTask.deliverResult(taskResult);
                return;
            case 18:
                RoomVideoTask videoTask = (RoomVideoTask) this.payload;
                Float[] progress = (Float[]) ((Object[]) this.argument);
                ProviderRegistry2 provider = (ProviderRegistry2) videoTask.target;
                // Does nothing when the task has no target.
                if (provider != null) {
                    // Only the first progress value is used, rounded to a whole percent. For
                    // example, 41.6 becomes 42, and the message is the uploading text followed by
                    // three dots and 42%.
                    int round = Math.round(progress[0].floatValue());
                    NewPostActivity activity = (NewPostActivity) provider.host;
                    activity.uploadDialog.setTitle(activity.getResources().getString(R.string.uploading_video));
                    activity.uploadDialog.setMessage(activity.getResources().getString(R.string.uploading_video) + "..." + round + "%");
                    activity.uploadDialog.show();
                    return;
                }
                return;
            case 23:
                Runnable pendingRunnable = (Runnable) this.payload;
                Context appContext = (Context) this.argument;
                // schedule runs only if the runnable finishes without throwing; an Exception from
                // either call is swallowed, so a failure also stops the rescheduling.
                try {
                    pendingRunnable.run();
                    DelayedRunner.schedule(appContext, DelayedRunner.pendingTask);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
