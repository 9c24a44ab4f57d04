package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.WaveformView;

import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Shared checks and small helpers: argument and state checks, delayed posts on a live activity,
 * the voice player of a comment row, and the field arithmetic mod 2^255 - 19 of the X25519 key
 * agreement (ten limbs of alternately 26 and 25 bits).
 */
public abstract class Checks {

    /** Runs each task right away on the calling thread. */
    public static final Executor directExecutor = Runnable::run;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---- checks -------------------------------------------------------------------------------

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T notNull(T value, Object message) {
        return checkNotNull(value, message);
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static String requireNonEmpty(String value) {
        return checkNotEmpty(value);
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }

    public static void checkArgument(boolean valid, String template, Object... args) {
        if (!valid) throw new IllegalArgumentException(String.format(template.replace("%d", "%s"), args));
    }

    public static void check(String message, boolean valid) {
        if (!valid) throw new IllegalArgumentException(message);
    }

    public static void check(boolean valid, String message) {
        if (!valid) throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    // ---- activity helpers ---------------------------------------------------------------------

    /** Runs the task after the delay, unless the activity is finishing or gone by then. */
    public static void postDelayedIfActive(Activity activity, long delayMs, Runnable task) {
        MAIN.postDelayed(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) task.run();
        }, delayMs);
    }

    public static void postDelayed(Activity activity, long delayMs, Runnable task) {
        postDelayedIfActive(activity, delayMs, task);
    }

    /** Counts the visits of the local tab and records the time of the last one. */
    public static void onLocalTabOpened(Context context) {
        try {
            android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("local_tab_visits", prefs.getInt("local_tab_visits", 0) + 1)
                    .putLong("local_tab_seen_at", System.currentTimeMillis()).apply();
            AnalyticsHelper.logEvent(context, "local_tab_open");
        } catch (Exception ignored) {
        }
    }

    // ---- voice comments -----------------------------------------------------------------------

    private static MediaPlayer player;
    private static String playerLink;
    private static WaveformView playerWave;

    /**
     * Binds the waveform of a voice comment in its row: shows the wave, plays or stops the voice
     * on a tap, follows the playback on the wave and calls {@code onChange} when it stops.
     */
    public static void bind(View row, Comment comment, News news, Runnable onChange) {
        WaveformView wave = findWave(row);
        if (wave == null) return;
        String link = comment.getAudioLink();
        if (link == null || link.isEmpty()) {
            wave.setVisibility(View.GONE);
            return;
        }
        wave.setVisibility(View.VISIBLE);
        wave.setWave(comment.getVoiceWave());
        wave.setProgress(link.equals(playerLink) && player != null && player.getDuration() > 0
                ? player.getCurrentPosition() / (float) player.getDuration() : 0f);
        if (link.equals(playerLink)) playerWave = wave;
        else if (playerWave == wave) playerWave = null;
        wave.setOnClickListener(v -> {
            if (link.equals(playerLink)) {
                stopVoice();
                onChange.run();
            } else {
                playVoice(link, wave, onChange);
            }
        });
    }

    private static WaveformView findWave(View view) {
        if (view instanceof WaveformView) return (WaveformView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WaveformView found = findWave(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void playVoice(String link, WaveformView wave, Runnable onChange) {
        stopVoice();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        playerLink = link;
        playerWave = wave;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mp.setDataSource(link);
            mp.setOnPreparedListener(prepared -> {
                prepared.start();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (player != prepared) return;
                        if (playerWave != null && prepared.getDuration() > 0) {
                            playerWave.setProgress(prepared.getCurrentPosition() / (float) prepared.getDuration());
                        }
                        MAIN.postDelayed(this, 100L);
                    }
                });
            });
            mp.setOnCompletionListener(done -> {
                stopVoice();
                onChange.run();
            });
            mp.setOnErrorListener((failed, what, extra) -> {
                stopVoice();
                onChange.run();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            stopVoice();
        }
    }

    private static void stopVoice() {
        MediaPlayer mp = player;
        player = null;
        playerLink = null;
        if (playerWave != null) playerWave.setProgress(0f);
        playerWave = null;
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }
    }

    // ---- field arithmetic mod 2^255 - 19 ------------------------------------------------------

    /** First byte of each limb in the 32-byte little-endian encoding. */
    public static final int[] BYTE_INDEXES = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /** Right shift of each limb after reading its four bytes. */
    public static final int[] SHIFTS = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /** Limb masks for even (26 bits) and odd (25 bits) limbs. */
    public static final int[] MASKS = {0x3ffffff, 0x1ffffff};
    private static final int[] LIMB_BITS = {26, 25};

    /** output = a + b, limb by limb (10 limbs). */
    public static void add(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) output[i] = a[i] + b[i];
    }

    /** output = a - b, limb by limb (10 limbs). */
    public static void subtract(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) output[i] = a[i] - b[i];
    }

    /**
     * The unreduced 19-limb product of two 10-limb numbers. Limbs i and j have weights
     * 2^ceil(25.5 i) and 2^ceil(25.5 j); when both are odd their product carries one extra factor 2
     * against limb i + j.
     */
    public static void multiply(long[] output, long[] a, long[] b) {
        long[] t = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                long p = a[i] * b[j];
                t[i + j] += ((i & 1) == 1 && (j & 1) == 1) ? 2 * p : p;
            }
        }
        System.arraycopy(t, 0, output, 0, 19);
    }

    /** Folds limbs 10..18 into 0..8 (2^255 = 19 mod p). */
    public static void carry(long[] output) {
        for (int i = 18; i >= 10; i--) {
            output[i - 10] += 19 * output[i];
            output[i] = 0;
        }
    }

    /** Carries every limb into range (26/25 bits); needs room for an 11th limb. */
    public static void reduce(long[] output) {
        output[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            long over = output[i] / (1L << 26);
            output[i] -= over << 26;
            output[i + 1] += over;
            over = output[i + 1] / (1L << 25);
            output[i + 1] -= over << 25;
            output[i + 2] += over;
        }
        output[0] += 19 * output[10];
        output[10] = 0;
        long over = output[0] / (1L << 26);
        output[0] -= over << 26;
        output[1] += over;
    }

    /** output = a * b, reduced to 10 limbs. */
    public static void multiplyReduced(long[] output, long[] a, long[] b) {
        long[] t = new long[19];
        multiply(t, a, b);
        carry(t);
        reduce(t);
        System.arraycopy(t, 0, output, 0, 10);
    }

    /** output = a * a, reduced to 10 limbs. */
    public static void square(long[] output, long[] a) {
        multiplyReduced(output, a, a);
    }

    private static int equalMask(int a, int b) {
        a = ~(a ^ b);
        a &= a << 16;
        a &= a << 8;
        a &= a << 4;
        a &= a << 2;
        a &= a << 1;
        return a >> 31;
    }

    private static int greaterOrEqualMask(int a, int b) {
        a -= b;
        return ~(a >> 31);
    }

    /** The canonical 32-byte little-endian encoding of a reduced number. */
    public static byte[] toBytes(long[] limbs) {
        long[] input = Arrays.copyOf(limbs, 10);
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 9; i++) {
                int borrow = -(int) ((input[i] & (input[i] >> 63)) >> LIMB_BITS[i & 1]);
                input[i] = input[i] + ((long) borrow << LIMB_BITS[i & 1]);
                input[i + 1] -= borrow;
            }
            int borrow = -(int) ((input[9] & (input[9] >> 63)) >> 25);
            input[9] += ((long) borrow << 25);
            input[0] -= (borrow * 19L);
        }
        int borrow0 = -(int) ((input[0] & (input[0] >> 63)) >> 26);
        input[0] += ((long) borrow0 << 26);
        input[1] -= borrow0;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 9; i++) {
                int c = (int) (input[i] >> LIMB_BITS[i & 1]);
                input[i] &= MASKS[i & 1];
                input[i + 1] += c;
            }
        }
        int c9 = (int) (input[9] >> 25);
        input[9] &= 0x1ffffff;
        input[0] += 19L * c9;
        int mask = greaterOrEqualMask((int) input[0], 0x3ffffed);
        for (int i = 1; i < 10; i++) {
            mask &= equalMask((int) input[i], MASKS[i & 1]);
        }
        input[0] -= mask & 0x3ffffed;
        input[1] -= mask & 0x1ffffff;
        for (int i = 2; i < 10; i += 2) {
            input[i] -= mask & 0x3ffffff;
            input[i + 1] -= mask & 0x1ffffff;
        }
        for (int i = 0; i < 10; i++) {
            input[i] <<= SHIFTS[i];
        }
        byte[] output = new byte[32];
        for (int i = 0; i < 10; i++) {
            output[BYTE_INDEXES[i]] |= (byte) (input[i] & 0xff);
            output[BYTE_INDEXES[i] + 1] |= (byte) ((input[i] >> 8) & 0xff);
            output[BYTE_INDEXES[i] + 2] |= (byte) ((input[i] >> 16) & 0xff);
            output[BYTE_INDEXES[i] + 3] |= (byte) ((input[i] >> 24) & 0xff);
        }
        return output;
    }
}
