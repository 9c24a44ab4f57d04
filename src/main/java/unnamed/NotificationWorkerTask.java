/*
 * Runs a background task for a NotificationWorker: doInBackground fetches a news item into the
 * worker's news field, then onPostExecute reads that field back and shows a notification for it.
 * onPostExecute also starts a follow-up BackgroundTaskThread until the fcmworker preference is
 * true. mode chooses between the plain and the tracked fetch, and the two post-execute branches
 * are identical. State is shared only through the worker object, so onPostExecute depends on
 * doInBackground having run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.hmo.bns.tools.NotificationWorker;

import okhttp3.OkHttpClient;

public final class NotificationWorkerTask extends BackgroundTask4 {
    /**
     * 0 selects fetchNotifNews; any other value selects fetchTrackedNotifNews.
     */
    public final int mode;
    public final NotificationWorker worker;

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        NotificationWorker notificationWorker;
        switch (this.mode) {
            case 0:
                notificationWorker = this.worker;
                try {
                    // A failed fetch is ignored and leaves news at its previous value, which
                    // onPostExecute then checks as usual.
                    notificationWorker.news = AreclipseApi.fetchNotifNews(notificationWorker.getApplicationContext(), notificationWorker.requestParam);
                } catch (Exception unused) {
                }
                // Always returns null, so onPostExecute works from the worker's news field rather
                // than from its argument.
                return null;
            default:
                notificationWorker = this.worker;
                try {
                    // Same as mode 0, except that failures are printed before being ignored.
                    notificationWorker.news = AreclipseApi.fetchTrackedNotifNews(notificationWorker.getApplicationContext(), notificationWorker.requestParam);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        NotificationWorker notificationWorker;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                notificationWorker = this.worker;
                // A notification is shown only for news with a positive id and a non-empty title;
                // an id of 0 or a title of "" shows nothing.
                if (notificationWorker.news != null && notificationWorker.news.getId() > 0 && !notificationWorker.news.getTitle().isEmpty()) {
                    NotificationWorker.showNewsNotification(notificationWorker, notificationWorker.news);
                }
                try {
                    Context applicationContext = notificationWorker.getApplicationContext();
                    OkHttpClient okHttpClient = LocaleUtils2.httpClient;
                    boolean booleanValue;
                    // A failure reading the preference counts as false, so the step below runs.
                    try {
                        booleanValue = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("fcmworker", false);
                    } catch (Exception unused) {
                        booleanValue = false;
                    }
                    // The fcmworker flag makes this a one-time step. The first run starts
                    // BackgroundTaskThread with argument 8 and stores true with commit(), which
                    // writes synchronously, so later runs skip it.
                    if (!booleanValue) {
                        boolean enabled = AreclipseApi.enabled;
                        new BackgroundTaskThread(notificationWorker.getApplicationContext(), 8).start();
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(notificationWorker.getApplicationContext()).edit();
                        edit.putBoolean("fcmworker", true);
                        edit.commit();
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
            default:
                // Same steps as mode 0.
                str = (String) obj;
                notificationWorker = this.worker;
                if (notificationWorker.news != null && notificationWorker.news.getId() > 0 && !notificationWorker.news.getTitle().isEmpty()) {
                    NotificationWorker.showNewsNotification(notificationWorker, notificationWorker.news);
                }
                try {
                    Context applicationContext = notificationWorker.getApplicationContext();
                    OkHttpClient okHttpClient = LocaleUtils2.httpClient;
                    boolean booleanValue;
                    try {
                        booleanValue = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("fcmworker", false);
                    } catch (Exception unused3) {
                        booleanValue = false;
                    }
                    if (!booleanValue) {
                        boolean enabled = AreclipseApi.enabled;
                        new BackgroundTaskThread(notificationWorker.getApplicationContext(), 8).start();
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(notificationWorker.getApplicationContext()).edit();
                        edit.putBoolean("fcmworker", true);
                        edit.commit();
                        return;
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
        }
    }

    private void warmUp() {
    }

    private void cleanUp() {
    }

    public NotificationWorkerTask(NotificationWorker notificationWorker, int i) {
        this.mode = i;
        this.worker = notificationWorker;
    }
}
