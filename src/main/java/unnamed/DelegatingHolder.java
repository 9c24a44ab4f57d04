/*
 * Routes many unrelated callback interfaces to one held object. Each constructor fixes type and
 * target, and each interface method casts target to the class it needs, then forwards the work to
 * it or to static helpers. Some paths keep state inside target: putEntry fills a Map that
 * buildTable reads back as one merged ChunkTable, and scheduleNext replaces hover runnables queued
 * on a menu's handler. Outside the constructors, only dispatchTimeUpdate reads type.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.LocationActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.pops.pop_addComment;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library jobs that R8 merged under this name (Facebook ad layout callbacks, ExoPlayer SEI
 * and chunk tables, AppCompat menus and toolbar, FragmentManager permission results, Firebase Auth,
 * Crashlytics settings, Glide asset loaders, phone-number patterns, credential providers, insets).
 * Only the libraries build them; the real libraries serve them, so this file stays out of the build
 * (.ci/left-out.txt).
 *
 * One class stands in for many unrelated callbacks. The type chosen at construction decides what
 * target holds, and each method casts target to the one class it expects, so calling a method that
 * does not match the type throws ClassCastException.
 * The app's own part that shared the name is AppCallbackHolder.
 */
public final class DelegatingHolder implements AdComponentViewParentApi, BadgeCountListener, SeiConsumer, MenuHoverListener, WindowInsetsListener2, OnSuccessListener, ActivityResultHandler, AuthResultCallback, MenuCallback, VisibleCountProvider, Defaults2, SimpleAction, TaskCallback, LoaderFactory, FetcherFactory {

    public static volatile DelegatingHolder instance;
    /**
     * Set by every constructor: 26 for FirebaseAuth, 9 for EditText, 19 for ComponentHolder, 13
     * through of(), or the value the caller passes.
     */
    public final int type;
    /**
     * Type 3 leaves this null; every other constructor path assigns it.
     */
    public Object target;

    /**
     * Builds a fresh target for the listed types. Type 3 leaves target null, so get() returns null
     * and any casting method receives null. Any type not listed gets an empty
     * CopyOnWriteArrayList.
     */
    public DelegatingHolder(int type){
        this.type = type;

        switch (this.type) {
            case 20: {
                this.target = new NewsActionHandler(18);
                break;

            }
            case 16:
            {
                this.target = new ThrottleState(0, 500L);
                break;
            }
            case 22:{
                this.target = new ModeHolder(9);
                break;
            }
            // A LinkedHashMap keeps insertion order, so when it is the target, buildTable merges
            // tables in the order putEntry first stored their keys.
            case 27:{
                this.target = new LinkedHashMap<>();
                break;
            }
            case 8: {
                this.target = new ConcurrentHashMap<>(16);
                break;
            }
            case 3:{
                break;
            }
            default:{
                this.target = new CopyOnWriteArrayList<>();
            }
        }

    }

    /**
     * requireNonNull throws NullPointerException before target is set, so a holder built this way
     * never carries a null FirebaseAuth.
     */
    public DelegatingHolder(FirebaseAuth firebaseAuth) {
        this.type = 26;
        Objects.requireNonNull(firebaseAuth);
        this.target = firebaseAuth;
    }

    /**
     * Wraps the field in a new EditTextHolder, so target is that holder and not the EditText
     * itself.
     */
    public DelegatingHolder(EditText et) {
        this.type = 9;
        this.target =  new EditTextHolder(et, 12);
    }

    /**
     * A non-null instance gets type 13. A null one is passed to failNull with a message, and null
     * comes back only if that call returns.
     */
    public static DelegatingHolder of(Object instance) {
        if (instance != null) {
            return new DelegatingHolder(instance, 13);
        }
        NullCheckHelper.failNull("instance cannot be null");
        return null;
    }

    /**
     * Casts the delegate here, so a delegate of any other class throws ClassCastException at
     * construction instead of at first use.
     */
    public DelegatingHolder(ComponentHolder componentHolder) {
        this.type = 19;
        Object obj = componentHolder.delegate;
        this.target = (ComponentDelegate) obj;
    }

    /**
     * Stores obj without a check; the type passed must match the class that the called methods
     * cast target to.
     */
    public DelegatingHolder(Object obj, int type){
        this.type = type;
        this.target =  obj;
    }




    /**
     * Each AdComponentFrameLayout callback in this class passes its arguments unchanged to a
     * static helper on the layout held in target, one helper per callback.
     */
    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.target, view, index, layoutParams);
    }

    /**
     * Type 28 takes the outputs from a CaptionTrackReader. Every other type reads them from a
     * SeiReaderState and casts them to OutputTrack[]. Both branches then hand the time and the
     * buffer to ReadNewsTracker.consume.
     */
    @Override
    public void dispatchTimeUpdate(long loadTimeNs, SeiBuffer buffer) {

        switch (this.type){
            case 28:{
                Object holder = this.target;
                ReadNewsTracker.consume(loadTimeNs, buffer,((CaptionTrackReader) holder).outputs);
                break;
            }
            default:
                Object holder = this.target;
                ReadNewsTracker.consume(  loadTimeNs, buffer, (OutputTrack[])((SeiReaderState) holder).outputs);
        }



    }

    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.target, view);
    }

    @Override
    public void addView(View view, int i, int i2) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.target, view, i, i2);
    }

    @Override
    public void addView(View view, int i) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.target, view, i);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.target, view, layoutParams);
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.target, view);
    }

    /**
     * Removes only the callbacks and messages posted with message2 as their token, such as the
     * hover runnable that scheduleNext posts; menuItem is ignored.
     */
    @Override
    public void cancelPendingCallbacks(Message2 message2, MenuItem menuItem) {
        ((CascadingMenu) this.target).handler.removeCallbacksAndMessages(message2);
    }

    /**
     * Turns a map of permission to granted into the arrays a Fragment expects. Keys become the
     * names, and each Boolean becomes 0 when granted or -1 when not, so {CAMERA=true, SMS=false}
     * gives [0, -1] in the map's iteration order.
     */
    @Override
    public void onRequestPermissionsResult(Object obj2) {
        Map<?, ?> map = (Map<?, ?>) obj2;
        LogUtil logUtil = (LogUtil) this.target;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // Results are matched to requests in order: the oldest pending launch is taken, and when
        // none is queued the result is logged and dropped.
        LaunchedFragment launchedFragment = (LaunchedFragment) logUtil.pendingLaunches.pollFirst();
        if (launchedFragment == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String str = launchedFragment.who;
        // The fragment is looked up by the who string saved at request time, so a fragment that is
        // gone gets a warning instead of the result.
        androidx.fragment.app.Fragment fragment = logUtil.fragmentStore.findFragmentByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onRequestPermissionsResult(launchedFragment.requestCode, strArr, iArr);
    }

    /**
     * Null arguments fail the checks first. The token is stored on the user before FirebaseAuth.g
     * runs, so that call sees the user already holding it.
     */
    @Override
    public void signInWithCredential(TokenResponse tokenResponse, AuthUser authUser) {
        Checks.checkNotNull(tokenResponse);
        Checks.checkNotNull(authUser);
        authUser.tokenResponse = tokenResponse;
        FirebaseAuth.g((FirebaseAuth) this.target, authUser, tokenResponse, true, true);
    }

    /**
     * Reports every selection as unhandled.
     */
    @Override
    public boolean onMenuItemSelected(Message2 message2, MenuItem menuItem) {
        return false;
    }


    @Override
    public Object get(){
        return this.target;
    }

    /**
     * Only the four listed codes lead to FirebaseAuth.c(); every other status is ignored.
     */
    @Override
    public void onStatusError(Status status) {
        int statusCode = status.a;
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005 || statusCode == 17091) {
            ((FirebaseAuth) this.target).c();
        }
    }

    /**
     * A null token clears every pending callback on the menu handler, even when the message turns
     * out to belong to no shown menu.
     */
    @Override
    public void scheduleNext(Message2 message, MenuEntry menuEntry) {
        CascadingMenu cascadingMenu = (CascadingMenu) this.target;
        Handler handler = cascadingMenu.handler;
        ScanRequest scanRequest = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = cascadingMenu.shownMenus;
        int size = arrayList.size();
        int i2 = 0;
        // Linear search, by reference, for the shown menu whose payload is this message; i2 ends
        // at -1 when none matches.
        while (true) {
            if (i2 >= size) {
                i2 = -1;
                break;
            } else if (message == ((ScanRequest) arrayList.get(i2)).payload) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 == -1) {
            return;
        }
        // The runnable gets the next shown menu, or null for the last one. With menus [A, B, C], a
        // message from B gives C and a message from C gives null.
        if (i2 + 1 < arrayList.size()) {
            scanRequest = (ScanRequest) arrayList.get(i2 + 1);
        }
        // Posted 200 ms ahead with the message as its token, so cancelPendingCallbacks(message) or
        // the next scheduleNext can remove it before it runs.
        handler.postAtTime(new HoverRunnable(this, scanRequest, menuEntry, message, 0), message, SystemClock.uptimeMillis() + 200);
    }


    /**
     * True only when the whole input matches: lookingAt accepts a prefix match, then matches
     * requires the full text, so regex \d{3} against 1234 gives false. An empty regex returns
     * false without asking target for a Pattern.
     */
    public boolean matchesPattern(CharSequence polcies, PatternEntry patternItem) {
        String s = patternItem.regex;
        if (s.length() == 0) {
            return false;
        }
        Matcher matcher = ((NewsActionHandler) this.target).patternFor(s).matcher(polcies);
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        return false;
    }


    /**
     * Only settings_version 3 gets the IntegrityFeature transform; any other version logs an error
     * and falls back to ProtoFields. A missing or non-integer version makes getInt throw
     * JSONException. The target, cast to DispatcherDefaults, goes to the transform together with
     * the JSON.
     */
    public SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        Object holder = target;
        int i = jSONObject.getInt("settings_version");
        SettingsTransform tVar;
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            tVar = new ProtoFields(9);
        } else {
            tVar = new IntegrityFeature(15);
        }
        return tVar.toSettings((DispatcherDefaults) holder, jSONObject);
    }

    /**
     * clientBuilder is not read. The loader receives the AssetManager taken from target and this
     * holder itself.
     */
    @Override
    public ResourceLoader createAssetProvider(ClientBuilder clientBuilder) {
        Object assetManager = this.target;
        return new AssetLoader(0, (AssetManager) assetManager, this);
    }

    /**
     * Builds a new AssetFetcher on each call from the arguments alone, using no state of this
     * holder.
     */
    @Override
    public DispatchableJob openAsset(AssetManager assetManager, String filename) {
        return new AssetFetcher(assetManager, filename, 0);
    }




    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onMeasure(int i, int i2) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.target, i, i2);
    }

    @Override
    public void onVisibilityChanged(View view, int i) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.target, view, i);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.target, z);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.target, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int i, int i2) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.target, i, i2);
    }

    /**
     * Works as a toggle: a showing overflow menu is closed; otherwise the panel opens only when
     * onPreparePanel returns true.
     */
    @Override
    public void openOptionsPanel(Message2 message2) {
        ToolbarController toolbarController = (ToolbarController) this.target;
        boolean z = toolbarController.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = toolbarController.windowCallback;
        if (z) {
            callback.onPanelClosed(108, message2);
        } else if (callback.onPreparePanel(0, null, message2)) {
            callback.onMenuOpened(108, message2);
        }
    }

    /**
     * Keyed by the first value of timesUs. A table with no times is skipped, and a later table
     * whose first time is already a key is dropped, so the first table stored wins.
     */
    public void putEntry(ChunkTable chunkTable) {
        long[] jArr = chunkTable.timesUs;
        if (jArr.length > 0 && !((Map) target).containsKey(Long.valueOf(jArr[0]))) {
            ((Map) target).put(Long.valueOf(jArr[0]), chunkTable);
        }
    }

    /**
     * Merges every stored table by joining each of its four arrays in the map's iteration order;
     * an empty map yields four empty arrays.
     */
    public ChunkTable buildTable() {
        List sign = new ArrayList();
        List id = new ArrayList();
        List speed = new ArrayList();
        List positionValue = new ArrayList();
        for (ChunkTable epocVQTQuadrants : ((Map<Long, ChunkTable>) target).values()) {
            sign.add(epocVQTQuadrants.sizes);
            id.add(epocVQTQuadrants.offsets);
            speed.add(epocVQTQuadrants.durationsUs);
            positionValue.add(epocVQTQuadrants.timesUs);
        }
        int[][] listOfTable = (int[][]) sign.toArray(new int[sign.size()][]);
        // Lengths are summed as a long so the int overflow check can work. For two tables with 3
        // and 2 sizes the total is 5: the first is copied to 0-2 and the second to 3-4.
        long sum = 0;
        for(int[] l : listOfTable){
            sum += l.length;
        }
        int totalSize = (int) sum;
        // Fails when the cast changed the sum; for example, 2147483648 becomes -2147483648 as an
        // int.
        ArgumentChecks.checkArgument(sum, "the total number of elements (%s) in the arrays must fit in an int", sum == totalSize);
        int[] table = new int[totalSize];
        int accum = 0;
        for (int[] l : listOfTable) {
            int arrayLen = l.length;
            System.arraycopy(l, 0, table, accum, arrayLen);
            accum += arrayLen;
        }
        // The other three arrays are joined in the same table order as sizes.
        long[] ab1 = LongArrays.concat((long[][]) id.toArray(new long[id.size()][]));
        long[] bits = LongArrays.concat((long[][]) speed.toArray(new long[speed.size()][]));
        long[] rb1 = LongArrays.concat((long[][]) positionValue.toArray(new long[positionValue.size()][]));

        return new ChunkTable(table, ab1, bits, rb1);
    }



    @Override
    public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        // Insets are kept only when the layout fits system windows, otherwise null. Layout is
        // requested only when that value differs from lastInsets, and the system window insets are
        // consumed either way.
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;
        WindowInsetsWrapper windowInsetsCompat = null;
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            windowInsetsCompat = windowInsets;
        }
        if (!Objects.equals(collapsingToolbarLayout.lastInsets, windowInsetsCompat)) {
            collapsingToolbarLayout.lastInsets = windowInsetsCompat;
            collapsingToolbarLayout.requestLayout();
        }
        return windowInsets.impl.consumeSystemWindowInsets();
    }

    // Returns the single available OEM provider, or null when none or more than one is available.
    public OemCredentialProvider findCredentialProvider() {
        try {

            ThemedActivity context = (ThemedActivity) target;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
            ArrayList arrayList = new ArrayList();
            ServiceInfo[] serviceInfoArr = packageInfo.services;

            // Collects a provider class name from each service's metadata; a service without
            // metadata or without that key adds nothing.
            if (serviceInfoArr != null) {
                for (ServiceInfo serviceInfo2 : serviceInfoArr) {
                    BaseBundle bundle = serviceInfo2.metaData;
                    if (bundle != null) {
                        String string = bundle.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
                        if (string != null) {
                            arrayList.add(string);
                        }
                    }
                }
            }


            List providerClasses = CollectionsKt.toList(arrayList);
            String str = "CredProviderFactory";

            // With no declared provider there is nothing to instantiate.
            if (providerClasses.isEmpty()) {
                return null;
            }
            OemCredentialProvider found = null;
            // The inner catch skips any class that fails to load, lacks a Context constructor,
            // throws or is not an OemCredentialProvider; unavailable providers are skipped too. A
            // second available provider logs and falls through to return null.
            for (String className : (List<String>) providerClasses) {
                try {
                    Object createInstance = Class.forName(className).getConstructor(Context.class).newInstance(context);
                    OemCredentialProvider provider = (OemCredentialProvider) createInstance;
                    if (!provider.isAvailableOnDevice()) {
                        continue;
                    }
                    if (found == null) {
                        found = provider;
                        continue;
                    }
                    Log.i(str, "Only one active OEM CredentialProvider allowed");
                }  catch (Throwable th) {
                    continue;
                }
                return null;
            }
            return found;
        } catch (Throwable th2) {
            // Anything thrown outside the per-class loop, such as getPackageInfo failing or target
            // not being a ThemedActivity, leaves unchanged through rethrow.
            throw rethrow(th2);
        }
    }

    /**
     * The cast to the type variable T lets a checked Throwable be thrown without a throws clause
     * or wrapper. It never returns; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
