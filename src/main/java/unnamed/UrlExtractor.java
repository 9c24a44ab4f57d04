package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Patterns;

import com.example.hmo.bns.Globals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** The links in a text, and which screen of the app is in front. */
public abstract class UrlExtractor {

    /** The web links in the text, in order. */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null) return urls;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    public static ArrayList<String> extract(String text) {
        return extractUrls(text);
    }

    /** Whether the app has a screen in front. */
    public static boolean isAppInForeground(Context context) {
        return Globals.foregroundActivities > 0;
    }

    /** Whether the top screen of the app's task is the named activity. */
    public static boolean isActivityOnTop(Context context, String className) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks == null || tasks.isEmpty()) return false;
            ComponentName top = tasks.get(0).getTaskInfo().topActivity;
            return top != null && className.equals(top.getClassName());
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the device is online. */
    public static boolean g(Context context) {
        return RemoteConfig.isOnline(context);
    }
}
