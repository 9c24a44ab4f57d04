/*
 * A Glide RequestListener whose behavior on success and failure is picked by kind. It can post a
 * delayed visibility task, show the image view, post a path-based task to the view, or handle a
 * failed article image in the reading screen. Both callbacks return false, so Glide still lets the
 * target handle the result.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.example.hmo.bns.ReadNewsActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;

public final class ImageLoadCallback implements RequestListener {
    public final int kind;
    public final Object target;
    public final Object view;

    /**
     * Fixes kind 2, the mode that works with the reading activity and its image view.
     */
    public ImageLoadCallback(ReadNewsActivity readNewsActivity, ImageView imageView) {
        kind = 2;
        this.target = readNewsActivity;
        this.view = imageView;
    }

    @Override
    public final boolean onResourceReady(Object object, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Kinds 0 and any value outside 0 to 2 post a task after 100 ms through a Handler bound to
        // the calling thread's looper; success passes 1 to the task, failure passes 0.
        switch (kind) {
            case 0:
            {
                new Handler().postDelayed(new NewsVisibilityUpdater(this, 1), 100L);
                return false;
            }
            case 1:
            {
                return false;
            }
            case 2:
            {
                ((ImageView) view).setVisibility(View.VISIBLE);
                return false;
            }
            default:
            {
                new Handler().postDelayed(new VisibilityTask(this, 1), 100L);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target glideTarget, boolean isFirstResource) {
        int kind = this.kind;
        Object target = this.target;
        Object view = this.view;
        switch (kind) {
            case 0:
            {
                new Handler().postDelayed(new NewsVisibilityUpdater(this, 0), 100L);
                return false;
            }
            case 1:
            {
                // Kind 1 queues a ViewPostTask carrying code 15, the path held in target, and the
                // view itself on the view's message queue.
                View imageView = (ImageView) view;
                String path = (String) target;
                imageView.post(new ViewPostTask(15, path, imageView));
                return false;
            }
            case 2:
            {
                ImageView imageView = (ImageView) view;
                ReadNewsActivity activity = (ReadNewsActivity) target;
                // Kind 2 lets the activity's main news image fall back to showImage, while any
                // other image view whose load fails is hidden.
                if (imageView == activity.newsImage) {
                    int imageMode = ReadNewsActivity.imageMode;
                    activity.showImage(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return false;
            }
            default:
            {
                new Handler().postDelayed(new VisibilityTask(this, 0), 100L);
                return false;
            }
        }
    }

    /**
     * Note the argument order: object is stored as view and serializable as target.
     */
    public ImageLoadCallback(Object object, Serializable serializable, int n) {
        kind = n;
        view = object;
        target = serializable;
    }
}
