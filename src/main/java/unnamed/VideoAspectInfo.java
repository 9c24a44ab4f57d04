/*
 * A binder interface that exposes a video's aspect ratio, its controller handle and its mute
 * state.
 */
package unnamed;

import android.os.IInterface;

public interface VideoAspectInfo extends IInterface {
    float getAspectRatio();

    VideoControllerHandle getVideoController();

    boolean isMuted();
}
