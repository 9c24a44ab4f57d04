/*
 * Plays one speech episode at a time through a single MediaPlayer held in static fields; the key
 * is used directly as the data source. play always calls stop first, so starting an episode ends
 * the previous one and its listener gets onStop. While state is 2, a ticker on the main looper
 * runs every 200 ms and pushes position/duration to the waveform. stop cancels the ticker, resets
 * the waveform to 0 and releases the player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.hmo.bns.util.WaveformView;

/**
 * Plays one podcast episode at a time and moves its waveform along. state: 0 idle, 1 preparing,
 * 2 playing, 3 paused. currentKey is the episode's key, which is its audio address.
 */
public abstract class PodcastPlayer {
    public static String currentKey = "";
    public static int state = 0;
    public static MediaPlayer mediaPlayer;
    public static View waveView;
    public static PlaybackListener listener;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            // The ticker posts itself again only while state stays 2, so it ends once state
            // changes.
            if (state == 2) handler.postDelayed(this, 200L);
        }
    };

    public static void play(Context context, String key, View view, PlaybackListener playbackListener) {
        stop();
        currentKey = key;
        waveView = view;
        listener = playbackListener;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        state = 1;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mp.setDataSource(key);
            mp.setOnPreparedListener(prepared -> {
                // A prepare that finishes after a later play or a stop belongs to a dropped player
                // and is ignored.
                if (mediaPlayer != prepared) return;
                prepared.start();
                state = 2;
                if (listener != null) listener.onStart();
                handler.post(ticker);
            });
            // Completion and errors both end through stop. Returning true marks the error as
            // handled, so MediaPlayer does not also call the completion listener.
            mp.setOnCompletionListener(done -> stop());
            mp.setOnErrorListener((failed, what, extra) -> {
                stop();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    /** Shows the played part of the current episode on its waveform. */
    public static void refreshProgress() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null || !(waveView instanceof WaveformView) || (state != 2 && state != 3)) return;
        try {
            int duration = mp.getDuration();
            // An unknown duration (0 or less) leaves the waveform unchanged. Example: 30000 ms
            // into 120000 ms sets progress 0.25.
            if (duration > 0) ((WaveformView) waveView).setProgress(mp.getCurrentPosition() / (float) duration);
        } catch (Exception ignored) {
        }
    }

    public static void stop() {
        MediaPlayer mp = mediaPlayer;
        // The field is cleared before release, so a late prepared callback from this player fails
        // the identity check.
        mediaPlayer = null;
        handler.removeCallbacks(ticker);
        // onStop fires only if something was preparing, playing or paused, so stopping an idle
        // player is silent.
        boolean wasActive = state != 0;
        state = 0;
        currentKey = "";
        if (waveView instanceof WaveformView) ((WaveformView) waveView).setProgress(0f);
        waveView = null;
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }
        PlaybackListener l = listener;
        // The listener is cleared before onStop is called, so an onStop that starts a new play
        // keeps the new listener.
        listener = null;
        if (wasActive && l != null) l.onStop();
    }
}
