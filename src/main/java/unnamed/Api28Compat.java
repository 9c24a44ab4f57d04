package unnamed;

import android.app.Application;
import android.webkit.WebView;

/**
 * Android 9+ web view set-up: a process other than the main one gets its own web view data
 * folder, which the platform requires before such a process shows a web view.
 */
public final class Api28Compat {
    public static void configure() {
        String process = Application.getProcessName();
        int colon = process == null ? -1 : process.indexOf(':');
        if (colon >= 0) {
            WebView.setDataDirectorySuffix(process.substring(colon + 1));
        }
    }
}
