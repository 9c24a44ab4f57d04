package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Follows the reels player for the screen: shows the video over the thumbnail once it renders,
 * keeps the watch-time clock (watchedMs, playStartedAt) in step with playback, counts seeks,
 * fits the page to the video's shape, shows the error notice, and moves on to the next reel when
 * one ends with auto-scroll on.
 */
public final class ReelsPlayerListener implements Player.Listener {
    public final ReelsActivity activity;

    public ReelsPlayerListener(ReelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        ReelsActivity activity = this.activity;
        ReelViewHolder holder = activity.activeHolder;
        if ((state == Player.STATE_BUFFERING || state == Player.STATE_READY) && holder != null) {
            holder.playerView.setVisibility(View.VISIBLE);
        }
        // With auto-scroll off the reel repeats, so it only ends with auto-scroll on.
        if (state == Player.STATE_ENDED && activity.canAutoAdvance()
                && activity.currentIndex + 1 < activity.items.size()) {
            activity.autoAdvance(activity.currentIndex);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        ReelsActivity activity = this.activity;
        ReelViewHolder holder = activity.activeHolder;
        if (holder != null) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
        }
        // The time from the tap that opened the screen to its first picture is reported once, with
        // whether the first reel came from the cache.
        if (!activity.playerReady) {
            activity.playerReady = true;
            long tapAt = activity.getIntent().getLongExtra("reels_tap_at", 0L);
            if (tapAt > 0L) {
                AnalyticsHelper.logEvent(activity, "reels_first_frame", "ms", SystemClock.elapsedRealtime() - tapAt,
                        "cached", activity.isCached ? 1 : 0);
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ReelsActivity activity = this.activity;
        long now = System.currentTimeMillis();
        if (isPlaying) {
            if (activity.playStartedAt == 0L) activity.playStartedAt = now;
        } else if (activity.playStartedAt > 0L) {
            activity.watchedMs += now - activity.playStartedAt;
            activity.playStartedAt = 0L;
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) this.activity.seekCount++;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        ReelViewHolder holder = this.activity.activeHolder;
        if (holder == null || videoSize.height <= 0 || videoSize.width <= 0) return;
        holder.aspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
        holder.updateResizeMode();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        ReelsActivity activity = this.activity;
        ReelViewHolder holder = activity.activeHolder;
        if (holder != null) holder.errorView.setVisibility(View.VISIBLE);
        AnalyticsHelper.logEvent(activity, "reels_error", "code", error.errorCode);
    }
}
