package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

/**
 * The app's audio player for voice and podcast links: one player at a time (instance), the link it
 * plays (currentUrl) and its state (loadState: 0 idle, 1 preparing, 2 playing). Audio files are kept
 * in a small cache ("audio" in the cache folder); pending holds the links being downloaded.
 */
public abstract class LazyInitializer {
    public static final int MAX_CACHED = 30;

    public static MediaPlayer instance;
    public static String currentUrl;
    public static int loadState;
    public static final HashSet pending = new HashSet();

    /** Stops and releases the player; nothing plays afterwards. */
    public static synchronized void stopPlayback() {
        MediaPlayer player = instance;
        instance = null;
        currentUrl = null;
        loadState = 0;
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The screen that played goes to the background: playback stops. */
    public static void flush() {
        stopPlayback();
    }

    /** Where the audio of a link is cached. */
    public static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + ".audio");
    }

    /** A file was added to the audio cache: the oldest files beyond MAX_CACHED are deleted. */
    public static void onCached(Context context) {
        File[] files = new File(context.getCacheDir(), "audio").listFiles();
        if (files == null || files.length <= MAX_CACHED) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = MAX_CACHED; i < files.length; i++) {
            files[i].delete();
        }
    }
}
