package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A dummy resource transformation that doesn't actually transform the resource.
 */
public final class IdentityTransform implements ResourceTransformation {
    public static final IdentityTransform IDENTITY = new IdentityTransform();

    @Override
    public final void updateDigest(MessageDigest digest) {
    }

    /**
     * Returns the same resource, and updateDigest adds nothing, so applying this leaves cache keys
     * unchanged. Use the shared IDENTITY instance.
     */
    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }
}
