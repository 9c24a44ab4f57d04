/*
 * Binds a list of News items into RecyclerView rows: view types 1 to 4 become article rows held by
 * NewsViewHolder3, and types 101 and 102 become ad slots held by NativeAdViewHolder. Article rows
 * are filled from the News model and from the reactions stored in AppDatabase. Each clickable view
 * then gets a listener object that receives this adapter, the item and a mode number. Ad slots
 * share the loadingAds and adRecords maps, keyed by adapter position, with AdCacheManager: a slot
 * holds a pending marker while a request runs, then the loaded ad. When showing a native ad fails,
 * loadNativeAd retries the same position from the "backup" unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MyCommentsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.alertContent;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class NewsAdapter extends RecyclerView.Adapter {

    /**
     * Registered as a test device in the global request configuration before every ad request,
     * both primary and backup.
     */
    private static final String TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";

    /**
     * At most one detail dialog is tracked here. showDetailDialog dismisses the current one before
     * it replaces it.
     */
    public alertContent dialog;
    public final MyCommentsActivity activity;
    /**
     * The caller's list itself, not a copy. Every element is cast to News in getItemViewType and
     * onBindViewHolder, so any other element type throws ClassCastException there.
     */
    public final ArrayList items;
    public RecyclerView recyclerView;
    /**
     * Per position, this holds Boolean true while a request is in flight, then the NativeAd or
     * AdView to show. onBindViewHolder reads it to decide between showing a cached ad, waiting, or
     * starting a request.
     */
    public final HashMap loadingAds = new HashMap<>();
    /**
     * Filled in step with loadingAds by AdCacheManager.putWithTimestamp and handed to evictStale
     * with it. Its contents are managed entirely by AdCacheManager.
     */
    public final HashMap adRecords = new HashMap<>();
    public final Boolean useDefaultAdUnit = Boolean.FALSE;
    /**
     * Set by the first share from this adapter instance. Later shares still open the chooser, but
     * skip sendShare and trackUserAction for every item.
     */
    public Boolean reported = false;
    /**
     * Carried across binds so that only one ad row after position 1 gets the "second" slot key.
     * Binding position 1 again releases it.
     */
    public boolean secondSlotTaken = false;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference. Changes to it must be followed by the usual notify
     * calls before the adapter sees them.
     */
    public NewsAdapter(MyCommentsActivity activity, ArrayList arrayList) {
        new ArrayList<>();
        this.items = arrayList;
        this.activity = activity;
        loadingAds.clear();
    }

    @Override
    public final int getItemViewType(int i) {
        // The type comes straight from the News item, and both onCreateViewHolder and
        // onBindViewHolder switch on this same value.
        return ((News) items.get(i)).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new NewsViewHolder3(layoutInflater.inflate(R.layout.news_adapter_layout_3, parent, false));
            case 2:
                return new NewsViewHolder3(layoutInflater.inflate(R.layout.news_adapter_layout_2, parent, false));
            case 3:
                return new NewsViewHolder3(layoutInflater.inflate(R.layout.news_item_standard, parent, false));
            case 4:
                return new NewsViewHolder3(layoutInflater.inflate(R.layout.news_item_wide, parent, false));
            case 101:
            case 102:
                return new NativeAdViewHolder(layoutInflater.inflate(R.layout.news_adapter_layout_4, parent, false));
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        View view = baseViewHolder.itemView;
        News news = (News) items.get(i);
        int viewType = news.getViewType();
        String str = "";

        // Anything outside 1 to 4 takes the ad branch, but only 101 and 102 do work there; other
        // values leave the row untouched.
        if (viewType <= 0 || viewType >= 5) {
            if (viewType == 101 || viewType == 102) {
                // With ads disabled, the slot is hidden through AdViewBinder and no request is
                // made.
                if (LocaleUtils2.adsEnabled(activity)) {
                    AdViewBinder.setAdVisibility(view, true);
                    try {
                        // the host activity is not a DashboardActivity, so the slot key normally stays empty
                        if (((DashboardActivity) (Object) activity).currentTab == 1) {
                            // Example on tab 1: binding position 1 gives key "first" and frees the
                            // second slot. The next ad bound at any other position gets "second",
                            // and later ones keep "" until position 1 binds again.
                            if (i == 1) {
                                str = "first";
                                secondSlotTaken = false;
                            } else if (!secondSlotTaken) {
                                str = "second";
                                secondSlotTaken = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // evictStale sees the maps and the attach state before the lookup below, so
                    // the value read back depends on what it leaves in loadingAds.
                    AdCacheManager.evictStale(loadingAds, adRecords, i, view.isAttachedToWindow(), recyclerView, this);
                    Object nativeAd = null;
                    try {
                        // The value is the true marker from a pending request, a NativeAd or an
                        // AdView. The marker matches neither instanceof check, so a pending slot
                        // is left alone and no second request starts.
                        nativeAd = loadingAds.get(i);
                    } catch (Exception ignored2) {
                    }
                    if (nativeAd != null) {
                        if (nativeAd instanceof NativeAd) {
                            showNativeAd((NativeAd) nativeAd, baseViewHolder, i, viewType);
                        } else if (nativeAd instanceof AdView) {
                            try {
                                AdView view2 = (AdView) nativeAd;
                                // A cached banner is wrapped by AdViewBinder before it goes into
                                // the container. A holder cast failure is swallowed and leaves the
                                // slot empty.
                                ViewGroup frameLayout = ((NativeAdViewHolder) baseViewHolder).adContainer;
                                try {
                                    frameLayout.removeAllViews();
                                } catch(Exception ignored) { }
                                frameLayout.addView(AdViewBinder.wrapBannerView(activity, view2));
                            } catch(Exception ignored) { }
                        }
                    } else if (!AdGate.isBlocked(new AdSlotCheck(this, i, 0))) {
                        // The marker goes in before loading, so a rebind of this position during
                        // the request finds it and does not request again.
                        loadingAds.put(i, true);
                        String adUnitId = LocaleUtils2.getAdUnitId(activity, str);
                        if (useDefaultAdUnit) adUnitId = LocaleUtils2.getDefaultAdUnitId(activity);
                        // Ads are checked again at request time, though the marker above is
                        // already set when this check fails.
                        if (LocaleUtils2.adsEnabled(activity)) {
                            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                            // Mode 0 marks the primary request. The ad listener also gets the view
                            // type here, while the backup request in loadNativeAd builds it
                            // without one.
                            builder.forNativeAd(new NativeAdLoadedListener(this, baseViewHolder, i, viewType, 0));
                            builder.withAdListener(new BackupAdLoadListener(this, baseViewHolder, i, viewType));
                            // The SDK is asked to download image assets itself rather than return
                            // URLs, and to place the AdChoices icon at top right.
                            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                                    .setReturnUrlsForImageAssets(false)
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build());
                            AdLoader adLoader = builder.build();
                            // This sets the global SDK configuration, and it is reapplied before
                            // each request.
                            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                                    .setTestDeviceIds(Arrays.asList(TEST_DEVICE_ID))
                                    .build());
                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            adLoader.loadAd(requestBuilder.build());
                        }
                    }
                } else {
                    AdViewBinder.setAdVisibility(view, false);
                }
            }
        } else { //1-4

            NewsViewHolder3 viewHolder = (NewsViewHolder3) baseViewHolder;
            TextView text = viewHolder.titleView;
            RecyclerView recyclerView = viewHolder.commentsList;
            View imageOverlay = viewHolder.imageOverlay;
            TextView text2 = viewHolder.featuredLabel;
            ImageButton imageButton = viewHolder.dislikeButton;
            ImageButton imageButton2 = viewHolder.likeButton;
            View commentsButton = viewHolder.commentsButton;
            TextView text3 = viewHolder.sourceView;
            ImageView imageView = viewHolder.imageView;
            text.setText(news.getTitle());
            text.setTypeface(LocaleUtils2.getTypeface(this.activity));
            try {
                // Reaction code 1 is a stored like and 6 a stored dislike, the same codes
                // applyLike and applyDislike write. The icons reflect this local record, not the
                // counts.
                if (AppDatabase.hasNewsLike(news.getId(), 1)) {
                    try {
                        imageButton2.setImageResource(R.drawable.ic_thumb_up_on);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        imageButton2.setImageResource(R.drawable.ic_news_like);
                    } catch (Exception ignored) {
                    }
                }
                if (AppDatabase.hasNewsLike(news.getId(), 6)) {
                    imageButton.setImageResource(R.drawable.ic_thumb_down_on);
                } else {
                    imageButton.setImageResource(R.drawable.ic_news_dislike);
                }
            } catch (Exception ignored) {
            }
            try {
                text2.setTypeface(LocaleUtils2.getTypeface(activity));
            } catch (Exception ignored) {
            }
            try {
                text3.setTypeface(LocaleUtils2.getTypeface(activity));
            } catch (Exception ignored) {
            }
            try {
                // The featured label shows only for breaking news.
                if (news.isBreaking()) {
                    text2.setVisibility(View.VISIBLE);
                } else {
                    text2.setVisibility(View.GONE);
                }
                // With no image, type 4 shows a placeholder through Glide. Type 3 hides the image
                // and overlay and greys the title. Type 1 shows a static placeholder only for
                // breaking news. Type 2 simply hides the image.
                if (news.getImage().isEmpty()) {
                    if (news.getViewType() == 4) {
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(this.activity).as(Drawable.class).load(Integer.valueOf(R.drawable.news_item_placeholder)).into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                        if (news.getViewType() == 3) {
                            text.setTextColor(activity.getResources().getColor(R.color.text_secondary_grey));
                            imageOverlay.setVisibility(View.GONE);
                        } else if (news.getViewType() == 1) {
                            if (news.isBreaking()) {
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageResource(R.drawable.placeholder_news_image);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    // a failure while styling the overlay also skips the image load
                    try {
                        if (news.getViewType() == 3) {
                            // -1 is opaque white as an ARGB int, used for the title drawn over the
                            // image.
                            text.setTextColor(-1);
                            imageOverlay.setVisibility(View.VISIBLE);
                        }
                        try {
                            // The image loads only if setting 3 (default true) is on and low-data
                            // mode is off; otherwise the view is visible but no new image is
                            // requested.
                            if (SettingItem.readSetting(3, activity, true) && !LocaleUtils2.isLowDataMode(activity)) {
                                Glide.with(activity).load(news.getImage()).into(imageView);
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                text3.setText(news.getSource().getName());
            } catch (Exception ignored) {
            }
            try {
                // getTemps is parsed as a long timestamp, and a parse failure leaves the earlier
                // text. The last argument is false only for type 1.
                viewHolder.timeView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTemps()), activity, news.getViewType() != 1));
            } catch (Exception ignored) {
            }
            try {
                // Zero or negative counts show as blank rather than "0". applyLike and
                // applyDislike rely on this by treating blank as 0.
                if (news.getLikes() > 0) {
                    viewHolder.likeCount.setText("" + news.getLikes());
                } else {
                    viewHolder.likeCount.setText("");
                }
            } catch (Exception ignored) {
            }

            try{
                if(news.getDislikes() > 0)viewHolder.dislikeCount.setText(""+news.getDislikes());else viewHolder.dislikeCount.setText("");
            }catch (Exception ignored){}

            try{
                // The comments button appears only when the item has comments.
                if(news.getTtComments() > 0){
                    viewHolder.commentCount.setText(""+news.getTtComments());
                    viewHolder.commentsButton.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.commentCount.setText("");
                    viewHolder.commentsButton.setVisibility(View.GONE);
                }
            }catch (Exception ignored){}

            try{
                if(news.getTtVues() > 0)viewHolder.viewCount.setText(""+news.getTtVues());else viewHolder.viewCount.setText("");
            }catch (Exception ignored){}

            // The author block is shown only when a user is present and setting its name succeeds.
            if(news.getUser() != null){
                try{
                    viewHolder.authorName.setText(news.getUser().getName());
                    viewHolder.authorContainer.setVisibility(View.VISIBLE);
                }catch (Exception ignored){
                    viewHolder.authorContainer.setVisibility(View.GONE);
                }
            }else {
                viewHolder.authorContainer.setVisibility(View.GONE);
            }

            // The badge needs a source whose isverified value is exactly 1.
            if(news.getSource() != null && news.getSource().getIsverified() == 1){
                viewHolder.verifiedBadge.setVisibility(View.VISIBLE);
            }else {
                viewHolder.verifiedBadge.setVisibility(View.GONE);
            }

            try{
                // Each bind builds a fresh layout manager and CommentAdapter for the row's own
                // comment list, so a recycled row never keeps another item's comments.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(new CommentAdapter(news.getComments(), activity,null,null,null,null, true, false, news));
            }catch (Exception ignored){}

            // Mode numbers tell the shared listener classes which view fired. For
            // NewsRowClickListener these are title 5, image 6, details 7, source 0, comments 1,
            // reply 2, share 3 and options 4. For ReactionClickListener they are like area 0, like
            // button 1, dislike area 2 and dislike button 3.
            text.setOnClickListener(new NewsRowClickListener(this, news, 5));
            imageView.setOnClickListener(new NewsRowClickListener(this, news, 6));
            viewHolder.detailsButton.setOnClickListener(new NewsRowClickListener(this, news, 7));

            imageView.setOnLongClickListener(new NewsLongClickListener2(this, news, 0));
            text.setOnLongClickListener(new NewsLongClickListener2(this, news, 1));
            text3.setOnClickListener(new NewsRowClickListener(this, news, 0));
            viewHolder.likeArea.setOnClickListener(new ReactionClickListener(this, news, viewHolder, 0));
            imageButton2.setOnClickListener(new ReactionClickListener(this, news, viewHolder, 1));
            viewHolder.dislikeArea.setOnClickListener(new ReactionClickListener(this, news, viewHolder, 2));
            imageButton.setOnClickListener(new ReactionClickListener(this, news, viewHolder, 3));
            commentsButton.setOnClickListener(new NewsRowClickListener(this, news, 1));
            viewHolder.replyButton.setOnClickListener(new NewsRowClickListener(this, news, 2));
            viewHolder.shareButton.setOnClickListener(new NewsRowClickListener(this, news, 3));
            viewHolder.optionsButton.setOnClickListener(new NewsRowClickListener(this, news, 4));
        }
    }

    /**
     * Does nothing if a like is already stored. Otherwise any stored dislike is undone first, then
     * the like is stored locally as code 1 and sent with server code 1. The server code for a
     * dislike is 0, unlike the local code 6.
     */
    public static void applyLike(NewsAdapter adapter, News news, ImageButton dislikeButton, TextView likeCount, TextView dislikeCount) {
        MyCommentsActivity activity = adapter.activity;
        if (!AppDatabase.hasNewsLike(news.getId(), 1)) {
            // switching from a dislike: undo it first
            if (AppDatabase.hasNewsLike(news.getId(), 6)) {
                try {
                    dislikeButton.setImageResource(R.drawable.ic_news_dislike);
                } catch (Exception ignored) {
                }
                AppDatabase.deleteNewsLike(news.getId());
                NewsApi.removeReaction(0, activity, news.getId());
                // Example: a dislike count showing "1" becomes "0", the model goes from 1 to 0,
                // and the label is then blanked. The text follows the label, while the blanking
                // follows the model.
                if (dislikeCount.getText().toString().isEmpty()) {
                    dislikeCount.setText("0");
                }
                dislikeCount.setText("" + (Integer.parseInt(dislikeCount.getText().toString()) - 1));
                news.setDislikes(news.getDislikes() - 1);
                if (news.getDislikes() == 0) {
                    dislikeCount.setText("");
                }
            }
            AppDatabase.likeNews(news.getId(), 1);
            NewsApi.sendReaction(1, activity, news.getId());
            if (likeCount.getText().toString().isEmpty()) {
                likeCount.setText("0");
            }
            // The new count is parsed from the label, blank read as 0, so "" becomes "1".
            // Non-numeric text would throw NumberFormatException to the caller, since nothing here
            // catches it.
            likeCount.setText("" + (Integer.parseInt(likeCount.getText().toString()) + 1));
            news.setLikes(news.getLikes() + 1);
        }
    }

    /**
     * Mirror of applyLike: does nothing if a dislike is stored, undoes a stored like with server
     * code 1, then stores local code 6 and sends server code 0.
     */
    public static void applyDislike(NewsAdapter adapter, News news, ImageButton likeButton, TextView likeCount, TextView dislikeCount) {
        MyCommentsActivity activity = adapter.activity;
        if (!AppDatabase.hasNewsLike(news.getId(), 6)) {
            // switching from a like: undo it first
            if (AppDatabase.hasNewsLike(news.getId(), 1)) {
                try {
                    likeButton.setImageResource(R.drawable.ic_news_like);
                } catch (Exception ignored) {
                }
                AppDatabase.deleteNewsLike(news.getId());
                NewsApi.removeReaction(1, activity, news.getId());
                if (likeCount.getText().toString().isEmpty()) {
                    likeCount.setText("0");
                }
                likeCount.setText("" + (Integer.parseInt(likeCount.getText().toString()) - 1));
                news.setLikes(news.getLikes() - 1);
                if (news.getLikes() == 0) {
                    likeCount.setText("");
                }
            }
            AppDatabase.likeNews(news.getId(), 6);
            NewsApi.sendReaction(0, activity, news.getId());
            if (dislikeCount.getText().toString().isEmpty()) {
                dislikeCount.setText("0");
            }
            dislikeCount.setText("" + (Integer.parseInt(dislikeCount.getText().toString()) + 1));
            news.setDislikes(news.getDislikes() + 1);
        }
    }

    /**
     * The detail screen receives a new News carrying only the id, plus getContentToPing as a
     * string. The target activity class is chosen per item, and any failure leaves the user on
     * this screen.
     */
    public final void openNewsDetail(News news) {
        Activity activity = this.activity;
        try {
            News news2 = new News();
            news2.setId(news.getId());
            Intent intent = new Intent(activity, LocaleUtils2.getDetailActivityClass(news));
            intent.putExtra("news", news2);
            intent.putExtra("pingComment", String.valueOf(news.getContentToPing()));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismissing a previous dialog throws when none exists yet, and the catch turns that first
     * call into a no-op. The new dialog gets the item, index 0 and the adapter's whole list, and
     * it is shown only while the activity is not finishing.
     */
    public static void showDetailDialog(NewsAdapter adapter, News news) {
        Activity activity = adapter.activity;
        try {
            adapter.dialog.dismiss();
            adapter.dialog = null;
        } catch (Exception ignored) {
        }
        try {
            adapter.dialog = new alertContent();
            adapter.dialog.news = news;
            adapter.dialog.index = 0;
            adapter.dialog.context = adapter.items;
            if (!activity.isFinishing()) {
                adapter.dialog.show(activity.getFragmentManager(), "");
            }
        } catch (Exception ignored) {
        }
    }

    public final void shareNews(News news) {
        Context context = this.activity;
        // The share text is the title, the report reason string and the source name, which is
        // empty when there is no source.
        String str = news.getTitle() + " , " + context.getString(R.string.report_reason_text) + " : " + (news.getSource() != null ? news.getSource().getName() : "") + " ";
        try {
            DialogUtil.showShareChooser(context, news, context.getResources().getString(R.string.share_via), str);
            if (!reported) {
                NewsApi.sendShare(context, news.getId());
                reported = true;
                SuperFeedUtils.trackUserAction(7, context, news.getId());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Backup path: AdGate is checked with mode 1, the unit uses the "backup" key, and the
     * loaded-ad listener gets mode 1. As on the primary path, the position is marked pending
     * before the request.
     */
    public final void loadNativeAd(RecyclerView.ViewHolder baseViewHolder, int i, int i2) {
        if (!AdGate.isBlocked(new AdSlotCheck(this, i, 1))) {
            final Activity activity = this.activity;
            if (LocaleUtils2.adsEnabled(activity)) {
                loadingAds.put(i, true);
                String adUnitId = LocaleUtils2.getAdUnitId(activity, "backup");
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                builder.forNativeAd(new NativeAdLoadedListener(this, baseViewHolder, i, i2, 1));
                builder.withAdListener(new BackupAdLoadListener(this, baseViewHolder, i));
                builder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(false)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build());
                AdLoader adLoader = builder.build();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_ID))
                        .build());
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                adLoader.loadAd(requestBuilder.build());
            }
        }
    }

    public final void showNativeAd(NativeAd nativeAd, RecyclerView.ViewHolder baseViewHolder, int i, int i2) {
        // Type 102 uses the large layout; every other type, including 101, uses the legacy one.
        // Inflating happens outside the try, so its failures reach the caller.
        int nativeAdItemLayout = i2 == 102 ? R.layout.news_native_ad_item_large : R.layout.native_ad_legacy;
        Context context = this.activity;
        NativeAdView nativeAdView = (NativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(nativeAdItemLayout, null);
        try {
            // Any failure from here on, including a holder that is not a NativeAdViewHolder or a
            // null ad text, starts a backup request for the same position.
            populateAdView(nativeAd, nativeAdView);
            ViewGroup frameLayout = ((NativeAdViewHolder) baseViewHolder).adContainer;
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAdView);
            HashMap hashMap = loadingAds;
            HashMap hashMap2 = adRecords;
            // Storing the ad with a timestamp lets later binds reuse it, and lets evictStale judge
            // its age.
            AdCacheManager.putWithTimestamp(hashMap, hashMap2, i, nativeAd);
            AdCacheManager.attachToActivity(context, nativeAd);
        } catch (Exception ignored) {
            try {
                loadNativeAd(baseViewHolder, i, i2);
            } catch (Exception ignored2) {
            }
        }
    }

    public final void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        final Activity activity = this.activity;
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        try{
            ((TextView) nativeAdView.getHeadlineView()).setTypeface(LocaleUtils2.getTypeface(activity));
        }catch (Exception ignored){}

        // Example: headline "A" with advertiser "B" becomes "A : B". A null advertiser is caught
        // and leaves the headline as it was. An empty body is replaced by the raw headline,
        // without the advertiser.
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        try {
            String suffix = nativeAd.getAdvertiser();
            if (!suffix.isEmpty()) headline = headline + " : " + suffix;
        } catch (Exception ignored) { }
        if (body.isEmpty()) body = nativeAd.getHeadline();

        TextView textView = nativeAdView.findViewById(R.id.ad_body);
        textView.setTypeface(LocaleUtils2.getTypeface(activity));
        ((TextView) nativeAdView.getHeadlineView()).setText(headline);
        textView.setText(body);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        // The media view is registered with the ad only when images are allowed, using the same
        // check as article images; otherwise it is hidden.
        if (SettingItem.readSetting(3, activity, true) && !LocaleUtils2.isLowDataMode(activity)) {
            nativeAdView.setMediaView(mediaView);
        } else {
            mediaView.setVisibility(View.GONE);
        }
        // The hierarchy listener is attached whether or not the media view was registered.
        mediaView.setOnHierarchyChangeListener(new AdHierarchyListener(3));
        AdViewBinder.bindAdExtras(nativeAdView, activity, nativeAd);
        // Called last, after every asset view is registered and filled, so the SDK binds the ad to
        // the finished view.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for evictStale, which receives it on every ad bind.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only the RecyclerView that attached this adapter clears the reference, so a detach from
        // another one leaves it set.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
