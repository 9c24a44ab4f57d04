/*
 * Binder interface (it extends IInterface) for a native ad. It exposes the ad's text assets,
 * images, icon, rating, store, price and extras, the media and AdChoices views as ObjectWrapper
 * handles, and video state such as duration, current time, aspect ratio and a controller. It also
 * reports impressions, sets the media view, installs custom click handling and destroys the ad.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface NativeAdInterface extends IInterface {
    void cancelPlayback();

    AdChoicesInfo getAdChoicesInfo();

    ObjectWrapper getAdChoicesView();

    String getAdvertiser();

    String getBody();

    String getCallToAction();

    float getCurrentTime();

    Bundle getExtras();

    float getDuration();

    NativeAdImage getIcon();

    List getImages();

    String getHeadline();

    ObjectWrapper getMediaView();

    VideoControllerHandle getVideoController();

    ObjectWrapper getOverrideClickHandling();

    String getPrice();

    double getStarRating();

    String getStore();

    boolean hasVideoContent();

    /**
     * The three wrapped arguments are the ad view, its clickable views and its non-clickable
     * views.
     */
    void recordImpression(ObjectWrapper view, ObjectWrapper clickableViews, ObjectWrapper nonClickableViews);

    void setMediaView(ObjectWrapper view);

    void setCustomClickHandler(ObjectWrapper handler);

    float getAspectRatio();

    boolean isCustomClickAllowed();

    void destroyAd();
}
