/*
 * Keeps the timing and position fields for reading timestamps from one AudioTrack. A numbered
 * state picks sleepDuration, and state 0 also clears the frame positions and restarts
 * lastTimestamp. The sample rate is read once from the track, and the timestamp source wraps the
 * same track. The two constructors differ in listener type and source class, and in whether
 * setState or resetState puts the poller into state 0.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public long lastFramePosition;
    public long framePosition;
    public long sleepDuration;
    public long lastTimestamp;
    public final Object timestampProvider;
    public long lastResetTime;
    public final Object listener;
    public int state;
    public final int sampleRate;

    public AudioTimestampPoller(AudioTrack audioTrack, AudioListener listener) {
        this.timestampProvider = new AudioTimestampSource(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.listener = listener;
        this.resetState(0);
    }

    /**
     * States 0 to 4 are handled here; any other value is still stored in state before
     * ViewHelper.fail() runs, and sleepDuration keeps its old value. Example: setState(3) sets
     * sleepDuration to 10000000 and leaves the positions as they were.
     */
    public void setState(int state) {
        this.state = state;
        switch ( state ) {
            case 0: {
                this.framePosition = 0L;
                this.lastFramePosition = -1L;
                // This is Long.MIN_VALUE + 1.
                this.lastResetTime = -9223372036854775807L;
                // nanoTime divided by 1000 gives microseconds.
                this.lastTimestamp = System.nanoTime() / 1000L;
                this.sleepDuration = 10000L;
                break;
            }
            case 1: {
                this.sleepDuration = 10000L;
                break;
            }
            case 2: 
            case 3: {
                this.sleepDuration = 10000000L;
                break;
            }
            case 4: {
                this.sleepDuration = 500000L;
                break;
            }
            default: {
                ViewHelper.fail();
            }
        }
    }

    /**
     * Gives the same values as setState for states 0 to 4, but any other state falls into the last
     * branch and gets 500000 rather than reaching ViewHelper.fail().
     */
    public void resetState(int state) {
        this.state = state;
        if (state == 0) {
            this.framePosition = 0L;
            this.lastFramePosition = -1L;
            this.lastResetTime = -9223372036854775807L;
            this.lastTimestamp = System.nanoTime() / 1000L;
            this.sleepDuration = 10000L;
        } else if (state == 1) {
            this.sleepDuration = 10000L;
        } else {
            this.sleepDuration = state == 2 || state == 3 ? 10000000L : 500000L;
        }
    }

    public AudioTimestampPoller(AudioTrack audioTrack, ConfigHolder listener) {
        this.timestampProvider = new TrackTimestampSource(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.listener = listener;
        this.setState(0);
    }
}
