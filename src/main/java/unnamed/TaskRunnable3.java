/*
 * Runs one of several background tasks chosen by taskId, with five untyped slots whose meaning
 * depends on the task. Id 5 shares an image file through a chooser, falling back to a text share;
 * id 4 posts a reel comment action to the server; id 2 fetches a JSON document, stores one named
 * field in a PublicKeyHolder and wakes a thread waiting on a Condition; any other id loads a
 * backup ad. A checked exception escaping run is rethrown unchecked.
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

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run; each branch casts the slots to the types it expects, so a
     * mismatched slot throws ClassCastException.
     */
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TaskRunnable3(Object first, Object second, Object third, Object fourth, Object fifth, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        try {
            int taskId = this.taskId;
            Object fifth = this.fifth;
            Object fourth = this.fourth;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (taskId) {
                // Every id without its own case, including 0, 1 and 3, lands here.
                default: {
                    AdLoader2 adLoader2 = (AdLoader2)first;
                    News news = (News)second;
                    Context context = (Context)third;
                    RecyclerView.Adapter adCallback = (RecyclerView.Adapter)fourth;
                    String label = (String)fifth;
                    adLoader2.loadBackupAd(news, context, adCallback, label);
                    return;
                }
                case 5: {
                    File file = (File)first;
                    Context context = (Context)second;
                    String chooserTitle = (String)third;
                    String subject = (String)fourth;
                    String text = (String)fifth;
                    // A null file skips straight to the text-only share at the end of this case.
                    if (file != null) {
                        try {
                            // getUriForFile throws if no FileProvider is configured for this
                            // package-derived authority, which the catch below turns into the text
                            // fallback.
                            Uri uri = FileProvider.getUriForFile(context, String.valueOf(context.getPackageName()).concat(".sharecards"), file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                            intent.putExtra("android.intent.extra.TEXT", text);
                            // Clip data carrying the URI, together with the read-grant flag, lets
                            // the chosen app open the file.
                            intent.setClipData(ClipData.newRawUri(subject, uri));
                            intent.addFlags(1);
                            Intent chooser = Intent.createChooser(intent, chooserTitle);
                            // A context that is not an Activity needs the new-task flag on the
                            // chooser, or startActivity throws.
                            if (!(context instanceof Activity)) {
                                chooser.addFlags(268435456);
                            }
                            context.startActivity(chooser);
                            return;
                        }
                        catch (Exception exception) {
                            // handled by the fallback below
                        }
                    }
                    VoteAnimator.shareText(context, chooserTitle, subject, text);
                    return;
                }
                case 4: {
                    CommentsSheet commentsSheet = (CommentsSheet)first;
                    Context context = (Context)second;
                    String action = (String)third;
                    Comment2 comment2 = (Comment2)fourth;
                    int reelId = commentsSheet.model.id;
                    int commentId = comment2.id;
                    try {
                        JSONObject json = NativeAdHelper.buildParams(context);
                        json.put("action", (Object)action);
                        json.put("reel", reelId);
                        json.put("comment", commentId);
                        // Votes carry the fifth slot as their value, defaulting to 1 when null;
                        // reports carry it as the reason, defaulting to 0.
                        if ("like".equals(action) || "dislike".equals(action)) {
                            Object value = fifth;
                            if (value == null) {
                                value = 1;
                            }
                            json.put("", value);
                        }
                        if ("report".equals(action)) {
                            Object reason = fifth;
                            if (reason == null) {
                                reason = 0;
                            }
                            json.put("reason", reason);
                        }
                        String response = ApiClient.postServerData("https://api.example/data/gen03/v16/reels_comments.php", json, true, 12);
                        // A null, blank or null-prefixed response ends the task; otherwise the
                        // reply must parse as JSON, and any failure, including the network call,
                        // is dropped silently.
                        if (response == null || response.trim().isEmpty() || response.startsWith("null")) return;
                        new JSONObject(response);
                        return;
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                case 2: {
                    URL url = (URL)first;
                    PublicKeyHolder publicKeyHolder = (PublicKeyHolder)second;
                    String keyName = (String)third;
                    ReentrantLock reentrantLock = (ReentrantLock)fourth;
                    Condition condition = (Condition)fifth;
                    // Fails with NullPointerException on a null key name.
                    keyName.getClass();
                    HttpURLConnection httpURLConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
                    httpURLConnection.getClass();
                    try {
                        // Reads the whole body as UTF-8 through an 8 KB buffer, then parses it and
                        // stores the named field with optString, so a missing field does not
                        // throw.
                        String body = BillingUtils.readAll(new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), java.nio.charset.StandardCharsets.UTF_8), 8192));
                        httpURLConnection.getInputStream().close();
                        JSONObject json = new JSONObject(body);
                        publicKeyHolder.value = json.optString(keyName);
                    }
                    catch (Exception exception) {
                        // Errors are logged with a fixed message when the exception has none,
                        // leaving the holder's value unchanged.
                        String message = exception.getMessage();
                        if (message == null) {
                            message = "Error getting public key";
                        }
                        Log.d(MiscUtils.class.getName(), message);
                        return;
                    }
                    finally {
                        // Runs on success and failure alike: the connection is released and the
                        // waiting thread signalled, with the lock held as Condition.signal
                        // requires, so a waiter wakes even when the fetch fails.
                        httpURLConnection.disconnect();
                        reentrantLock.lock();
                        try {
                            condition.signal();
                        }
                        finally {
                            reentrantLock.unlock();
                        }
                    }
                    return;
                }
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
