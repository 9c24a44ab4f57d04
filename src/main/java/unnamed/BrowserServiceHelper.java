/*
 * Finds a package that both opens web links and offers the custom tabs service, then binds a
 * BrowserConnection to that service. findPackage returns the package name that bindService takes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds the browser that serves custom tabs and binds to its service.
 */
public final class BrowserServiceHelper {
    public static final String ACTION = "android.support.customtabs.action.CustomTabsService";

    public static String findPackage(Context context) {
        // A bare http URI matches the activities that can open web pages, so the query lists the
        // installed browsers.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> browsers = context.getPackageManager().queryIntentActivities(browse, 0);
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(ACTION).setPackage(info.activityInfo.packageName);
            // The first browser, in the package manager's order, whose package also resolves the
            // service action is returned; null when none does.
            if (context.getPackageManager().resolveService(service, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }

    public static boolean bindService(Context context, String packageName, BrowserConnection connection) {
        Intent service = new Intent(ACTION).setPackage(packageName);
        // BIND_AUTO_CREATE starts the service if needed, and BIND_WAIVE_PRIORITY keeps it from
        // taking on this app's process priority; returns whether binding began.
        return context.bindService(service, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
