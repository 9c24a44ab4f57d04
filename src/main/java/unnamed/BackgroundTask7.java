/*
 * A Callable that runs one of several background jobs, chosen by taskType, with target and
 * argument cast to whatever that job needs. Type 0 logs a user in, 5 finds a location and posts it
 * to the first-run screen, 7 sends a JSON ping, 1 removes a note, 4 saves the primary city and 6
 * polls a live room. Type 8 and every type without its own case load news comments; the default
 * branch expects a commentSubComsPop as the argument. Each call returns the job's result, or null
 * for the location job.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The library jobs that R8 merged in (kinds 2, 3 and 9) are in BackgroundTask7Lib, out of the build.
 */
public final class BackgroundTask7 implements Callable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    /**
     * Takes the Context as the middle parameter but stores it as target, so both constructors
     * produce the same field layout.
     */
    public BackgroundTask7(int i, Context context, Object obj) {
        this.taskType = i;
        this.argument = obj;
        this.target = context;
    }

    public BackgroundTask7(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 0:
                User user = (User) this.argument;
                Context context = (Context) this.target;
                ServerApi.logUserIn(context, user);
                // The result reflects whether a stored current user exists after the login call,
                // not a value returned by logUserIn.
                return Boolean.valueOf(User.loadCurrentUser(context) != null);
            case 5:
                FirstRunActivity activity = (FirstRunActivity) this.argument;
                Context context3 = (Context) this.target;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Location location = null;
                // Try the fused provider first: a fresh fix, then the last known one
                try {
                    FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context3);
                    CancellationTokenSource source = new CancellationTokenSource();
                    Task task = client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, source.getToken());
                    try {
                        // Waits at most 6000 ms for a fresh fix. On timeout or failure the token
                        // is cancelled so the pending request stops, and location stays null.
                        location = (Location) Tasks.await(task, 6000L, unit);
                    } catch (Exception e) {
                        source.cancel();
                    }
                    if (location == null) {
                        // Falls back to the cached fused location, waiting at most 1500 ms.
                        location = (Location) Tasks.await(client.getLastLocation(), 1500L, unit);
                    }
                } catch (Throwable e) {
                }
                // Fall back to the newest fix of any enabled system provider
                if (location == null) {
                    try {
                        LocationManager systemService = (LocationManager) context3.getSystemService("location");
                        Iterator<String> iterator = systemService.getProviders(true).iterator();
                        while (iterator.hasNext()) {
                            Location lastKnownLocation = systemService.getLastKnownLocation(iterator.next());
                            // Keeps the newest fix by getTime across all enabled providers; a
                            // provider with no fix is skipped.
                            if (lastKnownLocation != null && (location == null || lastKnownLocation.getTime() > location.getTime())) {
                                location = lastKnownLocation;
                            }
                        }
                    } catch (Throwable e) {
                        // A failure part way through discards any fix already found, so the
                        // activity receives null rather than a partial result.
                        location = null;
                    }
                }
                // The result, possibly null, is handed to the activity on its main handler so UI
                // work happens on the main thread; code 4 selects the step StepRunnable runs.
                activity.mainHandler.post(new StepRunnable(activity, location, 4));
                return null;
            case 8:
                NewsCommentsSheet comPop = (NewsCommentsSheet) this.argument;
                Context context4 = (Context) this.target;
                return ServerApi.loadNewsComments(comPop.news.getId(), context4, false, false);
            case 7:
                return ServerApi.requestApi((Context) this.target, "localPing.php", (JSONObject) this.argument, false);
            case 1:
                Review note = (Review) this.argument;
                Context context5 = (Context) this.target;
                // Returns TRUE only when the reply's checked integer is 1; any other reply gives
                // null, not Boolean.FALSE.
                if (ServerApi.requestApi(context5, "notes.php", new JSONObject().put("action", "remove").put("note", note.id), true).optInt("") == 1) {
                    return Boolean.TRUE;
                }
                return null;
            case 4:
                Context context6 = (Context) this.target;
                City city = (City) this.argument;
                AppSettings.savePrimaryCity(context6, city);
                return Boolean.TRUE;
            case 6:
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) this.target;
                return ServerApi.pollLiveRoom(liveRoomActivity.getApplicationContext(), (String) this.argument, Integer.MAX_VALUE, 4611686018427387903L, 0);
            default:
                commentSubComsPop subCom = (commentSubComsPop) this.argument;
                Context context7 = (Context) this.target;
                // Loads the same way as type 8, using the news id held by the sub-comments popup.
                return ServerApi.loadNewsComments(subCom.news.getId(), context7, false, false);
        }
    }
}
