/*
 * Holds the views of one native ad page in the reels pager. Each view is looked up once, when the
 * holder is built, so binding an ad later needs no searches. If the root view is itself a
 * NativeAdView, it is used directly; otherwise the child with id reel_ad_view is used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.reels.ReelsActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** A native ad page of the reels pager (layout item_reel_native_ad). */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final NativeAdView nativeAdView;
    public final ImageView iconView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final TextView advertiserView;
    public final Button ctaButton;
    public final MediaView mediaView;
    public final TextView adLabel;
    public final View expandView;

    public NativeAdHolder(ReelsActivity activity, View view) {
        super(view);
        // The activity is kept only as a Context, for work such as loading resources while
        // binding.
        this.context = activity;
        this.nativeAdView = view instanceof NativeAdView ? (NativeAdView) view : view.findViewById(R.id.reel_ad_view);
        // findViewById returns null for an id the layout lacks, so any of these fields may be null
        // and binding code must check them.
        this.iconView = view.findViewById(R.id.reel_ad_icon);
        this.headlineView = view.findViewById(R.id.reel_ad_headline);
        this.bodyView = view.findViewById(R.id.reel_ad_body);
        this.advertiserView = view.findViewById(R.id.reel_ad_advertiser);
        this.ctaButton = view.findViewById(R.id.reel_ad_cta);
        this.mediaView = view.findViewById(R.id.reel_ad_media);
        this.adLabel = view.findViewById(R.id.reel_ad_label);
        this.expandView = view.findViewById(R.id.reel_ad_expand);
    }
}
