/*
 * Wraps another RecyclerView adapter and adds one native ad row to its list. adPosition decides
 * where the ad sits from the loader's state. Every other call turns outer positions into positions
 * in the wrapped adapter by skipping that row. Changes in the wrapped rows are passed on as full
 * redraws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The comments list of the news comment sheet with one native ad row: the comment rows come from
 * the wrapped adapter, and once the loader holds a native ad it shows after the first comments
 * (AD_AFTER). Binding a comment row tells the loader how far the reader got, which loads the ad.
 */
public final class CommentsAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A view type the comment rows never use. */
    public static final int AD_VIEW_TYPE = 9100;
    /**
     * The number of comment rows above the ad; when there are fewer comments, the ad ends the
     * list.
     */
    public static final int AD_AFTER = 3;

    public final CommentsAdLoader loader;
    public final RecyclerView.Adapter inner;

    public CommentsAdAdapter(CommentsAdLoader loader, RecyclerView.Adapter inner) {
        this.loader = loader;
        this.inner = inner;
        // Changes of the comment rows redraw the whole list, ad row included.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View itemView) {
            super(itemView);
        }
    }

    /** The position of the ad row, or -1 while there is no ad. */
    public final int adPosition() {
        // With no loaded ad, or an ad the reader closed, there is no ad row at all.
        if (this.loader.nativeAd == null || this.loader.closed) {
            return -1;
        }
        // With ten comments the ad takes position 3, after three comments. With two comments it
        // takes position 2, the end of the list.
        return Math.min(AD_AFTER, this.inner.getItemCount());
    }

    public final int innerPosition(int position) {
        int ad = adPosition();
        // Rows after the ad move back by one, so with the ad at 3, outer position 5 is comment 4.
        // The ad's own position never reaches the wrapped adapter, because getItemViewType and
        // onBindViewHolder handle it first.
        return ad != -1 && position > ad ? position - 1 : position;
    }

    @Override
    public final int getItemCount() {
        // Ten comments plus a shown ad give eleven rows.
        return this.inner.getItemCount() + (adPosition() == -1 ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == adPosition()) {
            return AD_VIEW_TYPE;
        }
        return this.inner.getItemViewType(innerPosition(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            // The layout's root must be a NativeAdView, because binding casts the row's item view
            // to that type.
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_native_ad_item_large, parent, false));
        }
        return this.inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            bindAd((NativeAdView) holder.itemView, this.loader.nativeAd);
            return;
        }
        this.inner.onBindViewHolder(holder, innerPosition(position));
        // The loader gets the outer position, which counts the ad row, not the comment's index.
        this.loader.onItemVisible(position);
    }

    public static void bindAd(NativeAdView adView, NativeAd nativeAd) {
        // A failure while filling leaves the row partly filled instead of stopping the list.
        try {
            TextView headline = adView.findViewById(R.id.ad_headline);
            TextView body = adView.findViewById(R.id.ad_body);
            ImageView icon = adView.findViewById(R.id.ad_app_icon);
            MediaView media = adView.findViewById(R.id.ad_media);
            // The parts are registered on the ad view before setNativeAd ties the ad to it.
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setIconView(icon);
            adView.setMediaView(media);
            headline.setText(nativeAd.getHeadline());
            body.setText(nativeAd.getBody());
            if (nativeAd.getIcon() != null) {
                icon.setImageDrawable(nativeAd.getIcon().getDrawable());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            adView.setNativeAd(nativeAd);
        } catch (Exception ignored) {
        }
    }
}
