package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Runnable that performs one deferred action chosen by kind. Target, arg and extra are cast to
 * whatever that branch expects, so a kind paired with the wrong objects throws ClassCastException
 * when run.
 */
/**
 * The library jobs that R8 merged into DispatchTask3: the androidx ActivityResultRegistry result
 * delivery (kinds 2 and 3) and the reCAPTCHA listener hand-off (4). Only the libraries build them;
 * the real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DispatchTask3Lib implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object extra;

    public DispatchTask3Lib(Object target, int arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override public void run() {
        switch (kind) {
            // ExoPlayer ListenerSet's queued event, also merged into DispatchTask3.
            // Iterating a CopyOnWriteArraySet walks a snapshot, so subscribers added or removed
            // during a callback don't affect this pass. An arg of -1 records no flag.
            case 6: {
                CopyOnWriteArraySet<ListenerEntry> subscribers = (CopyOnWriteArraySet<ListenerEntry>) target;
                ListenerEvent onEvent = (ListenerEvent) extra;
                int changed = arg;
                for (ListenerEntry subscriber : subscribers) {
                    if (subscriber.released) continue;
                    if (changed != -1) subscriber.flags.add(changed);
                    subscriber.pendingFlush = true;
                    onEvent.invoke(subscriber.listener);
                }
                return;
            }
            // The callback fires only if the key was still in launchedKeys. Removing the key there
            // prevents a second delivery of the same launch. With no callback registered, the
            // result is kept for later pickup.
            case 2: {
                ResultRegistry registry = (ResultRegistry) target;
                Object output = ((ComponentHolder) extra).delegate;
                int requestCode = arg;
                String key = (String) registry.requestCodeToKey.get(requestCode);
                if (key != null) {
                    CallbackEntry info = (CallbackEntry) registry.keyToCallback.get(key);
                    ResultCallback cb = info != null ? info.callback : null;
                    if (cb != null) {
                        if (registry.launchedKeys.remove(key)) cb.onResult(output);
                    } else {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, output);
                    }
                }
                return;
            }
            // A failed IntentSender launch is reported as result code 0 (RESULT_CANCELED), with
            // the exception attached under the contract's extra.
            case 3: {
                ResultRegistry registry = (ResultRegistry) target;
                IntentSender.SendIntentException error = (IntentSender.SendIntentException) extra;
                int requestCode = arg;
                registry.dispatchResult(requestCode, 0, new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error));
                return;
            }
            case 4: {
                ReCaptchaAuthListener task = (ReCaptchaAuthListener) target;
                ((AssetCallback) task.delegate).dispatch(arg, extra);
                return;
            }
        }
    }
}
