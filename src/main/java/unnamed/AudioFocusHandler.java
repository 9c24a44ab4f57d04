package unnamed;

import android.media.AudioManager;

/**
 * Reacts to audio focus changes of the player (DispatchRunnable4 kind 9 forwards them).
 */
public interface AudioFocusHandler extends AudioManager.OnAudioFocusChangeListener {
}
