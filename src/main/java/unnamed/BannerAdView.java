/*
 * Banner ad view contract: filled from a resource plus ad data, set up with drawables and size
 * listeners, and exposing its child view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface BannerAdView extends LifecycleListener2 {

    void populate(Object resource, AdData adConfig);

    void setAdView(ChildView adView);

    void setBackground(Drawable value);

    void setCallback(SizeListener listener);

    void setIcon(Drawable icon);

    void setPlaceholder(Drawable placeholder);

    void setListener(SizeListener listener);

    ChildView getChildView();
}
