/*
 * Handles the callbacks of one Facebook native ad load and reports each click, load, failure and
 * impression to AdFunnelStats under the placement id. A loaded ad is first checked against
 * AdFilter. When news is null the ad goes to the AdLoader2 callback; otherwise it is stored in
 * that news item and the adapter is refreshed. When the ad is blocked or fails and news is null,
 * the callback's loading flag, pending news and pending callback are cleared.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import okhttp3.OkHttpClient;

public final class FacebookNativeAdListener implements NativeAdListener {
	public final AdLoader2 callback;
	public final Context context;
	public final String placementId;
	public final News news;
	public final long loadStartTime;
	public final NativeAd nativeAd;
	public final RecyclerView.Adapter adRequest;

	public FacebookNativeAdListener(AdLoader2 callback, Context context, String placementId, News news, long loadStartTime, NativeAd nativeAd, RecyclerView.Adapter adRequest) {
		this.callback = callback;
		this.context = context;
		this.placementId = placementId;
		this.news = news;
		this.loadStartTime = loadStartTime;
		this.nativeAd = nativeAd;
		this.adRequest = adRequest;
	}

	@Override
	public final void onAdClicked(Ad ad) {
		AdFunnelStats.recordClicked(this.context, this.placementId, "native");
	}

	@Override
	public final void onAdLoaded(Ad ad) {
		NativeAdBase loadedAd = this.nativeAd;
		AdFunnelStats.recordLoaded(this.context, this.placementId, "native", this.loadStartTime, loadedAd);
		Context context = this.context;
		OkHttpClient httpClient = LocaleUtils2.client;
		boolean blocked = false;
		// A filter error counts as not blocked, so the ad is still used.
		try {
			blocked = AdFilter.matchesFilter(context, loadedAd.getAdvertiserName(), loadedAd.getAdHeadline(), loadedAd.getAdBodyText(), "");
		} catch (Exception e) {
		}

		News news = this.news;
		AdLoader2 callback = this.callback;
		if (!blocked) {
			// If attaching fails while news is set, nothing more happens: no callback runs and the
			// news item keeps its content.
			if (!AdCacheManager.attachToActivity(context, loadedAd)) {
				if (news == null) {
					callback.deliverResult(null);
					return;
				}
			} else {
				if (news == null) {
					callback.deliverResult(loadedAd);
					return;
				}

				news.setContentObject(loadedAd);
				RecyclerView.Adapter adRequest = this.adRequest;
				// An adapter error is ignored; the ad is already stored on the news item.
				try {
					adRequest.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		} else {
			AdFunnelStats.recordClosed(context, loadedAd, "drop_other");
			if (news == null) {
				callback.loading = false;
				callback.pendingNews = null;
				callback.pendingCallback = null;
			}
		}
	}

	@Override
	public final void onError(Ad ad, AdError error) {
		Context context = this.context;
		String placementId = this.placementId;
		// -1 stands in for a missing AdError; the long code is narrowed to int for recordFailure.
		long errorCode = -1L;
		if (error != null) {
			errorCode = error.getErrorCode();
		}

		AdFunnelStats.recordFailure((int) errorCode, context, placementId, "native");
		if (this.news == null) {
			AdLoader2 callback = this.callback;
			callback.loading = false;
			callback.pendingNews = null;
			callback.pendingCallback = null;
		}
	}

	@Override
	public final void onLoggingImpression(Ad ad) {
		NativeAd nativeAd = this.nativeAd;
		AdFunnelStats.recordShown(this.context, this.placementId, "native", nativeAd);
	}

	@Override
	public final void onMediaDownloaded(Ad ad) {
	}
}
