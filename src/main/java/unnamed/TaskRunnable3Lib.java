/*
 * Runs one of three tasks picked by taskId, casting the five Object fields to the types that
 * branch expects. Case 3 calls a supplier inside an optional trace section, then stores either an
 * empty-set result or a failed state and tells the listener. Case 1 builds product-query
 * parameters and invokes the query by reflection, with a proxy as its listener. Case 0 links an
 * input future to its output once the task future is done, or cancels the task if the output was
 * cancelled first.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;
import androidx.core.content.FileProvider;
import com.example.hmo.bns.models.News;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONObject;

/**
 * The library tasks that R8 merged into TaskRunnable3: a traced initial-value supplier (3), the
 * billing product query of the Facebook SDK's purchase logger (1) and a future's cancellation
 * check (0). Only those libraries post them, so this file stays out of the build
 * (.ci/left-out.txt).
 */
public final class TaskRunnable3Lib implements Runnable {
    /**
     * Chooses the branch in run(); any value other than 0, 1 or 3 does nothing.
     */
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * taskId comes last, after the five objects, in the order that each branch unpacks them.
     */
    public TaskRunnable3Lib(Object first, Object second, Object third, Object fourth, Object fifth, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.taskId) {
                case 3: {
                    SignatureReader signatureReader = (SignatureReader)first;
                    String label = (String)second;
                    InitialValueSupplier initialValueSupplier = (InitialValueSupplier)third;
                    StateHolder stateHolder = (StateHolder)fourth;
                    ResultListener resultListener = (ResultListener)fifth;
                    // Throws NullPointerException right away when signatureReader is null.
                    signatureReader.getClass();
                    // The flag is read once, so Trace.endSection runs only when beginSection did
                    // and the two stay paired.
                    boolean debugLogging = TraceUtils.isEnabled();
                    try {
                        if (debugLogging) {
                            Trace.beginSection(TraceUtils.sanitize(label));
                        }
                        try {
                            initialValueSupplier.invoke();
                            // The state is stored before the listener is called, so a listener
                            // that reads the holder sees the new state.
                            stateHolder.setState(SetUtil.EMPTY);
                            resultListener.onSuccess(SetUtil.EMPTY);
                            return;
                        }
                        catch (Throwable throwable) {
                            // Any Throwable from the supplier becomes a FailedState; the success
                            // calls above are then skipped.
                            stateHolder.setState(new FailedState(throwable));
                            resultListener.onFailure(throwable);
                            return;
                        }
                    }
                    finally {
                        if (debugLogging) {
                            Trace.endSection();
                        }
                    }
                }
                case 1: {
                    QueryTask queryTask = (QueryTask)first;
                    SkuType skuType = (SkuType)second;
                    List list = (List)third;
                    ResultCallback resultCallback = (ResultCallback)fourth;
                    LinkedHashMap linkedHashMap = (LinkedHashMap)fifth;
                    // After any earlier failure, QueryTask is in the disabled set and this branch
                    // returns without calling back.
                    if (DisabledClasses.disabled.contains(QueryTask.class)) return;
                    try {
                        Class<?> clazz = queryTask.listenerClass;
                        Object params = queryTask.buildParams(skuType, list);
                        // Without parameters the callback gets false and no query is sent.
                        if (params == null) {
                            Log.w("", "Failed to build GPBL 8 query product details parameters");
                            resultCallback.onResult(false);
                            return;
                        }
                        // The proxy implements listenerClass and hands its calls to ProxyHandler
                        // together with the list, the map and the callback.
                        Object[] args = new Object[]{params, Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new ProxyHandler(queryTask, new Object[]{list, linkedHashMap, resultCallback}, 3))};
                        BillingUtils.invokeMethod(queryTask.target, queryTask.tag, queryTask.getFlags(), args);
                        return;
                    }
                    catch (Throwable throwable) {
                        // Any Throwable disables QueryTask for all later runs; the callback is not
                        // called on this path.
                        DisabledClasses.disable(QueryTask.class, throwable);
                        return;
                    }
                }
                case 0: {
                java.util.concurrent.Future taskFuture = (java.util.concurrent.Future)first;
                CancelAwareFuture cancelAwareFuture = (CancelAwareFuture)second;
                ListenableFuture inputFuture = (ListenableFuture)third;
                ListenableFuture outputFuture = (ListenableFuture)fourth;
                java.util.concurrent.atomic.AtomicReference stateRef = (java.util.concurrent.atomic.AtomicReference)fifth;
                // A finished task future means the output now follows the input future.
                if (taskFuture.isDone()) {
                    cancelAwareFuture.setFuture(inputFuture);
                    return;
                } else {
                    if (!outputFuture.isCancelled()) return;
                    // The compare-and-set succeeds only while the state is still NOT_RUN, so a
                    // task that has already started is never cancelled here.
                    if (!stateRef.compareAndSet(RunState.NOT_RUN, RunState.WILL_NOT_RUN)) return;
                    // false lets a task that is already running finish without interruption.
                    taskFuture.cancel(false);
                    return;
                }
        }
            // Unknown ids return without doing anything.
            default:
                return;
        }
    }
}
