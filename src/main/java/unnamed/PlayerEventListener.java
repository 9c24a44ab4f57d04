package unnamed;

import com.example.hmo.bns.VideoActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * YouTube player of the video screen (kind 1): once the player is ready it loads the article's
 * video.
 */
public final class PlayerEventListener extends AbstractYouTubePlayerListener {
    public final VideoActivity activity;

    public PlayerEventListener(VideoActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onReady(YouTubePlayer player) {
        String id = gn2.a(android.net.Uri.parse(this.activity.news.getUrl()));
        if (!id.isEmpty()) {
            player.loadVideo(id, 0.0F);
        }
    }
}
