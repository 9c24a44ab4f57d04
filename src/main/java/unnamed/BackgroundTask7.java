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

public final class BackgroundTask7 implements Callable {
    public final int taskType;
    public final Object target;
    public final Object argument;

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
                return Boolean.valueOf(User.loadCurrentUser(context) != null);
            case 3:
                Context context2 = (Context) this.target;
                Intent intent = (Intent) this.argument;
                ViewTypeMapping starter = ViewTypeMapping.getInstance();
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) starter.intentQueue).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context2.getPackageName());
                String str = null;
                synchronized (starter) {
                    if (((String) starter.serviceName) != null) {
                        str = (String) starter.serviceName;
                    } else {
                        ResolveInfo resolveService = context2.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveService != null && resolveService.serviceInfo != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            if (context2.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                if (serviceInfo.name.startsWith(".")) {
                                    starter.serviceName = context2.getPackageName() + serviceInfo.name;
                                } else {
                                    starter.serviceName = serviceInfo.name;
                                }
                                str = (String) starter.serviceName;
                            } else {
                                Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                            }
                        } else {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        }
                    }
                }
                if (str != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(str));
                    }
                    serviceIntent.setClassName(context2.getPackageName(), str);
                }
                int i;
                try {
                    ComponentName componentName;
                    if (starter.canUseWakeLock(context2)) {
                        componentName = WakefulIntents.startWakefulService(context2, serviceIntent);
                    } else {
                        componentName = context2.startService(serviceIntent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    if (componentName == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        i = 404;
                    } else {
                        i = -1;
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    i = 401;
                } catch (IllegalStateException e2) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e2);
                    i = 402;
                }
                return Integer.valueOf(i);
            case 5:
                FirstRunActivity activity = (FirstRunActivity) this.argument;
                Context context3 = (Context) this.target;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Location location = null;
                // Try the fused provider first: a fresh fix, then the last known one
                try {
                    LocationClient client = new LocationClient(context3, null, LocationClient.API, ApiOptions.NONE, ApiSettings.DEFAULT);
                    CancellationTokenSource source = new CancellationTokenSource();
                    Task task = client.getCurrentLocation(source.getToken());
                    try {
                        location = (Location) Tasks.await(task, 6000L, unit);
                    } catch (Exception e) {
                        source.cancel();
                    }
                    if (location == null) {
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
                            if (lastKnownLocation != null && (location == null || lastKnownLocation.getTime() > location.getTime())) {
                                location = lastKnownLocation;
                            }
                        }
                    } catch (Throwable e) {
                        location = null;
                    }
                }
                activity.handler.post(new DispatchRunnable(23, activity, location));
                return null;
            case 8:
                NewsCommentsSheet comPop = (NewsCommentsSheet) this.argument;
                Context context4 = (Context) this.target;
                return ServerApi.loadNewsComments(comPop.news.getId(), context4, false, false);
            case 9:
                com.facebook.internal.a0 request = (com.facebook.internal.a0) this.target;
                com.facebook.z action = (com.facebook.z) this.argument;
                try {
                    request.a = action.call();
                } catch (Throwable th) {
                    CountDownLatch countDownLatch2 = request.b;
                    if (countDownLatch2 != null) {
                        countDownLatch2.countDown();
                    }
                    throw th;
                }
                CountDownLatch countDownLatch = request.b;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
                return null;
            case 7:
                return ServerApi.requestApi((Context) this.target, "localPing.php", (JSONObject) this.argument, false);
            case 2:
                StoredConfigReader reader = (StoredConfigReader) this.target;
                ConfigData data = (ConfigData) this.argument;
                ConfigStorage storage = reader.storage;
                synchronized (storage) {
                    FileOutputStream openFileOutput = storage.context.openFileOutput(storage.fileName, 0);
                    try {
                        openFileOutput.write(data.payload.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
            case 1:
                Note note = (Note) this.argument;
                Context context5 = (Context) this.target;
                if (ServerApi.requestApi(context5, "notes.php", new JSONObject().put("action", "remove").put("note", note.noteId), true).optInt("") == 1) {
                    return Boolean.TRUE;
                }
                return null;
            case 4:
                Context context6 = (Context) this.target;
                City city = (City) this.argument;
                AppSettings.saveSelectedCity(context6, city);
                return Boolean.TRUE;
            case 6:
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) this.target;
                return ServerApi.pollLiveRoom(liveRoomActivity.getApplicationContext(), (String) this.argument, Integer.MAX_VALUE, 4611686018427387903L, 0);
            default:
                commentSubComsPop subCom = (commentSubComsPop) this.argument;
                Context context7 = (Context) this.target;
                return ServerApi.loadNewsComments(subCom.news.getId(), context7, false, false);
        }
    }
}
