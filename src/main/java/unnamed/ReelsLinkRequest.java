package unnamed;

import com.example.hmo.bns.models.User;

import java.util.concurrent.Callable;

/**
 * Kind 0: looks up the user behind a reel's share link (the "reels_by" key of the sharer), so the
 * reels screen can offer to follow them. Gives null when the lookup fails.
 */
public final class ReelsLinkRequest implements Callable {
    public final String link;
    public final int kind;

    public ReelsLinkRequest(String link, int kind) {
        this.link = link;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        try {
            User user = new User();
            user.setPublickey(this.link);
            return ServerApi.fetchUserById(user);
        } catch (Exception e) {
            return null;
        }
    }
}
