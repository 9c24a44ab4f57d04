/*
 * Runs one of two jobs on its own thread, chosen by taskType. Type 8 builds a debug event with the
 * payload as its stack trace and posts it as a URL-encoded JSON form to the Audience Network
 * logging endpoint. It reads the reply to the end, and any failure is logged rather than thrown.
 * Every other type, including the 9 set by the TaskOwner constructor, hands the payload to a
 * PayloadHandler. The fields are set only in the constructors and read only in run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Audience Network jobs that R8 merged into SyncWorker (task 8: the SDK's debug report to its
 * logging endpoint; task 9: its payload handler). No file of the app starts them; they stay out of
 * the build, as the SDK serves them itself.
 */
public final class SyncWorkerLib extends Thread {

    public final Context context;
    public final int taskType;
    public final String payload;

    @Override
    public final void run() {

        switch (taskType) {

            case 8:
                super.run();

                // These are declared outside the try so the finally block can close whatever was
                // opened, even when an early step throws.
                HttpURLConnection urlConnection = null;
                DataOutputStream outputStream = null;
                InputStream inputStream = null;

                try {
                    // Firebase Performance wraps the connection so its network timing is recorded.
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("https://www.facebook.com/adnw_logging/").openConnection());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                    urlConnection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    urlConnection.connect();

                    // One session id ties the top-level data object and the event together.
                    String sessionId = UUID.randomUUID().toString();
                    JSONObject data = new JSONObject();
                    data.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionId, data);
                    JSONObject debugData = new JSONObject();
                    debugData.put("subtype", "generic");
                    debugData.put("subtype_code", "1320");
                    debugData.put("caught_exception", "1");
                    debugData.put("stacktrace", payload);

                    JSONObject event = new JSONObject();
                    event.put("", UUID.randomUUID().toString());
                    event.put("type", "debug");
                    // Both timestamps are whole seconds since the epoch, stored as strings.
                    event.put("session_time", "" + System.currentTimeMillis() / 1000L);
                    event.put("time", "" + System.currentTimeMillis() / 1000L);
                    event.put("session_id", sessionId);
                    event.put("data", debugData);
                    event.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionId, debugData);

                    JSONArray events = new JSONArray();
                    events.put(event);

                    // This local payload shadows the field; the field's text has already gone into
                    // the event as its stacktrace.
                    JSONObject payload = new JSONObject();
                    payload.put("data", data);
                    payload.put("events", events);

                    outputStream = new DataOutputStream(urlConnection.getOutputStream());
                    // The body is a single form field named payload, holding the JSON URL-encoded
                    // as UTF-8, which matches the Content-Type set above.
                    outputStream.writeBytes("payload=" + URLEncoder.encode(payload.toString(), "UTF-8"));
                    outputStream.flush();

                    // The reply is read into memory in 16384-byte chunks until read returns -1.
                    byte[] buffer = new byte[16384];
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    inputStream = urlConnection.getInputStream();
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        byteOutputStream.write(buffer, 0, bytesRead);
                    }
                    byteOutputStream.flush();
                } catch (Throwable throwable) {
                    Log.e("FBAudienceNetwork", "Can't send error.", throwable);
                } finally {
                    // Each close is guarded on its own, so one failing close is logged and does
                    // not skip the steps after it.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception exception) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", exception);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception exception) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", exception);
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                break;

            // Every taskType other than 8 ends here. The handler is built with a null second
            // argument, and handle gets null first and the payload second.
            default: PayloadHandler handler = new PayloadHandler(context, null);
                handler.handle(null, payload);
        }
    }

    public SyncWorkerLib(String payload, Context context, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.context = context;
    }

    /**
     * owner is not stored; this form always sets type 9, which run sends to the default branch.
     */
    public SyncWorkerLib(TaskOwner owner, Context context, String payload) {
        this.taskType = 9;
        this.context = context;
        this.payload = payload;
    }
}
