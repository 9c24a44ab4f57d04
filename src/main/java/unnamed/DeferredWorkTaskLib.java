/*
 * Runs one of two attribution jobs, chosen by taskId. Each job first checks the shared
 * DisabledClasses set and reports any throwable back to it instead of rethrowing. Task 0 sends an
 * on-device ping once per target and records the time in the
 * "com.facebook.sdk.attributionTracking" preferences. Any other taskId builds a mobile install
 * event, adds the install referrer when there is one, and posts it to the target's activities
 * path. Both jobs use the same preferences file but different key suffixes, so neither job's
 * timestamp marks the other as done.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Facebook SDK jobs that R8 merged into DeferredWorkTask: 0 the on-device attribution ping, any
 * other value the install publish. Nothing in the app starts them (the app runs kinds 1 to 3); the
 * real SDK serves them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DeferredWorkTaskLib implements Runnable
{
    /**
     * For task 0 this is the prefix of the ping key; for any other task it is the app id, used
     * both in the key and in the graph path.
     */
    public final String target;
    public final Context context;
    public final int taskId;

    public DeferredWorkTaskLib(Context context, String target, int taskId)
    {
        this.taskId = taskId;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch ( this.taskId )
        {
            case 0:
            {
                Context context = this.context;
                String str = this.target;

                // The whole job is skipped when OnDeviceAttribution is in the disabled set.
                if ( DisabledClasses.disabled.contains( OnDeviceAttribution.class ) )
                    return;
                try
                {
                    SharedPreferences prefs = context.getSharedPreferences( "com.facebook.sdk.attributionTracking", 0 );
                    // With target "123" the key is "123pingForOnDevice".
                    String pingKey = str.concat( "pingForOnDevice" );
                    long lastPing = prefs.getLong( pingKey, 0L );
                    // A stored 0 means no ping yet. The timestamp is written whether the send ran,
                    // was skipped or threw, so each target pings at most once.
                    if ( lastPing == 0L )
                    {
                        // A disabled AdRequestFactory skips only the send itself, not the steps
                        // after it.
                        if ( !DisabledClasses.disabled.contains( AdRequestFactory.class ) )
                        {
                            try
                            {
                                AdRequestFactory.INSTANCE.send( 1, str, PingCallback.INSTANCE );
                            }
                            catch ( Throwable th )
                            {
                                // A failing send is reported under AdRequestFactory and never
                                // reaches the outer catch.
                                DisabledClasses.report( AdRequestFactory.class, th );
                            }
                        }
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong( pingKey, System.currentTimeMillis() );
                        editor.apply();
                    }
                }
                catch ( Throwable th )
                {
                    // Other throwables, such as one from reading the preferences, are reported
                    // under OnDeviceAttribution.
                    DisabledClasses.report( OnDeviceAttribution.class, th );
                }
                return;
            }
            default:
            {
                Context context = this.context;
                String appId = this.target;

                com.facebook.a0 sdkInstance = com.facebook.a0.a;
                // Here the disabled check looks up the SDK instance object itself, not a class.
                if ( DisabledClasses.disabled.contains( sdkInstance ) )
                    return;
                try
                {
                    com.facebook.internal.c attrApp = com.facebook.internal.h.b( context );
                    SharedPreferences prefs = context.getSharedPreferences( "com.facebook.sdk.attributionTracking", 0 );
                    // With appId "123" the key is "123ping", which differs from task 0's key.
                    String pingKey = appId.concat( "ping" );
                    long lastPing = prefs.getLong( pingKey, 0L );
                    JSONObject jSONObject;
                    try
                    {
                        AppEventType appEventType = AppEventType.MOBILE_INSTALL_EVENT;
                        jSONObject = InstallEventBuilder.build( appEventType, attrApp, com.facebook.appevents.m.b( context ), com.facebook.a0.g( context ), context );
                    }
                    catch ( JSONException e )
                    {
                        // A JSON error is wrapped with a message. If the wrapper is an Exception,
                        // the bare catch below drops it without a report.
                        throw new com.facebook.u( "An error occurred while publishing install.", e );
                    }
                    String installReferrer = com.facebook.c.l();
                    // When there is no referrer, the key is left out of the event instead of being
                    // set to null.
                    if ( installReferrer != null )
                        jSONObject.put( "install_referrer", installReferrer );
                    // With appId "123" the path is "123/activities".
                    String graphPath = String.format( "%s/activities", Arrays.copyOf( new Object[]{appId}, 1 ) );
                    com.facebook.a0.t.getClass();
                    String graphVersion = com.facebook.i0.j;
                    com.facebook.i0 response = com.facebook.c.u( null, graphPath, jSONObject, null );
                    // The install is posted on every run. The timestamp is recorded only the first
                    // time and only when the response carries no error.
                    if ( lastPing == 0 && response.c().c == null )
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong( pingKey, System.currentTimeMillis() );
                        editor.apply();
                        com.facebook.c callback = com.facebook.internal.b0.c;
                        synchronized ( com.facebook.a0.b_2 )
                        {
                        }
                    }
                }
                catch ( Exception ex )
                {
                }
                catch ( Throwable th5 )
                {
                    // Only throwables that are not Exceptions get this far, since the catch above
                    // takes all Exceptions. They are reported under the SDK instance.
                    DisabledClasses.report( sdkInstance, th5 );
                }
                return;
            }
        }
    }
}
