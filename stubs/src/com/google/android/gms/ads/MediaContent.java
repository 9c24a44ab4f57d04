// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads), because play-services-ads with
// native ads is not served here: the main image or video of a native ad (none is ever loaded here).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    Drawable getMainImage();
}
