/*
 * Runs one start-up job chosen by action. Action 5, on API 33 and up, reads the framework's app
 * locales through the locale service of the first live AppCompat delegate's context. If that list
 * is empty, it pushes the app's stored locales to the framework, then enables the metadata holder
 * service; it sets syncChecked on every API level. Action 17 only hands action 18 to a fresh
 * executor, and action 18 calls ConfigSync.sync with a DispatchingExecutor and the defaults.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The library start-up jobs that R8 merged into StartupTask: AppCompat's per-app locale sync
 * (action 5) and the profile installer's write (17, 18, ProfileInstaller.writeProfile). Only the
 * libraries start them; the real libraries serve them, so this file stays out of the build
 * (.ci/left-out.txt).
 */
public final class StartupTaskLib implements Runnable {
    public final int action;

    public final Context context;

    public StartupTaskLib(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 5:
                // Copies the stored app locales to the framework once, then enables the metadata holder service.
                Context context5 = this.context;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName cn = new ComponentName(context5, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = context5.getPackageManager();
                    // An enabled holder service marks the copy as done, so later runs skip
                    // straight to setting syncChecked.
                    if (pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        AppLocales current;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object lm = null;
                            // Cleared weak references are skipped. The loop stops at the first
                            // delegate that has a context, and when none has one the current list
                            // is EMPTY.
                            for (ValueIterator it = new ValueIterator(AppCompatDelegate.activeDelegates); it.hasNext(); ) {
                                AppCompatDelegate d = (AppCompatDelegate) ((WeakReference) it.next()).get();
                                if (d == null)
                                    continue;
                                Context ctx = ((PrefsStateImpl) d).context;
                                if (ctx != null) {
                                    lm = ctx.getSystemService("locale");
                                    break;
                                }
                            }
                            current = (lm != null) ? new AppLocales(new LocaleListWrapper(LocaleApi.getApplicationLocales(lm))) : AppLocales.EMPTY;
                        } else {
                            Object s = AppCompatDelegate.requestedLocales;
                            current = (s != null) ? (AppLocales) s : AppLocales.EMPTY;
                        }
                        // Only an empty framework list is filled, so locales the framework already
                        // holds are kept.
                        if (current.list.locales.isEmpty()) {
                            String fallback = FlexAlgorithm.readStoredLocales(context5);
                            Object lm = context5.getSystemService("locale");
                            if (lm != null)
                                LocaleApi.setApplicationLocales(lm, LocaleList.forLanguageTags(fallback));
                        }
                        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set below API 33 and when the service was already enabled too, so the sync
                // counts as checked either way.
                AppCompatDelegate.syncChecked = true;
                return;
            case 17:
                Context context13 = this.context;
                // Core size 0, at most one thread and an unbounded queue give one worker that ends
                // once idle. Action 18 therefore runs off the caller's thread.
                new ThreadPoolExecutor(
                        0,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue()
                ).execute(new StartupTaskLib(context13, 18));
                return;
            case 18:
                ConfigSync.sync(this.context, new DispatchingExecutor(2), ConfigSync.defaults, false);
                return;
        }
    }
}
