/*
 * Declares the hooks a reporting helper supplies: recording counts, views, touches and stack
 * traces; resolving target, source and referrer strings from a context, view and activity; and
 * returning session and install IDs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ReportHelper {
    void reportCounts(int first, int second, int third);

    String resolveTarget(Context context, String className, View view, Activity activity);

    void trackView(View view);

    void logStackTrace(StackTraceElement[] frames);

    String getSessionId(Context context);

    String resolveSource(Context context, String className, View view);

    void recordTouch(MotionEvent event);

    String resolveReferrer(Context context, View view, Activity activity);

    String getInstallId(Context context);
}
