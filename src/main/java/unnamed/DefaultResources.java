/*
 * Abstract Resources subclass whose constructor passes null to its superclass. unsetId is zero.
 */
package unnamed;

import android.content.res.Resources;

public abstract class DefaultResources extends Resources {
    public static final int unsetId = 0;

    protected DefaultResources() {
        super(null);
    }
}
