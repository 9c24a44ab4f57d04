package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of an ad slot of NewsAdapter. When the slot's first request (built with its view
 * type) fails, the slot tries once more with the backup unit; when the backup request (built
 * without) fails too, the slot is freed and stays empty.
 */
public final class BackupAdLoadListener extends AdListener {
    public final NewsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int viewType;
    public final boolean backup;

    public BackupAdLoadListener(NewsAdapter adapter, RecyclerView.ViewHolder holder, int position, int viewType) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.viewType = viewType;
        this.backup = false;
    }

    public BackupAdLoadListener(NewsAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.viewType = 0;
        this.backup = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        NewsAdapter adapter = this.adapter;
        adapter.loadingAds.remove(position);
        if (!backup) {
            try {
                adapter.loadNativeAd(holder, position, viewType);
            } catch (Exception ignored) {
            }
        }
    }
}
