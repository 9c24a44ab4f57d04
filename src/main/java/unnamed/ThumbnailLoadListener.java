package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * The image loads of cards and headers: an image that fails to load is hidden, one that loads
 * is shown. Kind 3 is given the view to hide itself; the other kinds hide the view they load into.
 */
public final class ThumbnailLoadListener implements RequestListener {
    public final Object target;
    /** The screen behind the load (the article for kind 5). */
    public final Object owner;
    public final int kind;

    public ThumbnailLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.owner = target instanceof NewsVideoTask ? ((NewsVideoTask) target).activity : target;
    }

    private View view(Target loadTarget) {
        if (kind == 3 && target instanceof View) return (View) target;
        return loadTarget instanceof ViewTarget ? ((ViewTarget) loadTarget).getView() : null;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target loadTarget, boolean isFirstResource) {
        View view = view(loadTarget);
        if (view != null) view.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target loadTarget, DataSource dataSource, boolean isFirstResource) {
        View view = view(loadTarget);
        if (view != null) view.setVisibility(View.VISIBLE);
        return false;
    }
}
