package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives a native ad. For a comments sheet (CommentsAdLoader) the ad is kept on the loader and
 * the list redrawn so that its ad row appears; for a slot of NewsAdapter the ad is stored for the
 * slot's position and shown in the slot's row.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CommentsAdLoader loader;
    public final long startTime;
    public final NativeAd[] loadedAdRef;
    public final NewsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int viewType;
    public final int mode;

    public NativeAdLoadedListener(CommentsAdLoader loader, long startTime, NativeAd[] loadedAdRef) {
        this.loader = loader;
        this.startTime = startTime;
        this.loadedAdRef = loadedAdRef;
        this.adapter = null;
        this.holder = null;
        this.position = 0;
        this.viewType = 0;
        this.mode = 0;
    }

    /**
     * mode 0 is the slot's first request, mode 1 its backup request.
     */
    public NativeAdLoadedListener(NewsAdapter adapter, RecyclerView.ViewHolder holder, int position, int viewType, int mode) {
        this.loader = null;
        this.startTime = 0;
        this.loadedAdRef = null;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.viewType = viewType;
        this.mode = mode;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.loader != null) {
            CommentsAdLoader loader = this.loader;
            this.loadedAdRef[0] = nativeAd;
            loader.nativeLoading = false;
            // The sheet may have closed while the ad was loading: the ad is let go at once.
            if (loader.closed) {
                nativeAd.destroy();
                return;
            }
            AdFunnelStats.recordLoaded(loader.activity, "comments", "native", startTime, nativeAd);
            loader.nativeAd = nativeAd;
            if (loader.adapter != null) {
                loader.adapter.notifyDataSetChanged();
            }
            return;
        }
        NewsAdapter adapter = this.adapter;
        adapter.loadingAds.put(position, nativeAd);
        AdFunnelStats.recordLoaded(adapter.activity, mode == 0 ? "comments_list" : "comments_list_backup", "native", 0L, nativeAd);
        adapter.showNativeAd(nativeAd, holder, position, viewType);
    }
}
