package unnamed;

import com.example.hmo.bns.ReadPostActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * YouTube player of a post (kind 0, set up by the post's load task): once the player is ready it
 * shows the post's video, found in the post's link.
 */
public final class ImageListener extends AbstractYouTubePlayerListener {
    public final ActionTask2 task;
    public final int kind;

    public ImageListener(ActionTask2 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onReady(YouTubePlayer player) {
        String videoId = ((ReadPostActivity) this.task.target).videoId;
        if (videoId != null && !videoId.isEmpty()) {
            player.cueVideo(videoId, 0.0f);
        }
    }
}
