package unnamed;

import android.net.Uri;

/**
 * Reads the video id of a YouTube link: the "v" parameter, else the last path part
 * (youtu.be/ID, /embed/ID, /shorts/ID); "" when there is none.
 */
public final class gn2 {
    public static String a(Uri uri) {
        String id = uri.getQueryParameter("v");
        if (id == null || id.isEmpty()) {
            id = uri.getLastPathSegment();
        }
        return id == null ? "" : id;
    }
}
