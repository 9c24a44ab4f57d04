// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads), because play-services-ads
// with native ads is not served here. The view that shows a native ad's main image with the scale type set.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

/**
 * Shows only the media content's main image, in an ImageView added on first use; unlike the real
 * MediaView, it never plays video content.
 */
public class MediaView extends FrameLayout {
    private ImageView imageView;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(MediaContent content) {
        if (content == null || content.getMainImage() == null) {
            if (imageView != null) imageView.setImageDrawable(null);
            return;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        imageView.setImageDrawable(content.getMainImage());
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (imageView != null) imageView.setScaleType(scaleType);
    }
}
