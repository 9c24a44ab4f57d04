/*
 * Runs one of three background jobs picked by an integer id. Id 1 fetches the reels gate, stores
 * its enabled flag, newest timestamp and reels array in shared preferences, and hands the outcome
 * to queued callbacks on the main thread. Id 2 logs a feed-open event built from LaunchTracker's
 * static timings. Id 3 downloads a URL into a size-capped cache file through a temporary .part
 * file. Each instance holds one context, one string target and the id, and run does the work on
 * whatever thread executes it.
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
 * Runs one of several background jobs picked by taskId: 1 the reels fetch, 2 the feed-open event,
 * 3 the file download. The on-device attribution ping (0) and the install publish (any other value)
 * are the Facebook SDK's own jobs that R8 merged in: they are in DeferredWorkTaskLib, out of the build.
 */
public final class DeferredWorkTask implements Runnable
{
    public final String target;
    public final Context context;
    public final int taskId;

    /**
     * The two-argument form always selects the feed-open event job (id 2), so target is read as
     * the event's source label.
     */
    public DeferredWorkTask(Context context, String target)
    {
        this.taskId = 2;
        this.target = target;
        this.context = context;
    }

    public DeferredWorkTask(Context context, String target, int taskId)
    {
        this.taskId = taskId;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Ids other than 1, 2 and 3 match no case and return without doing any work.
        switch ( this.taskId )
        {
            case 1:
            {
                Context context = this.context;
                String str = this.target;

                JSONObject jSONObjectJ4 = null;
                String strO = "[]";
                boolean z = false;
                try
                {
                    // Any exception from the fetch leaves jSONObjectJ4 null, which is then handled
                    // exactly like a failed fetch.
                    jSONObjectJ4 = NativeAdHelper.fetch( context, "rail", "", "", 10, null, 0, false );
                }
                catch (Exception unused)
                {
                }
                boolean z2 = true;
                // z3 records whether the fetch returned anything, and it decides every later
                // choice between the success and failure paths.
                boolean z3 = jSONObjectJ4 != null;
                if ( z3 )
                {
                    try
                    {
                        z = jSONObjectJ4.optBoolean( "enabled", false );
                    }
                    catch ( Exception ex )
                    {
                    }
                    try
                    {
                        if ( z )
                        {
                            long j = jSONObjectJ4.optLong( "newest", 0L );
                            if ( j > 0 )
                            {
                                try
                                {
                                    SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences( "bn_tab_dots", 0 );
                                    SharedPreferences.Editor editorU = sharedPreferences.edit().putLong( "reels_newest", j );
                                    // reels_seen is written only while it is still unset, using
                                    // the larger of newest and the current epoch seconds; for
                                    // example, newest 1000 with now 2000 stores 2000.
                                    if ( sharedPreferences.getLong( "reels_seen", 0L ) == 0 )
                                    {
                                        editorU.putLong( "reels_seen", Math.max( j, System.currentTimeMillis() / 1000 ) );
                                    }
                                    editorU.apply();
                                }
                                catch ( Exception e2 )
                                {
                                }
                            }
                        }
                        JSONArray jSONArrayOptJSONArray = jSONObjectJ4.optJSONArray( "reels" );
                        // The reels array is stored only when the gate is enabled; a disabled gate
                        // or a missing array yields "[]".
                        strO = ( z && jSONArrayOptJSONArray != null ) ? jSONArrayOptJSONArray.toString() : "[]";
                    }
                    catch ( Exception e3 )
                    {
                    }
                }
                else
                {
                    strO = "[]";
                }
                try
                {
                    SharedPreferences.Editor editorEdit = context.getApplicationContext().getSharedPreferences( "bn_reels_gate", 0 ).edit();
                    if ( z3 )
                    {
                        // On success every gate field is overwritten for this key, and at holds
                        // the current time in milliseconds.
                        editorEdit.putString( "key", str ).putInt( "vc", 130083 ).putBoolean( "on", z ).putString( "rail", strO ).putLong( "at", System.currentTimeMillis() );
                    }
                    else
                    {
                        // Failed fetch: back-date the timestamp so a retry happens sooner
                        editorEdit.putLong( "at", System.currentTimeMillis() - 1500000 );
                        // Gate data is reset only when the stored key differs from str, so a
                        // failed fetch for the same key keeps the last stored values.
                        if ( !str.equals( context.getApplicationContext().getSharedPreferences( "bn_reels_gate", 0 ).getString( "key", "" ) ) )
                        {
                            editorEdit.putString( "key", str ).remove( "vc" ).putBoolean( "on", false ).putString( "rail", "[]" );
                        }
                    }
                    editorEdit.apply();
                }
                catch ( Exception e5 )
                {
                }
                if ( z3 )
                {
                    // zEquals requires both the enabled flag and a str that matches
                    // ReelsGate.buildVersionKey for this context.
                    boolean zEquals = z && str.equals( ReelsGate.buildVersionKey( context ) );
                    // cachedEnabled is set only while still null, so later fetches never change
                    // it. It is true only when the gate is enabled, the key matches the current
                    // one, and ReelsGate.initialized (set by a bottom-bar tap) is false.
                    if ( ReelsGate.cachedEnabled == null )
                    {
                        if ( !zEquals || ReelsGate.initialized )
                        {
                            z2 = false;
                        }
                        ReelsGate.cachedEnabled = Boolean.valueOf( z2 );
                    }
                }
                // On failure, the value handed to callbacks comes from ReelsGate.readStoredEnabled
                // instead of from the fetch.
                boolean z4 = z3 ? z : ReelsGate.readStoredEnabled( context );
                ArrayList arrayList = ReelsGate.pendingCallbacks;
                ArrayList arrayList2;
                // Clearing fetchInProgress, copying the list and clearing it all happen under one
                // lock on pendingCallbacks, and the callbacks later run from the copy outside that
                // lock.
                synchronized ( arrayList )
                {
                    ReelsGate.fetchInProgress = false;
                    arrayList2 = new ArrayList( arrayList );
                    arrayList.clear();
                }
                // The copied callbacks and the final enabled value are posted to the main looper.
                new Handler( Looper.getMainLooper() ).post( new DeferredCallback( arrayList2, z4, 4 ) );
                return;
            }
            case 2:
            {
                String from = this.target;
                Context context = this.context;

                // ms is feedShownAt minus backgroundSinceMs; for example, 5200 and 5000 give 200.
                long started = LaunchTracker.feedShownAt - LaunchTracker.backgroundSinceMs;
                Bundle params = new Bundle();
                params.putLong( "ms", started );
                params.putString( "start", LaunchTracker.lastStartType );
                params.putString( "src", from );
                // The boolean firstRun is sent as the long 1 or 0.
                params.putLong( "first_run", LaunchTracker.firstRun ? 1 : 0 );
                LaunchTracker.logEvent( context, "bn_open_feed", params );
                return;
            }
            case 3:
            {
                Context context = this.context;
                String str = this.target;

                HttpURLConnection conn = null;
                File part = null;
                try
                {
                    File out = LazyInitializer.cacheFile( context, str );
                    // Data goes to out's path plus .part and is renamed to out only once complete,
                    // so an incomplete download never sits at the cache path.
                    part = new File( out.getPath() + ".part" );
                    URL url = new URL( str );
                    conn = ( HttpURLConnection ) FirebasePerfUrlConnection.instrument( url.openConnection() );
                    conn.setConnectTimeout( 8000 );
                    conn.setReadTimeout( 15000 );
                    if ( conn.getResponseCode() == 200 )
                    {
                        // A declared length over 1048576 bytes (1 MiB) stops before any reading,
                        // and the finally block still runs on this return.
                        if ( conn.getContentLength() > 1048576L )
                            return;
                        InputStream in = conn.getInputStream();
                        try
                        {
                            FileOutputStream fos = new FileOutputStream( part );
                            long total = 0;
                            try
                            {
                                byte[] buf = new byte[16384];
                                int r;
                                // An unknown length (-1) passes the check above, so the running
                                // total enforces the same 1 MiB cap while reading.
                                while ( ( r = in.read( buf ) ) > 0 )
                                {
                                    total += r;
                                    if ( total > 1048576L )
                                    {
                                        // Going over the cap throws; the handlers close the
                                        // streams and rethrow to the outer catch, and the .part
                                        // file is then deleted in finally.
                                        throw new IOException( "too big" );
                                    }
                                    fos.write( buf, 0, r );
                                }
                            }
                            catch ( Throwable th )
                            {
                                try
                                {
                                    fos.close();
                                }
                                catch ( Throwable th2 )
                                {
                                    th.addSuppressed( th2 );
                                }
                                throw th;
                            }
                            fos.close();
                            in.close();
                            // Bodies of 500 bytes or less are never renamed, so they are deleted
                            // below, and onCached is called only when the rename succeeds.
                            if ( total > 500 && part.renameTo( out ) )
                            {
                                LazyInitializer.onCached( context );
                            }
                        }
                        catch ( Throwable th3 )
                        {
                            if ( in != null )
                            {
                                try
                                {
                                    in.close();
                                }
                                catch ( Throwable th4 )
                                {
                                    th3.addSuppressed( th4 );
                                }
                            }
                            throw th3;
                        }
                    }
                }
                catch ( Exception ex )
                {
                }
                finally
                {
                    if ( conn != null )
                        conn.disconnect();
                    // After a successful rename part no longer exists, so only leftover partial,
                    // small or oversized files are deleted here.
                    if ( part != null && part.exists() )
                    {
                        part.delete();
                    }
                    // str is removed from LazyInitializer.pending on every path, including the
                    // early return and any exception.
                    LazyInitializer.pending.remove( str );
                }
                return;
            }
        }
    }
}
