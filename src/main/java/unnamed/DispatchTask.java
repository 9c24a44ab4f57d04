package unnamed;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdView;
import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several unrelated actions chosen by kind. What target, first and second hold depends
 * on kind, and each case casts them to fixed types, so a wrong combination fails with
 * ClassCastException only when run() is called.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 8: first is the image URL, target the image view and second the placeholder shown
     * instead of it.
     */
    public DispatchTask(String url, ImageView imageView, View placeholder) {
        this.kind = 8;
        this.first = url;
        this.target = imageView;
        this.second = placeholder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RoomCreateHolder holder = (RoomCreateHolder) target;
                String name = (String) first;
                RoomDraft draft = (RoomDraft) second;
                // The work is handed to BackgroundTask4.executor, so run() returns before it
                // finishes.
                new BackgroundTask2(holder, name, draft, 10).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 1: {
                SessionManager.e((SessionManager) target, (Context) first, (SessionInfo) second);
                return;
            }
            case 2: {
                SignupPhoneVerificationFragment fragment = (SignupPhoneVerificationFragment) target;
                String verificationId = (String) first;
                String code = (String) second;
                int i = SignupPhoneVerificationFragment.DEFAULT;
                fragment.verifyCredential(verificationId, code);
                return;
            }
            case 3: {
                SplashActivity activity = (SplashActivity) target;
                AtomicBoolean proceeded = (AtomicBoolean) first;
                Boolean allConsented = (Boolean) second;
                int i = SplashActivity.launchCount;
                // compareAndSet lets only the first task sharing this flag continue. The flag is
                // set even when the activity is already finishing, so later tasks skip as well.
                if (proceeded.compareAndSet(false, true) && !activity.isFinishing()) {
                    activity.proceedAfterConsent(allConsented);
                }
                return;
            }
            case 4: {
                Dialog3 dialog = (Dialog3) target;
                Context context = (Context) first;
                News news = (News) second;
                // The dialog is dismissed before the reader opens.
                dialog.dismiss();
                NewsUtils.openNewsReader(context, news);
                return;
            }
            case 5: {
                MessageSender client = (MessageSender) target;
                StatusUpdate status = (StatusUpdate) first;
                SendCallback callback = (SendCallback) second;
                // Cases 5, 6 and 7 differ only in which field of the request is set before
                // sending.
                RequestBuilder response = RequestMessage.newBuilder();
                // This must come before the setter, which writes straight into response.instance.
                response.copyOnWrite();
                RequestMessage.setStatusUpdate((RequestMessage) response.instance, status);
                client.send(response, callback);
                return;
            }
            case 6: {
                MessageSender client = (MessageSender) target;
                CredentialPayload credentials = (CredentialPayload) first;
                SendCallback callback = (SendCallback) second;
                RequestBuilder response = RequestMessage.newBuilder();
                response.copyOnWrite();
                RequestMessage.setCredentialPayload((RequestMessage) response.instance, credentials);
                client.send(response, callback);
                return;
            }
            case 7: {
                MessageSender client = (MessageSender) target;
                CredentialRequest credentials = (CredentialRequest) first;
                SendCallback callback = (SendCallback) second;
                RequestBuilder response = RequestMessage.newBuilder();
                response.copyOnWrite();
                RequestMessage.setCredentialRequest((RequestMessage) response.instance, credentials);
                client.send(response, callback);
                return;
            }
            case 8: {
                String url = (String) first;
                ImageView imageView = (ImageView) target;
                View placeholder = (View) second;
                // loadState counts only while this URL is still the current one. Any other URL
                // reads as state 0, so a task left over from an earlier URL does not touch the
                // views.
                int state = url.equals(LazyInitializer.currentUrl) ? LazyInitializer.loadState : 0;
                if (state == 1) {
                    // INVISIBLE keeps the image's layout space while the placeholder shows.
                    imageView.setVisibility(View.INVISIBLE);
                    placeholder.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                ReviewManager manager = (ReviewManager) target;
                TargetHolder holder = (TargetHolder) first;
                ExecutionExtras dispatcher = (ExecutionExtras) second;
                ListenerRegistry registry = (ListenerRegistry) manager.registry;
                PlaybackEventInfo target = holder.target;
                String workSpecId = target.workSpecId;
                ArrayList tags = new ArrayList();
                // The WorkSpec is read and tags is filled within one database transaction.
                WorkSpec workSpec = (WorkSpec) registry.database.runInTransaction(new BackgroundTask9(registry, tags, workSpecId, 5));
                if (workSpec == null) {
                    WorkLogger.get().warning(ListenerRegistry.TAG, "Didn't find WorkSpec for id " + target);
                    registry.finishWithoutRunning(target);
                    return;
                }
                // The running check and the registration below share one lock, so two tasks for
                // the same id cannot both start a worker.
                synchronized (registry.lock) {
                    if (registry.findRunningWork(workSpecId) != null) {
                        Set<TargetHolder> targets = (Set) registry.tokens.get(workSpecId);
                        // Only same-generation holders are ever added to this set, so its first
                        // element shows the running generation. A request from another generation
                        // is finished without running.
                        if (((TargetHolder) targets.iterator().next()).target.generation == target.generation) {
                            targets.add(holder);
                            WorkLogger.get().debug(ListenerRegistry.TAG, "Work " + target + " is already enqueued for processing");
                        } else {
                            registry.finishWithoutRunning(target);
                        }
                        return;
                    }
                    // The request's generation must match the stored WorkSpec, or it is treated as
                    // stale.
                    if (workSpec.generation != target.generation) {
                        registry.finishWithoutRunning(target);
                        return;
                    }
                    ItemViewRef ref = new ItemViewRef(registry.context, registry.configuration, registry.taskExecutor, registry, registry.database, workSpec, tags);
                    // Without a dispatcher, ref keeps its default runtime extras.
                    if (dispatcher != null) {
                        ref.runtimeExtras = dispatcher;
                    }
                    WorkerRunner worker = new WorkerRunner(ref);
                    TaskDispatcher taskDispatcher = (TaskDispatcher) worker.executor.dispatcher;
                    JobHandle job = FutureUtils.newJob();
                    // The worker runs on its own dispatcher combined with a new job. The listener
                    // below is run on the main thread when the result completes.
                    FutureResult result = AdViewBinder.launchFuture(ContextUtil.combine(taskDispatcher, job), new RunWorkerBlock(worker, null, 1));
                    TaskRunnable listener = new TaskRunnable(registry, result, worker, 25);
                    MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) registry.taskExecutor.mainThreadExecutor;
                    result.future.addListener(listener, mainThreadExecutor);
                    // The worker and its token set are registered before the lock is released, so
                    // a later task for this id takes the already-running branch.
                    registry.workers.put(workSpecId, worker);
                    HashSet<TargetHolder> targets = new HashSet<>();
                    targets.add(holder);
                    registry.tokens.put(workSpecId, targets);
                }
                WorkLogger.get().debug(ListenerRegistry.TAG, ListenerRegistry.class.getSimpleName() + ": processing " + target);
                return;
            }
            // Sets reschedule.value, which is true only when the work should run again.
            case 10: {
                RunOutcome result = (RunOutcome) target;
                RescheduleFlag reschedule = (RescheduleFlag) first;
                WorkerRunner worker = (WorkerRunner) second;
                if (result instanceof CompletedOutcome) {
                    DefaultHolderFactory output = ((CompletedOutcome) result).result;
                    WorkSpecDao workSpecDao = worker.workSpecDao;
                    String id = worker.workSpecId;
                    WorkState state = workSpecDao.getState(id);
                    WorkProgressDao progressDao = worker.database.progressDao();
                    CursorUtil.perform(progressDao.database, false, true, new IdStatement(id, 8));
                    // Stays true only for the RETRY result and for a state that is neither RUNNING
                    // nor finished.
                    boolean onRetry = true;
                    if (state != null) {
                        if (state == WorkState.RUNNING) {
                            WorkSpec configuration = worker.workSpec;
                            String runId = worker.workDescription;
                            if (output instanceof DefaultHolder) {
                                String tag = FutureAwaiter.LOG_TAG;
                                WorkLogger.get().info(tag, "Worker result SUCCESS for " + runId);
                                // Periodic work is reset for its next run instead of being marked
                                // SUCCEEDED.
                                if (configuration.isPeriodic()) {
                                    worker.resetPeriodic();
                                } else {
                                    workSpecDao.setState(WorkState.SUCCEEDED, id);
                                    DataBundle outputData = ((DefaultHolder) output).outputData;
                                    CursorUtil.perform(workSpecDao.database, false, true, new DatabaseTask(9, outputData, id));
                                    // All dependents enqueued in this pass share one timestamp.
                                    long now = System.currentTimeMillis();
                                    DependencyDao dependencyChecker = worker.dependencyDao;
                                    for (String dependentId : (List<String>) dependencyChecker.getDependents(id)) {
                                        // A dependent is enqueued only while BLOCKED and when the
                                        // dependency query for it returns true.
                                        if (workSpecDao.getState(dependentId) == WorkState.BLOCKED
                                                && ((Boolean) CursorUtil.perform(dependencyChecker.database, true, false, new IdStatement(dependentId, 2))).booleanValue()) {
                                            String tag2 = FutureAwaiter.LOG_TAG;
                                            WorkLogger.get().info(tag2, "Setting status to enqueued for ".concat(dependentId));
                                            workSpecDao.setState(WorkState.ENQUEUED, dependentId);
                                            workSpecDao.setLastEnqueueTime(dependentId, now);
                                            worker.enqueuedIds.add(dependentId);
                                        }
                                    }
                                }
                                onRetry = false;
                            } else if (output instanceof RetryResult) {
                                String tag3 = FutureAwaiter.LOG_TAG;
                                WorkLogger.get().info(tag3, "Worker result RETRY for " + runId);
                                worker.reschedule(-256);
                            } else {
                                String tag4 = FutureAwaiter.LOG_TAG;
                                WorkLogger.get().info(tag4, "Worker result FAILURE for " + runId);
                                if (configuration.isPeriodic()) {
                                    worker.resetPeriodic();
                                } else {
                                    worker.fail(output);
                                }
                                onRetry = false;
                            }
                        } else if (!state.isFinished()) {
                            worker.reschedule(-512);
                        } else {
                            onRetry = false;
                        }
                    } else {
                        // With no stored state, nothing is rescheduled.
                        onRetry = false;
                    }
                    reschedule.value = onRetry;
                    return;
                } else if (result instanceof CancelledOutcome) {
                    // Cancellation finishes with a failure and is never retried.
                    WorkerRunner.finish(worker, new FailureResult());
                    reschedule.value = false;
                    return;
                } else if (result instanceof StoppedOutcome) {
                    reschedule.value = WorkerRunner.stop(worker, ((StoppedOutcome) result).reason);
                    return;
                } else if (result instanceof InterruptedOutcome) {
                    // With retry, the final answer comes from stop(); without it, the work
                    // finishes as failed.
                    boolean retry = ((InterruptedOutcome) result).retry;
                    if (retry) {
                        retry = WorkerRunner.stop(worker, -256);
                    } else {
                        WorkerRunner.finish(worker, new FailureResult());
                    }
                    reschedule.value = retry;
                    return;
                } else {
                    // Any other outcome type throws.
                    throw new EncodingException(5, (byte) 0);
                }
            }
            case 11: {
                ListenerHolder holder = (ListenerHolder) target;
                String callbackId = (String) first;
                ArrayList data = (ArrayList) second;
                // Items are joined with commas and no quoting is added, so each must already be a
                // script literal. For example, id "cb" with ["1", "'x'"] loads
                // "javascript:cb(1,'x')".
                holder.loadUrl("javascript:" + callbackId + "(" + CollectionsKt.joinToString(data, ",", "", "", -1, "...", null) + ")");
                return;
            }
            case 12: {
                Activity activity = (Activity) target;
                LinearLayout container = (LinearLayout) first;
                AdView adView = (AdView) second;
                boolean z = AdLoader2.initialized;
                try {
                    float d2 = activity.getResources().getDisplayMetrics().density;
                    LinearLayout wrapper = new LinearLayout(activity);
                    wrapper.setOrientation(1);
                    FrameLayout outerPadding = new FrameLayout(activity);
                    // Pixel values scale with density: at density 2.0, 4dp of padding is 8px.
                    int pad = Math.round(d2 * 4.0f);
                    outerPadding.setPadding(0, pad, 0, pad);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL);
                    // A view can have only one parent, and addView throws if adView is still
                    // attached elsewhere.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    outerPadding.addView(adView, layoutParams);
                    wrapper.addView(outerPadding, new LinearLayout.LayoutParams(-1, -2));
                    View divider = new View(activity);
                    divider.setBackgroundColor(0x33888888);
                    // Rounding can give 0 at low density, so the divider is kept at least 1px
                    // high.
                    int dividerHeight = Math.max(1, Math.round(d2));
                    wrapper.addView(divider, new LinearLayout.LayoutParams(-1, dividerHeight));
                    NativeAdHelper.attachAd(container, wrapper, adView);
                } catch (Exception ex) {

                }
                return;
            }
            case 13: {
                com.facebook.login.b handler = (com.facebook.login.b) target;
                com.facebook.login.o request = (com.facebook.login.o) first;
                Bundle extras = (Bundle) second;
                try {
                    handler.w(extras, request);
                    // G receives the extras and no exception on success, or no extras and the
                    // exception when w or G throws com.facebook.u.
                    handler.G(request, extras, null);
                } catch (com.facebook.u ex) {
                    handler.G(request, null, ex);
                }
                return;
            }
            // Takes every kind not listed above, including 14 and above.
            default: {
                com.facebook.login.y handler = (com.facebook.login.y) target;
                com.facebook.login.o request = (com.facebook.login.o) first;
                Bundle extras = (Bundle) second;
                try {
                    handler.w(extras, request);
                    handler.F(extras, request);
                } catch (com.facebook.c0 ex) {
                    com.facebook.x error = ex.b;
                    handler.E(request, error.d, error.b(), String.valueOf(error.b));
                } catch (com.facebook.u ex) {
                    handler.E(request, null, ex.getMessage(), null);
                }
                return;
            }
        }
    }
}
