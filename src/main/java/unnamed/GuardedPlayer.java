/*
 * Wraps a PlayerCore so that every call is held back until construction has finished. The
 * constructor calls guard.open() in a finally block after building the core. Each override then
 * calls guard.block() before delegating, so callers on other threads go through that gate first.
 */
package unnamed;

public final class GuardedPlayer extends PlayerBase {
    public final PlayerCore player;
    public final ConditionLatch guard = new ConditionLatch();

    public GuardedPlayer(PlayerSetup context) {
        // The 7 is passed to the base class unchanged.
        super(7);
        try {
            // The core receives this wrapper before the player field is assigned.
            this.player = new PlayerCore(context, this);
        } finally {
            // The finally block opens the guard whether or not PlayerCore's constructor throws.
            this.guard.open();
        }
    }

    @Override
    public final MediaTimeline getTimeline() {
        this.guard.block();
        return this.player.getTimeline();
    }

    @Override
    public final int getCurrentItemIndex() {
        this.guard.block();
        return this.player.getCurrentItemIndex();
    }

    @Override
    public final int getCurrentPeriodIndex() {
        this.guard.block();
        return this.player.getCurrentPeriodIndex();
    }

    public final TrackSet getTracks() {
        this.guard.block();
        PlayerCore core = this.player;
        // Unlike the other getters, this one checks the calling thread itself and then reads the
        // tracks straight from the core's playback info, cast to TrackSet.
        core.verifyThread();
        return (TrackSet) core.playbackInfo.trackSelection.tracks;
    }

    public final long getDuration() {
        this.guard.block();
        return this.player.getDuration();
    }

    public final long getCurrentPosition() {
        this.guard.block();
        return this.player.getCurrentPosition();
    }

    public final long getBufferedPosition() {
        this.guard.block();
        return this.player.getBufferedPosition();
    }

    public final boolean isLoading() {
        this.guard.block();
        return this.player.isLoading();
    }

    public final int getBufferedPercentage() {
        this.guard.block();
        return this.player.getBufferedPercentage();
    }

    @Override
    public final void seekTo(int mediaItemIndex, long positionMs) {
        this.guard.block();
        this.player.seekTo(mediaItemIndex, positionMs);
    }

    @Override
    public final int getPlaybackState() {
        this.guard.block();
        return this.player.getPlaybackState();
    }

    @Override
    public final int getRepeatMode() {
        this.guard.block();
        return this.player.getRepeatMode();
    }

    @Override
    public final boolean isPlayingAd() {
        this.guard.block();
        return this.player.isPlayingAd();
    }

    @Override
    public final void syncState() {
        this.guard.block();
        this.player.verifyThread();
    }

    @Override
    public final void flushState() {
        this.guard.block();
        this.player.verifyThread();
    }
}
