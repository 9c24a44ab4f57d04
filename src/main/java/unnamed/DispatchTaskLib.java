package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The library jobs that R8 merged into DispatchTask: the performance session update (kind 1), the
 * recaptcha request sends (5 to 7), WorkManager's work processing and result handling (9 and 10) and
 * Facebook login's result handling (13 and every other kind). Only the libraries build them; the real
 * libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DispatchTaskLib implements Runnable {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchTaskLib(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                SessionManager.e((SessionManager) target, (Context) first, (SessionInfo) second);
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
