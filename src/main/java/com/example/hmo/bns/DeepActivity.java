/*
 * Routes an incoming link to the screen it names. onCreate first uses a link passed in the
 * "splashDeepLink" extra and calls handleDeepLink with it. Otherwise it starts a dynamic link
 * lookup on the intent's data, or uses link data the intent already carries, and passes the result
 * to a callback holder that receives this activity. handleDeepLink records any valid "by" query
 * value. It then picks a target from reel path segments or from the number of '/'-separated
 * pieces, and falls back to the dashboard; only its first call routes. onStop finishes the
 * activity so it does not linger in the back stack.
 */
package com.example.hmo.bns;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.util.BackgroundTasks;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import unnamed.ActivityGuard;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.AppActivityUtils;
import unnamed.BackgroundTask2;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.SplashRestartListener;
import unnamed.AppCallbackHolder;
import unnamed.DisabledClasses;
import unnamed.DynamicLinkClient;
import unnamed.DynamicLinkData;
import unnamed.DynamicLinkObserver;
import unnamed.DynamicLinkRequest;
import unnamed.DynamicLinkService;
import unnamed.ForbiddenOperationChecker;
import unnamed.LocaleUtils2;
import unnamed.PendingLink;
import unnamed.PushUtils;
import unnamed.ReadNewsTracker;
import unnamed.RoomVideoTask;
import unnamed.ThemedActivity;


public class DeepActivity extends ThemedActivity implements GoogleApiClient.OnConnectionFailedListener {

    public static final int DEFAULT_VALUE = 0x00000000;

    /**
     * Link handed over from the splash screen; when it is non-null, onCreate skips the dynamic
     * link lookup and opened post and news screens get a "deferredDeepLink" extra.
     */
    public String deferredDeepLink = null;
    /**
     * Set by the first handleDeepLink call; any later call opens SplashActivity and returns
     * instead of routing a second time.
     */
    public boolean handled = false;

    public City city = new City();
    /**
     * Last '/'-separated piece of the link, passed to LocaleUtils2.saveSegment when non-empty; it
     * keeps its previous value if the split yields no pieces.
     */
    public String lastSegment = "";
    /**
     * Id piece taken from 6- or 8-piece links; it is parsed as an int for every type except
     * "user", which uses it unchanged as a public key.
     */
    public String itemId = "";
    public int cityId = 0;

    public DeepActivity() {
        new User();
        new User();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All link work runs only when ActivityGuard.setContent reports true for this layout.
        if (ActivityGuard.setContent(this, R.layout.activity_deep, 0)) {
            LocaleUtils2.init(this);

            try {
                // Any failure reading the extra leaves the link null, so the dynamic link path
                // below is taken.
                Intent intent = getIntent();
                deferredDeepLink = intent.getStringExtra("splashDeepLink");
            } catch (Exception e) {
                deferredDeepLink = null;
            }

            // Event logging sits in its own try so that an SDK failure cannot stop routing;
            // logEvent is skipped for a logger found in DisabledClasses.disabledSet, and a throw
            // from it goes to reportFailure.
            try {
                FacebookSdk.sdkInitialize(getApplicationContext());

                AppEventsLogger.activateApp(getApplication(), (String) null);

                AppEventsLogger logger = AppEventsLogger.newLogger(this, (String) null);

                String eventName = "DEEPLINK";
                Bundle parameters = null;
                if (!DisabledClasses.disabledSet.contains(logger)) {
                    try {

                        logger.logEvent(eventName, parameters);

                    } catch (Throwable e) {
                        DisabledClasses.reportFailure(logger, e);
                    }

                }
            } catch (Exception ignore) {
            }

            try {
                LocaleUtils2.logEvent(this, "DeepActivity", "Ok");
            } catch (Exception ignore) {
            }

            if (deferredDeepLink != null) {
                handleDeepLink(deferredDeepLink, "splash");
            } else {
                DynamicLinkService dynamicLinkService;
                // The shared service instance is fetched under the class lock.
                synchronized (DynamicLinkService.class) {
                    dynamicLinkService = DynamicLinkService.getInstance();
                }

                Intent intent = getIntent();
                DynamicLinkClient client = (DynamicLinkClient) dynamicLinkService;
                String dataString = intent != null ? intent.getDataString() : null;
                // The lookup uses the intent's data string, or null when there is no intent; the
                // task may be replaced just below.
                Task getDynamicLinksTask = client.api.doCall(1, new DynamicLinkRequest(client.connector, dataString));

                // link data already carried by the intent takes precedence over the lookup
                if (intent != null) {
                    byte[] bundle = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                    // The carried bytes are rebuilt through DynamicLinkData.CREATOR and wrapped in
                    // an already completed task, so the same success listener handles both
                    // sources.
                    DynamicLinkData dynamicLinkData = bundle == null ? null : AppActivityUtils.parseParcelable(bundle, DynamicLinkData.CREATOR);
                    PendingLink foundPendingDynamicLinkData = dynamicLinkData == null ? null : new PendingLink(dynamicLinkData);
                    if (foundPendingDynamicLinkData != null) {
                        getDynamicLinksTask = Tasks.forResult(foundPendingDynamicLinkData);
                    }
                }

                // The Activity-scoped overloads drop these listeners when the activity stops; a
                // failed lookup goes to SplashRestartListener.
                getDynamicLinksTask.addOnSuccessListener(this, new AppCallbackHolder(this, 7))
                        .addOnFailureListener(this, new SplashRestartListener(this));

            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult paramConnectionResult) {
        // Only starts the splash screen; this activity is then finished by onStop.
        Intent splashIntent = new Intent(this, SplashActivity.class);
        startActivity(splashIntent);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A configuration change keeps the activity; any other stop finishes it once.
        if (!isChangingConfigurations()) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Routes deepLink, whose from label is logged with CALL_DEEP_LINK; a null link opens
     * SplashActivity. onCreate passes "splash" as the label.
     */
    public final void handleDeepLink(String deepLink, String from) {

        DeepActivity This = this;

        try {
            if (deepLink != null) {

                Uri uri = Uri.parse(deepLink);
                String get = uri.getQueryParameter("by");

                // "by" must be 4 to 128 letters, digits, '_' or '-': "ab_12" passes, "a b" or
                // "abc" fails; a failure here is swallowed so routing still continues.
                if (get != null && get.matches("[A-Za-z0-9_-]{4,128}")) {

                    Application application = getApplication();
                    // The check and set of the static flag happen under one lock, so the lifecycle
                    // callbacks are registered at most once per process.
                    synchronized (ReadNewsTracker.class) {
                        if (!ReadNewsTracker.callbacksRegistered) {
                            ReadNewsTracker.callbacksRegistered = true;
                            application.registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(7));
                        }
                    }
                    BackgroundTasks.runInSerial(new DynamicLinkObserver(get, 1),
                            new ForbiddenOperationChecker(3));
                }

            }
        } catch (Exception ignore) {
        }

        // This runs before the null check, so a null link also uses up the single routing call.
        if (!handled) {
            handled = true;

        } else {
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            return;
        }

        if (deepLink != null) {

            LocaleUtils2.logEvent(getApplicationContext(), "CALL_DEEP_LINK", from);


            Uri uri = null;

            try {
                uri = Uri.parse(deepLink);
                int reelId = 0;

                try {
                    List<String> segs = uri.getPathSegments();

                    if (segs.size() >= 2 && "reel".equalsIgnoreCase(segs.get(0))) {
                        reelId = Integer.parseInt(segs.get(1).trim());
                    }
                } catch (Exception ignore) {
                }

                if (reelId > 0) {
                    if (uri.getPathSegments().size() >= 3)
                        LocaleUtils2.saveSegment(This, uri.getPathSegments().get(2));

                    PushUtils.openReels(This, reelId, uri.getQueryParameter("by"), "link");
                    return;

                }
            } catch (Exception ignore) {

            }

            String[] sis = deepLink.split("/");

            try {
                lastSegment = sis[sis.length - 1];
            } catch (Exception ignore) {
            }

            if (!lastSegment.isEmpty()) {
                LocaleUtils2.saveSegment(This, lastSegment);
            }

            if (sis.length == 4) {

                openDashboard();
            }
            else if (sis.length == 6) {


                String type = sis[sis.length - 3];
                itemId = sis[sis.length - 2];


                // In every case except "user", a parse or launch failure falls back to the
                // dashboard.
                switch (type) {

                    case "post":

                        try {

                            // Only the parsed id is set on the item; the intent also carries
                            // "deep"="ok".
                            UserContent post = new UserContent();
                            post.setId(Integer.parseInt(itemId));


                            Intent postIntent = new Intent(getApplicationContext(), ReadPostActivity.class);

                            postIntent.putExtra("post", post);

                            postIntent.putExtra("deep", "ok");
                            if (deferredDeepLink != null) {
                                postIntent.putExtra("deferredDeepLink", "ok");
                            }

                            startActivity(postIntent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        } catch (Exception ignore) {


                            openDashboard();

                        }

                        break;
                    case "news":

                        try {

                            News news = new News();
                            news.setId(Integer.parseInt(itemId));


                            Intent newsIntent = new Intent(getApplicationContext(), ReadNewsActivity.class);

                            newsIntent.putExtra("news", news);

                            newsIntent.putExtra("deep", "ok");
                            if (deferredDeepLink != null) {
                                newsIntent.putExtra("deferredDeepLink", "ok");
                            }



                            startActivity(newsIntent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        } catch (Exception ignore) {


                            openDashboard();

                        }

                        break;

                    case "city":

                        try {

                            City city = new City();
                            city.setId(Integer.parseInt(itemId));


                            // City links hand a City holding only the parsed id to BackgroundTask3
                            // in mode 4, run on the shared executor.
                            BackgroundTask3 task = new BackgroundTask3(4, This, city);

                            task.executeOnExecutor(BackgroundTask4.executor, new String[0]);


                        } catch (Exception ignore) {


                            openDashboard();

                        }


                        break;

                    case "room":

                        try {


                            RoomVideoTask task = new RoomVideoTask(This, Integer.parseInt(itemId), 0);
                            task.executeOnExecutor(BackgroundTask4.executor);


                        } catch (Exception ignore) {


                            openDashboard();

                        }


                        break;
                    case "debate":

                        try {


                            int debateId = Integer.parseInt(itemId);

                            // startActivities puts the dashboard beneath DebateActivity, so Back
                            // from the debate lands on the dashboard.
                            Intent[] intents = new Intent[2];

                            intents[0] =  new Intent(getApplicationContext(), DashboardActivity.class);
                            intents[0].putExtra("deep", "ok");



                            intents[1] =  new Intent(getApplicationContext(), DebateActivity.class);
                            intents[1].putExtra("debate_id", debateId);


                            startActivities(intents);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                        } catch (Exception ignore) {


                            openDashboard();

                        }

                        break;
                    case "user":

                        // No number parse here, so any id text reaches BackgroundTask2 unchanged.
                        User user = new User();
                        user.setPublickey(itemId);

                        BackgroundTask2 task = new BackgroundTask2(This, user);
                        task.executeOnExecutor(BackgroundTask4.executor, new String[0]);

                        break;
                    default:


                        openDashboard();
                        break;
                }

            } else if (sis.length == 8) {


                String type = sis[sis.length - 5];
                itemId = sis[sis.length - 4];

                try {
                    cityId = Integer.parseInt(sis[sis.length - 2]);

                    News news = new News();
                    City city = new City();

                    news.setId(Integer.parseInt(itemId));
                    city.setId(cityId);
                    news.setLocal(city);


                    BackgroundTask3 task = new BackgroundTask3(5, This, news);
                    task.executeOnExecutor(BackgroundTask4.executor, new String[0]);


                } catch (Exception ignore) {


                    openDashboard();

                }


            } else {

                openDashboard();
            }


        } else {

            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
        }


    }

    /**
     * Shared fallback target, launched with "deep"="ok" and a fade transition.
     */
    public final void openDashboard() {

        Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
        dash.putExtra("deep", "ok");
        startActivity(dash);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

}
