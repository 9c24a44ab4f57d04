/*
 * Turns a list of News rows into a RecyclerView feed. Each row's getViewType picks a layout in
 * onCreateViewHolder and a binder in onBindViewHolder. News, video and reel cards are filled here,
 * most other row kinds go to static bind helpers on their holder classes, and types 101 to 104 go
 * to bindAdItem, which puts a Google native, banner or Facebook ad into the row's container.
 * Listeners built while binding call back into openNewsDetail, applyReaction, openComments and
 * showThreeDots. Attach and detach hooks start and cancel impression timers, fade-ins and
 * analytics events.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import androidx.palette.graphics.Palette.Swatch;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.pops.ThreeDots_Post;
import com.example.hmo.bns.pops.alertContent;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * Feed adapter over a shared list of News objects. The constructor keeps the caller's list as is,
 * so removeItem and any sheet given the list change the same rows this adapter shows. Stable ids
 * are turned on, so getItemId must give each row a distinct id for as long as it stays in the
 * list. The static fields are shared by every instance in the process, including the nested
 * forecast adapters created while binding weather rows.
 */
public final class NewsFeedAdapter extends RecyclerView.Adapter
{
    /** Start index of the ad style rotation, random per process. */
    public static int nextStyleIndex = new Random().nextInt(3);
    /** Ad layouts by style index: card, compact, spotlight. */
    public static final int[] AD_STYLE_LAYOUTS = {R.layout.native_ad_card, R.layout.native_ad_compact, R.layout.native_ad_spotlight};
    /** Reel ids already reported as shown, one event per id per process. */
    public static final Set shownReelIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Reel ad ids already reported with a show event. This works like shownReelIds but only for
     * view type 2051, so a reel and a reel ad with the same id each get their own single event.
     */
    public static final Set shownReelAdIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * The alert sheet opened last by showAlertDialog; it is dismissed before a new one replaces
     * it, so at most one is open from this adapter.
     */
    public alertContent alertDialog;
    public int selectedIndex;
    /**
     * The RecyclerView this adapter is attached to. It is set on attach and cleared on detach only
     * when the detached view is the same one.
     */
    public RecyclerView recyclerView;
    /**
     * Inflated ad views keyed by row position. Binding a Google or Facebook native ad removes the
     * entry for its position, so a rebind always inflates a new view.
     */
    public final HashMap adViewCache = new HashMap<>();
    /**
     * Passed to the alert sheet as its index when showAlertDialog opens it.
     */
    public int listType;
    public boolean initialized;
    /**
     * Scroll listener registered on whichever RecyclerView is attached. Its attachedRecycler field
     * also decides whether onBindViewHolder flushes pending work or runs the sweep that drops
     * far-away ads.
     */
    public final ScrollListenerHelper scrollListener;
    /**
     * Style index chosen per ad position when the remote style is "rotate". Keeping it here means
     * a rebound or recycled ad at the same position keeps its look.
     */
    public final SparseIntArray adStyleIndexes;
    /**
     * The rows shown, each cast to News by getItemViewType, getItemId and onBindViewHolder; a
     * non-News element would throw there.
     */
    public final ArrayList items;
    public final Context context;
    public final ArrayList extraItems;

    /**
     * setHasStableIds must be called before the adapter has observers, which is why it runs here
     * before the adapter can be set on a RecyclerView.
     */
    public NewsFeedAdapter(Context cx, ArrayList list, int type, ArrayList extra) {
        this.listType = 0;
        initialized = true;
        scrollListener = new ScrollListenerHelper(this, new AdapterAction(this, 15));
        adStyleIndexes = new SparseIntArray();
        setHasStableIds(true);
        this.items = list;
        this.context = cx;
        this.listType = type;
        this.extraItems = extra;
        adViewCache.clear();
    }

    /**
     * Reaction codes follow applyReaction: 1 is a like and 6 a dislike. A like wins, and a dislike
     * is only checked when there is no like. Example: a liked item shows thumb-up-on and, if there
     * is a second button, thumb-down-off. With no dislike button (bt2 null), a disliked item shows
     * thumb-down-on on the single button, so one icon carries both states.
     */
    public static void updateLikeButtons(News news, ImageButton bt, ImageButton bt2)
    {
        boolean isLiked = AppDatabase.hasNewsLike(news.getId(), 1);
        boolean isDisliked = !isLiked && AppDatabase.hasNewsLike(news.getId(), 6);
        try {
            if(isLiked) {
                bt.setImageResource(R.drawable.ic_thumb_up_on);
            } else if(isDisliked && bt2 == null) {
                bt.setImageResource(R.drawable.ic_thumb_down_on);
            } else {
                bt.setImageResource(R.drawable.ic_thumb_up_off);
            }
        } catch(Exception e) {}
        // Single-button layouts pass null for bt2, so the dislike icon is updated only when the
        // layout has one.
        if (bt2 != null) {
            try {
                if(isDisliked) {
                    bt2.setImageResource(R.drawable.ic_thumb_down_on);
                } else {
                    bt2.setImageResource(R.drawable.ic_thumb_down_off);
                }
            } catch(Exception e) {}
        }
    }

    /**
     * Depth-first search in child order. An ImageView counts only when its drawable is a
     * BitmapDrawable. Otherwise children are searched and the first match wins; with none the
     * result is null.
     */
    public static Drawable findFirstBitmapDrawable(View v) {
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            if (d instanceof BitmapDrawable) return d;
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                Drawable found = findFirstBitmapDrawable(vg.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * These three layouts are the ones bindAdItem picks when a stats row (types 2044, 2045, 2046)
     * is within three rows of the ad.
     */
    public static boolean isCompactAdStyle(int ls) {
        return ls == R.layout.native_ad_after_trend
                || ls == R.layout.native_ad_after_alert
                || ls == R.layout.native_ad_after_latest;
    }

    /**
     * unregisterView comes first so an ad object that was shown before is released from its old
     * layout before registerViewForInteraction ties it to this one.
     */
    public static void bindFacebookAd(Context ctx, NativeAd fNAd, NativeAdLayout layout) {
        fNAd.unregisterView();

        ViewGroup adChoicesContainer = (LinearLayout) layout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ctx, fNAd, layout);
        // The container is cleared first so re-binding the same layout never stacks two ad choice
        // views; the new one always sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon                            = (MediaView) layout.findViewById(R.id.ad_icon_view);
        TextView nativeAdTitle                            = (TextView) layout.findViewById(R.id.title_view_5);
        MediaView nativeAdMedia                           = (MediaView) layout.findViewById(R.id.media_view);
        TextView nativeAdSocialContext                    = (TextView) layout.findViewById(R.id.social_context_view);
        TextView nativeAdBody                             = (TextView) layout.findViewById(R.id.body_view);
        TextView sponsoredLabel                           = (TextView) layout.findViewById(R.id.sponsored_view);
        Button nativeAdCallToAction                       = (Button) layout.findViewById(R.id.call_to_action_button);

        nativeAdTitle.setText(fNAd.getAdvertiserName());
        nativeAdBody.setText(fNAd.getAdBodyText());
        nativeAdSocialContext.setText(fNAd.getAdSocialContext());
        // Visibility 4 is INVISIBLE and 0 VISIBLE, so a missing call to action keeps the button's
        // space and the row height does not change.
        nativeAdCallToAction.setVisibility(!fNAd.hasCallToAction() ? 4 : 0);
        nativeAdCallToAction.setText(fNAd.getAdCallToAction());
        sponsoredLabel.setText(fNAd.getSponsoredTranslation());

        // Only the title and the button are passed as clickable views; the media and icon views
        // are handed to registerViewForInteraction separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        AdViewBinder.bind(layout, ctx, null);
        fNAd.registerViewForInteraction(layout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * A null view is ignored, so layouts without a given counter can share this call. A count of
     * zero or less clears the text as well as hiding the view, so a recycled row never keeps an
     * old number.
     */
    public static void setCountText(TextView view, int count) {
        if (view == null) return;
        if (count > 0) {
            view.setText(LocaleUtils2.formatCount(Integer.valueOf(count)));
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setText("");
        view.setVisibility(View.GONE);
    }

    /** Left-to-right gradient built from the image palette, or null when no colours can be sampled. */
    public static GradientDrawable buildGradientBackground(Drawable img) {
        try {
            if(img instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) img).getBitmap();
                if(bmp != null) {
                    // At most 16 colours are sampled. Any failure, a drawable that is not a
                    // BitmapDrawable, or a null bitmap makes the method return null, and the
                    // caller then keeps the existing background.
                    androidx.palette.graphics.Palette.Builder builder = new androidx.palette.graphics.Palette.Builder(bmp);
                    builder.maximumColorCount(16);
                    androidx.palette.graphics.Palette pal = builder.generate();
                    androidx.palette.graphics.Palette sw = pal;
                    Swatch dom = pal.getDominantSwatch();
                    // base is the dominant swatch, or a fixed colour when the palette finds none,
                    // so the middle stop always has a value.
                    int base;
                    if (dom != null) {
                        base = dom.getRgb();
                    } else {
                        base = -12303292;
                    }
                    // focus starts from base passed through ColorUtil.blend and is then replaced
                    // in order by the vibrant and then the light vibrant swatch. When both exist,
                    // light vibrant wins because it is applied last.
                    int focus = ColorUtil.blend(base, 0.45F, -16777216);
                    Swatch vibrant = sw.getSwatchForTarget(androidx.palette.graphics.Target.VIBRANT);
                    if(vibrant != null) focus = vibrant.getRgb();
                    Swatch light = sw.getSwatchForTarget(androidx.palette.graphics.Target.LIGHT_VIBRANT);
                    if(light != null) focus = light.getRgb();
                    Swatch muted = sw.getSwatchForTarget(androidx.palette.graphics.Target.MUTED);
                    // Three stops: focus at both edges and, in the middle, base blended half and
                    // half with the muted swatch, or with itself when there is no muted swatch,
                    // which leaves base unchanged.
                    int[] cols = {focus, ColorUtil.blend(base, 0.5F, muted != null ? muted.getRgb() : base), focus};
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    return new GradientDrawable(orientation, cols);
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /** Width/height ratio of the ad's main image, or 0 when it is a video or unknown. */
    public static float getAdAspectRatio(com.google.android.gms.ads.nativead.NativeAd ad) {
        // Any failure returns 0, which callers read as "ratio unknown".
        try {
            if (ad.getMediaContent() != null) {
                com.google.android.gms.ads.MediaContent content = ad.getMediaContent();
                boolean hasVideo;
                try {
                    hasVideo = content.hasVideoContent();
                } catch (Exception e) {
                    AdsLog.error("", e);
                    hasVideo = false;
                }
                // A video creative returns 0 even when a still image is present, so video ads fall
                // back to the caller's default ratio.
                if (!hasVideo) {
                    com.google.android.gms.ads.MediaContent content1 = ad.getMediaContent();
                    Drawable creative;
                    try {
                        Drawable wrapped = content1.getMainImage();
                        if (wrapped != null) {
                            creative = wrapped;
                        } else {
                            creative = null;
                        }
                    } catch (Exception e) {
                        AdsLog.error("", e);
                        creative = null;
                    }
                    // The main image of the media content is preferred. The first entry of
                    // getImages is used only when there is no main image.
                    if (creative == null && ad.getImages() != null && !ad.getImages().isEmpty()) {
                        creative = ((com.google.android.gms.ads.nativead.NativeAd.Image) ad.getImages().get(0)).getDrawable();
                    }
                    // Both sides must be positive, which also rules out a division by zero.
                    // Example: a 1200 by 628 image gives 1200 / 628, about 1.91.
                    if (creative != null && creative.getIntrinsicWidth() > 0 && creative.getIntrinsicHeight() > 0) {
                        return (float) creative.getIntrinsicWidth() / creative.getIntrinsicHeight();
                    }
                }
            }
        } catch (Exception ignored) {}
        return 0.0F;
    }

    /**
     * Results are clamped at zero. Example: 0 likes with delta -1 stays 0 instead of -1, so an
     * undo on a row whose count was never loaded cannot go negative.
     */
    public static void adjustCount(News news, boolean isLike, int delta) {
        if (isLike) {
            news.setLikes(Math.max(0, news.getLikes() + delta));
            return;
        }
        news.setDislikes(Math.max(0, news.getDislikes() + delta));
    }

    /**
     * Opens the detail screen for one row. The click is logged with its list position; indexOf
     * gives -1 when the item is no longer in the list. The view is recorded, and the target
     * activity class comes from LocaleUtils2.getTargetActivity. Every step has its own catch, so a
     * failed log never stops navigation.
     */
    public final void openNewsDetail(News news, Boolean openComment) {
        Context k = this.context;
        int position = items.indexOf(news);
        ExecutorService executor = AnalyticsHelper.executor;
        try {
            AnalyticsHelper.logEvent(k, "card_click", "screen", AnalyticsHelper.currentScreen, "pos", position, "type",
                    AnalyticsHelper.cardTypeName(news.getViewType()), "news_id", news.getId());
        } catch (Throwable ignored) {}
        try {
            LocaleUtils2.recordNewsView(this.context, news);
        } catch (Exception ignored) {}
        try {
            // The comment id to jump to is passed as a string, and "iwanttocomment" asks the
            // detail screen to open straight on comments.
            Intent l = new Intent(this.context, LocaleUtils2.getTargetActivity(news));
            l.putExtra("news", news);
            l.putExtra("pingComment", String.valueOf(news.getContentToPing()));
            // go to comment instantly
            if(openComment) l.putExtra("iwanttocomment", "ok");
            Context current = this.context;
            // Marks launches from the feed while the dashboard is active in super feed mode
            if(current instanceof DashboardActivity) {
                try {
                    // The flag needs both a context that is a DashboardActivity and the activity
                    // held by FeedRefresher.activityRef being resumed with the super feed edition
                    // enabled. A cleared reference simply leaves the flag out.
                    DashboardActivity da = (DashboardActivity) FeedRefresher.activityRef.get();
                    if(da != null && da.isResumedAndAlive() && SuperFeedUtils.isEditionEnabled(current))
                        l.putExtra("sf_from_feed", true);
                } catch (Exception ignored) {}
            }
            // startActivity runs before the cast to Activity. With a context that is not an
            // Activity the screen still opens; only the slide transition is lost when the cast
            // throws.
            this.context.startActivity(l);
            ((Activity) this.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens a user post. The post, its user and its text are all read while building the intent,
     * so any missing part throws inside the try and nothing opens. The share message takes the
     * form "name : text", and j asks for the comment box straight away.
     */
    public final void openReadPost(News i, boolean j) {
        Context k = context;
        try {
            Intent l = new Intent(k, ReadPostActivity.class);
            l.putExtra("post", i.getContent());
            l.putExtra("news", i);
            l.putExtra("pingComment", String.valueOf(i.getContent().getContentToPing()));
            l.putExtra("sharingmessage", i.getContent().getUser().getName()+ " : " + i.getContent().getText());
            // go to comment instantly
            if(j) l.putExtra("iwanttocomment", "ok");
            k.startActivity(l);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the width of "a" as the average character width. Screen width divided by it gives
     * characters per line, times three minus twenty gives a budget for about three lines. Example:
     * 1080px at 20px per character gives 54, then 54 * 3 - 20 = 142. A zero width makes the
     * integer division throw, and that path, like any failure, returns 100.
     */
    public final int calcCharsPerLine(TextView tv) {
        int count;
        try {
            int avgCharWidth = (int) tv.getPaint().measureText("a", 0, 1);
            count = context.getResources().getDisplayMetrics().widthPixels / avgCharWidth;
        } catch (Exception e) {
            return 100; // default
        }
        return count * 3 - 20;
    }

    /**
     * With isRemove true the like is toggled: a liked item loses its like and one from the count,
     * an unliked one gains both. The state is then read again. With isRemove false only the icon
     * is synced to the stored state. Every row is then redrawn, not just this one.
     */
    public final void toggleContentLike(UserContent content, ImageButton likeBtn, Boolean isRemove) {
        Context context = this.context;
        boolean liked = content.isLiked(context);
        if (isRemove) {
            if (liked) { content.removeLike(context); content.setLikes(content.getLikes()-1); }
            else       { content.addLike(context); content.setLikes(content.getLikes()+1); }
            liked = content.isLiked(context);
        }
        if (liked) {
            likeBtn.setImageResource(R.drawable.ic_post_like_on);
        } else {
            likeBtn.setImageResource(R.drawable.ic_post_like_off);
        }
        try { notifyDataSetChanged(); } catch (Exception ignored) {}
    }

    /**
     * Loads url into view and, when url points at a known image proxy, adds the direct source as a
     * fallback used only if the first load fails.
     */
    public final void loadImageWithProxy(ImageView view, String url, RequestOptions op) {
        // Tag the view with the expected url so a late image never lands on a recycled view
        view.setTag(R.id.tag_image_url, url);
        ImageLoadCallback cb = new ImageLoadCallback(view, url, 1);
        String handled;
        try {
            // Direct source behind a wp.com or weserv image proxy, used as fallback
            Matcher m = Pattern.compile("^https?://i\\d\\.wp\\.com/([^?]+)").matcher(url);
            if (m.find()) {
                handled = "https://" + m.group(1);
            } else if(url.contains("wsrv.nl/") || url.contains("images.weserv.nl/")) {
                // For weserv hosts, the source is the "url" query parameter, given an https scheme
                // when it lacks one. A missing or empty parameter means no fallback.
                handled = Uri.parse(url).getQueryParameter("url");
                if(handled != null && !handled.isEmpty()) {
                    if (!handled.startsWith("http")) handled = "https://".concat(handled);
                } else {
                    handled = null;
                }
            } else {
                handled = null;
            }
        } catch (Exception e) {
            handled = null;
        }

        Context context = this.context;
        // When the fallback differs from url, it is chained with error() so Glide tries it only
        // after the first request fails, and the callback sits on that fallback request. Otherwise
        // the callback is attached to the only request.
        com.bumptech.glide.RequestBuilder transition = com.bumptech.glide.Glide.with(context).load(url).apply(op);
        (handled != null && !handled.equals(url)
                ? transition.error(com.bumptech.glide.Glide.with(context).load(handled).apply(op).listener(cb))
                : transition.listener(cb)).into(view);
    }

    /**
     * Binds the news card used for view types 1 to 6 and 55. Each section has its own try block,
     * so a view that a given layout lacks, or a field that fails to parse, skips only that section
     * and the rest of the card still binds.
     */
    public final void bindNewsCard(RecyclerView.ViewHolder holder, News news) {
        Context context = this.context;
        NewsCardViewHolder newsCardViewHolder = ((NewsCardViewHolder) holder);
        ImageView contentImage = newsCardViewHolder.imageView;
        TextView userLabel = newsCardViewHolder.actorLabelView;
        ImageButton likesBtn = newsCardViewHolder.likeButton;
        ImageView verifiedView = newsCardViewHolder.verifiedView;
        ImageView authorimage = newsCardViewHolder.authorImageView;
        ImageButton dislikesBtn = newsCardViewHolder.dislikeButton;
        try {
            // The likers strip is always hidden on news cards; only the video card fills it.
            newsCardViewHolder.likesList.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        try {
            // Only verified users (verified == 1) get the author photo and badge. Both are hidden
            // otherwise so a recycled holder never shows the previous author.
            if(news.getUser().getVerified() == 1) {
                authorimage.setVisibility(View.VISIBLE);
                verifiedView.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(news.getUser().getPhoto()).into(authorimage);
            } else {
                authorimage.setVisibility(View.GONE);
                verifiedView.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
        }
        try {
            // Buttons listeners
            CardActionListener likeOclick_btt = new CardActionListener(NewsFeedAdapter.this, news, newsCardViewHolder, 0);
            newsCardViewHolder.likeLayout.setOnClickListener(likeOclick_btt);
            likesBtn.setOnClickListener(likeOclick_btt);
            if (dislikesBtn != null) {
                CardActionListener disOclick_btt = new CardActionListener(NewsFeedAdapter.this, news, newsCardViewHolder, 1);
                newsCardViewHolder.dislikeLayout.setOnClickListener(disOclick_btt);
                dislikesBtn.setOnClickListener(disOclick_btt);
            }
        } catch (Exception e3) {
        }
        try {
            // <username> commented on / saved / reacted on this post
            if(news.getTypeContent() == 1) {
                userLabel.setText(Html.fromHtml("<b style='color:#212121'>"+news.getUser().getName()+"</b> "+context.getResources().getString(R.string.activity_commented)));
            } else if (news.getTypeContent() == 2) {
                userLabel.setText(Html.fromHtml("<b style='color:#212121'>"+news.getUser().getName()+"</b> "+context.getResources().getString(R.string.activity_saved)));
            } else {
                userLabel.setText(Html.fromHtml("<b style='color:#212121'>"+news.getUser().getName()+"</b> "+context.getResources().getString(R.string.activity_reacted)));
            }
            newsCardViewHolder.activityDateView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTempsContent()), context, Boolean.TRUE));

            // show a user profil image
            news.getUser().loadProfilePhoto(context, newsCardViewHolder.actorAvatarView, false);
        } catch (Exception e5) {
        }
        // This only sets a default: types above 1 start with the image hidden, and the image
        // section below may show it again.
        if(news.getViewType() > 1) {
            contentImage.setVisibility(View.GONE);
        }
        TextView textView = newsCardViewHolder.titleView;
        ImageView play = newsCardViewHolder.playView;
        View view2 = newsCardViewHolder.descriptionLayout;
        TextView dateView = newsCardViewHolder.dateView;
        TextView urlView = newsCardViewHolder.urlView;
        View view3 = newsCardViewHolder.separatorView;
        TextView textView2 = newsCardViewHolder.sourceView;
        textView.setText(news.getTitle());
        textView.setTypeface(LocaleUtils2.getTypeface(context));

        try {
            updateLikeButtons(news, likesBtn, dislikesBtn);
        } catch (Exception e8) {
        }
        try {
            // Both outcomes hide the separator, whatever the URL holds.
            if(news.getUrl().isEmpty()) {
                view3.setVisibility(View.GONE);
            } else {
                view3.setVisibility(View.GONE);
            }
        } catch (Exception e10) {
        }
        try {
            view3.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 27));
        } catch (Exception e11) {
        }
        try {
            // use 3 dots button to show option
            newsCardViewHolder.threeDotButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 28));
        } catch (Exception e12) {
        }
        try {
            textView2.setTypeface(LocaleUtils2.getTypeface(context));
        } catch (Exception e13) {
        }

        try {
            if(news.hasSourceName()) {
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
            NewsUtils.bindSource(textView2, news);
            // With no image: type 1 shows the news placeholder only when a source name exists;
            // types 2 and above show the video placeholder only for videos. Every other case hides
            // the image.
            if(news.getImage().isEmpty()) {
                if(news.getViewType() == 1) {
                    if(news.hasSourceName()){
                        contentImage.setVisibility(View.VISIBLE);
                        contentImage.setImageResource(R.drawable.placeholder_news_image);
                    } else {
                        contentImage.setVisibility(View.GONE);
                    }
                } else if(news.getViewType() == 2) {
                    if(news.isVideo()) {
                        contentImage.setVisibility(View.VISIBLE);
                        contentImage.setImageResource(R.drawable.placeholder_video);
                    } else {
                        contentImage.setVisibility(View.GONE);
                    }
                } else {
                    if(news.isVideo()) {
                        contentImage.setVisibility(View.VISIBLE);
                        contentImage.setImageResource(R.drawable.placeholder_video);
                    } else {
                        contentImage.setVisibility(View.GONE);
                    }
                }
            } else {
                // Setting 3, read with a default of true, and data saver off are both needed to
                // load real images. setCardImageHeight returns true when it fixed the image
                // height, and the image is then center-cropped to fill it; otherwise it is fitted.
                if (SettingItem.readSetting(3, context, Boolean.TRUE)
                        && !LocaleUtils2.isDataSaver(context)) {
                    contentImage.setVisibility(View.VISIBLE);
                    boolean cropThumb = setCardImageHeight(contentImage);
                    RequestOptions thumbRequestOptions = new RequestOptions();
                    thumbRequestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                    if (cropThumb) {
                        thumbRequestOptions.centerCrop();
                    } else {
                        thumbRequestOptions.fitCenter();
                    }
                    loadImageWithProxy(contentImage, news.getImage(), thumbRequestOptions);
                } else {
                    contentImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e14) {
        }
        try {
            urlView.setText(LocaleUtils2.getDisplayHost(news.getUrl()));
        } catch (Exception e15) {
        }
        try {
            dateView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTemps()), context, Boolean.TRUE));
        } catch (Exception e17) {
        }
        try {
            // Layouts without a dislike button show one total. Example: 5 likes and 2 dislikes
            // show 7 on that layout, but 5 and 2 on a layout with both buttons.
            setCountText(newsCardViewHolder.likeCountView, dislikesBtn != null ? news.getLikes() : news.getLikes() + news.getDislikes());
            setCountText(newsCardViewHolder.dislikeCountView, news.getDislikes());
        } catch (Exception e18) {
        }
        try {
            setCountText(newsCardViewHolder.commentCountView, news.getTtComments());
        } catch (Exception e19) {
        }
        try {
            setCountText(newsCardViewHolder.shareCountView, news.getTtPartages());
        } catch (Exception e20) {
        }
        try {
            // If the description cannot be bound, its whole block is hidden instead of showing
            // partial text.
            Preconditions.bindDescription(context, news, view2, newsCardViewHolder.descriptionView);
        } catch (Exception e21) {
            view2.setVisibility(View.GONE);
        }
        try {
            if(news.isVideo()) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }
        } catch (Exception e22) {
        }
        try {
            // Type 6 with no image gets a faded placeholder at 30% alpha. The other branch resets
            // alpha to 1, because a recycled holder may still carry the 0.3.
            if(news.getImage().isEmpty() && news.getViewType() == 6) {
                contentImage.setVisibility(View.VISIBLE);
                contentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder_news_faded, com.facebook.FacebookSdk.getApplicationContext().getTheme()));
                contentImage.setAlpha(0.3F);
            } else {
                newsCardViewHolder.bottomBar.setVisibility(View.VISIBLE);
                contentImage.setAlpha(1.0F);
            }
        } catch (Exception e23) {
        }
        try {
            // click listeners on card
            textView.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 29));
            newsCardViewHolder.itemView.setOnClickListener(new FeedItemClickListener(NewsFeedAdapter.this, news, 1));
            play.setOnClickListener(new ItemClickListener(NewsFeedAdapter.this, news, 0));
            dateView.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 7));
            contentImage.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 8));
            newsCardViewHolder.fullPageButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 9));
            contentImage.setOnLongClickListener(new NewsLongClickListener(NewsFeedAdapter.this, news, 1));
            textView.setOnLongClickListener(new NewsLongClickListener(NewsFeedAdapter.this, news, 2));
            urlView.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 10));
            newsCardViewHolder.recommendLayout.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 11));
            newsCardViewHolder.optionsButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 12));
            newsCardViewHolder.commentLayout.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 13));
            newsCardViewHolder.shareToButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, news, 14));
        } catch (Exception e24) {
        }
    }

    /**
     * Binds view type 7 the same way as the news card, adding the watching-now strip and using
     * CardActionListener2 and listener codes 15 to 26. As there, each section has its own try.
     */
    public final void bindVideoCard(RecyclerView.ViewHolder holder, News j) {
        Context context = this.context;
        VideoCardViewHolder k = ((VideoCardViewHolder) holder);
        ImageView image = k.imageView;
        TextView feeling = k.actorLabelView;
        ImageButton likeBtn = k.likeButton;
        RecyclerView userLik_list = k.likesList;
        ImageView userLevel = k.verifiedView;
        ImageView avatar = k.authorImageView;
        ImageButton dislikeBtn = k.dislikeButton;
        try {
            if(j.getUser().getVerified() == 1) {
                avatar.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(j.getUser().getPhoto()).into(avatar);
            } else {
                avatar.setVisibility(View.GONE);
                userLevel.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        try {
            // The header is hidden when no one is watching. The title uses the singular string for
            // exactly one user and the plural string otherwise, zero included. The strip is a
            // horizontal list (orientation 0) backed by a ContentListAdapter.
            ArrayList likesList = j.getWatchingNowUsers();
            int size = likesList.size();
            View likesListTitleSection = k.likesHeader;
            if (size == 0) {
                likesListTitleSection.setVisibility(View.GONE);
            } else {
                likesListTitleSection.setVisibility(View.VISIBLE);
            }
            TextView likesListTitle = k.likesTitleView;
            if (likesList.size() == 1) {
                likesListTitle.setText(context.getResources().getString(R.string.watching_now_one));
            } else {
                likesListTitle.setText(context.getResources().getString(R.string.watching_now_many));
            }
            userLik_list.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            userLik_list.setAdapter(new ContentListAdapter(likesList, this.context, null, 1, null, null, null, null, null, null));
        } catch (Exception ignored) {
        }
        try {
            // Buttons listeners
            CardActionListener2 likeOclick_btt = new CardActionListener2(NewsFeedAdapter.this, j, k, 0);
            k.likeLayout.setOnClickListener(likeOclick_btt);
            likeBtn.setOnClickListener(likeOclick_btt);
            if (dislikeBtn != null) {
                CardActionListener2 disOclick_btt = new CardActionListener2(NewsFeedAdapter.this, j, k, 1);
                k.dislikeLayout.setOnClickListener(disOclick_btt);
                dislikeBtn.setOnClickListener(disOclick_btt);
            }
        } catch (Exception e3) {
        }
        try {
            if (j.getTypeContent() == 1) {
                feeling.setText(Html.fromHtml("<b style='color:#212121'>" + j.getUser().getName() + "</b> " + context.getResources().getString(R.string.activity_commented)));
            } else if (j.getTypeContent() == 2) {
                feeling.setText(Html.fromHtml("<b style='color:#212121'>" + j.getUser().getName() + "</b> " + context.getResources().getString(R.string.activity_saved)));
            } else {
                feeling.setText(Html.fromHtml("<b style='color:#212121'>" + j.getUser().getName() + "</b> " + context.getResources().getString(R.string.activity_reacted)));
            }

            k.activityDateView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(j.getTempsContent()), context, Boolean.TRUE));

            // show a user profil image
            j.getUser().loadProfilePhoto(context, k.actorAvatarView, false);
        } catch (Exception ex) {
        }
        // This only sets a default, as in bindNewsCard: the image section below may show the image
        // again.
        if (j.getViewType() > 1) {
            image.setVisibility(View.GONE);
        }
        TextView mainTitle = k.titleView;
        ImageView play = k.playView;
        View subText_section = k.descriptionLayout;
        TextView dateView = k.dateView;
        TextView newsUrl = k.urlView;
        View options = k.separatorView;
        TextView sourceView = k.sourceView;
        mainTitle.setText(j.getTitle());
        mainTitle.setTypeface(LocaleUtils2.getTypeface(context));

        try {
            updateLikeButtons(j, likeBtn, dislikeBtn);
        } catch (Exception ignored) {
        }
        try {
            if (j.getUrl().isEmpty()) {
                options.setVisibility(View.GONE);
            } else {
                options.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        try {
            options.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 15));
        } catch (Exception ignored) {
        }
        try {
            // use 3 dots button to show option
            k.threeDotButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 16));
        } catch (Exception ignored) {
        }
        try {
            sourceView.setTypeface(LocaleUtils2.getTypeface(context));
        } catch (Exception ignored) {
        }

        try {
            if (j.hasSourceName()) {
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
            NewsUtils.bindSource(sourceView, j);
            if (j.getImage().isEmpty()) {
                if (j.getViewType() == 1) {
                    if (j.hasSourceName()) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.drawable.placeholder_news_image);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (j.getViewType() == 2) {
                    if (j.isVideo()) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.drawable.placeholder_video);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else {
                    if (j.isVideo()) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.drawable.placeholder_video);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            } else {
                if (SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context)) {
                    image.setVisibility(View.VISIBLE);
                    boolean cropThumb = setCardImageHeight(image);
                    RequestOptions options1 = new RequestOptions();
                    options1.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                    if (cropThumb) {
                        options1.centerCrop();
                    } else {
                        options1.fitCenter();
                    }
                    loadImageWithProxy(image, j.getImage(), options1);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            newsUrl.setText(LocaleUtils2.getDisplayHost(j.getUrl()));
        } catch (Exception ignored) {
        }
        try {
            dateView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(j.getTemps()), context, Boolean.TRUE));
        } catch (Exception ignored) {
        }
        try {
            // Same rule as the news card: with no dislike button, likes and dislikes are shown as
            // one total.
            setCountText(k.likeCountView, dislikeBtn != null ? j.getLikes() : j.getLikes() + j.getDislikes());
            setCountText(k.dislikeCountView, j.getDislikes());
        } catch (Exception ignored) {
        }
        try {
            setCountText(k.commentCountView, j.getTtComments());
        } catch (Exception ignored) {
        }
        try {
            setCountText(k.shareCountView, j.getTtPartages());
        } catch (Exception ignored) {
        }
        try {
            Preconditions.bindDescription(context, j, subText_section, k.descriptionView);
        } catch (Exception ignored) {
            subText_section.setVisibility(View.GONE);
        }
        try {
            if (j.isVideo()) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        try {
            // Alpha is restored in the other branch because a recycled holder may still be faded
            // to 0.3.
            if (j.getImage().isEmpty() && j.getViewType() == 6) {
                image.setVisibility(View.VISIBLE);
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder_news_faded, com.facebook.FacebookSdk.getApplicationContext().getTheme()));
                image.setAlpha(0.3F);
            } else {
                k.bottomBar.setVisibility(View.VISIBLE);
                image.setAlpha(1.0F);
            }
        } catch (Exception ignored) {
        }
        try {
            // click listeners on card
            mainTitle.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 17));
            k.itemView.setOnClickListener(new FeedItemClickListener(NewsFeedAdapter.this, j, 3));
            play.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 18));
            dateView.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 19));
            image.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 20));
            k.fullPageButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 21));
            image.setOnLongClickListener(new NewsLongClickListener(NewsFeedAdapter.this, j, 3));
            mainTitle.setOnLongClickListener(new NewsLongClickListener(NewsFeedAdapter.this, j, 4));
            newsUrl.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 22));
            k.recommendLayout.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 23));
            k.optionsButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 24));
            k.commentLayout.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 25));
            k.shareToButton.setOnClickListener(new NewsCardClickListener(NewsFeedAdapter.this, j, 26));
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs action 9 for the item, then opens the comments sheet over the current activity. If the
     * context is not an Activity, is finishing, or showing the sheet throws, it falls back to the
     * detail screen with the comment flag set.
     */
    public final void openComments(News i) {
        int id = i.getId();
        Context j = this.context;
        SuperFeedUtils.trackUserAction(9, j, id);
        try {
            if (j instanceof Activity && !((Activity) j).isFinishing()) {
                NewsCommentsSheet.show((Activity) j, i);
                return;
            }
        } catch (Exception ignored) {
        }
        openNewsDetail(i, Boolean.TRUE);
    }

    /**
     * Binds a Google native ad onto the legacy layouts (and the inline layout for type 103), which
     * have a headline, icon, button, advertiser line, media view and delete button.
     */
    public final void bindAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView n) {
        Context context = this.context;
        n.setHeadlineView(n.findViewById(R.id.native_ad_headline));
        n.setIconView(n.findViewById(R.id.native_ad_icon));
        n.setCallToActionView(n.findViewById(R.id.native_ad_cta));
        try {
            ((TextView) n.getHeadlineView()).setTypeface(LocaleUtils2.getTypeface(context));
        } catch (Exception e) {
        }
        // The body replaces the headline when it already contains it; otherwise both are joined.
        // Example: headline "Shoes" with body "New Shoes sale" shows the body alone, while body
        // "Half price" gives "Shoes : Half price". A null body throws and keeps the plain
        // headline.
        String ai = nativeAd.getHeadline();
        String ag = nativeAd.getAdvertiser();
        try {
            if (!nativeAd.getBody().isEmpty()) {
                if (nativeAd.getBody().contains(nativeAd.getHeadline())) {
                    ai = nativeAd.getBody();
                } else {
                    ai = ai + " : " + nativeAd.getBody();
                }
            }
        } catch (Exception e) {
        }
        // An empty or null advertiser falls back to the headline, so the advertiser line is never
        // blank while a headline exists.
        try {
            if (ag.isEmpty()) {
                ag = nativeAd.getHeadline();
            }
        } catch (Exception e) {
            ag = nativeAd.getHeadline();
        }
        try {
            ((TextView) n.getCallToActionView()).setText(nativeAd.getCallToAction());
        } catch (Exception e4) {
        }
        TextView textView2 = (TextView) n.findViewById(R.id.native_ad_advertiser);
        ((TextView) n.getHeadlineView()).setText(ai);
        textView2.setText(ag);
        View p = (ImageButton) n.findViewById(R.id.delete_button_2);

        com.google.android.gms.ads.nativead.MediaView gmediaView = (com.google.android.gms.ads.nativead.MediaView) n.findViewById(R.id.native_ad_media);
        // The media view is registered with the ad only when images are allowed; otherwise it is
        // hidden and never handed to the ad view.
        if(SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context)) {
            n.setMediaView(gmediaView);
        } else {
            gmediaView.setVisibility(View.GONE);
        }
        gmediaView.setOnHierarchyChangeListener(new AdHierarchyListener(2));
        p.setOnClickListener(new ClickDispatcher(nativeAd, context, false, 4));
        AdViewBinder.bind(n, context, nativeAd);
        // setNativeAd comes last, after every asset view has been registered and filled.
        n.setNativeAd(nativeAd);
    }

    /**
     * Binds a Google native ad onto one of the styled layouts. ls is the layout resource id and
     * decides which parts show, how tall the media is and how colours are drawn from the creative.
     */
    public final void bindNativeAdView(com.google.android.gms.ads.nativead.NativeAd ad, NativeAdView n, int ls) {
        TextView hl = (TextView) n.findViewById(R.id.native_ad_headline);
        TextView bd = (TextView) n.findViewById(R.id.native_ad_body);
        TextView adv = (TextView) n.findViewById(R.id.native_ad_advertiser);
        TextView sr = (TextView) n.findViewById(R.id.native_ad_store);
        TextView cta = (TextView) n.findViewById(R.id.native_ad_cta);
        ImageView ico = (ImageView) n.findViewById(R.id.native_ad_icon);
        com.google.android.gms.ads.nativead.MediaView mediaView = (com.google.android.gms.ads.nativead.MediaView) n.findViewById(R.id.native_ad_media);
        View mediaLay = n.findViewById(R.id.native_ad_media_frame);
        View dismiss = (TextView) n.findViewById(R.id.native_ad_dismiss_label);
        // The dismiss label is hidden but keeps its space, and it loses its click handler so it
        // cannot act while invisible.
        if(dismiss != null) { dismiss.setVisibility(View.INVISIBLE); dismiss.setOnClickListener(null); dismiss.setClickable(false); }

        n.setHeadlineView(hl);
        n.setBodyView(bd);
        n.setAdvertiserView(adv);
        n.setStoreView(sr);
        n.setCallToActionView(cta);
        n.setIconView(ico);

        // HEADLINE + optional BODY/summary line
        String headline = ad.getHeadline() == null ? "" : ad.getHeadline().trim();
        hl.setText(headline);
        Context context = this.context;
        // Layout R.layout.native_ad_boxed keeps the layout's own typeface; all other layouts set the app
        // typeface in bold.
        if(ls != R.layout.native_ad_boxed) {
            try { hl.setTypeface(LocaleUtils2.getTypeface(context), 1); } catch (Exception ignored) {}
        }
        String body = ad.getBody() == null ? "" : ad.getBody().trim();
        // The card layout (AD_STYLE_LAYOUTS[0]), R.layout.native_ad_boxed and the compact stats layouts fold
        // body into headline. Other layouts show body on its own line unless it is empty or equal
        // to headline.
        if(ls != R.layout.native_ad_card && ls != R.layout.native_ad_boxed && !isCompactAdStyle(ls)) {
            bd.setText(body);
            // Visibility 0 shows and 8 hides. Example: body "Shop now" under headline "Shop now"
            // hides the body line, since it would repeat the headline.
            bd.setVisibility(!body.isEmpty() && !body.equals(headline) ? 0 : 8);
        } else {
            // These layouts fold the body into the headline
            if(!body.isEmpty() && !body.equals(headline)) {
                hl.setText(body.contains(headline) ? body : StringUtils.concat(headline, " : ", body));
            }
            bd.setText(body);
            bd.setVisibility(View.GONE);
        }

        // Advertiser line: advertiser, then store, then the headline
        String adv_txt = ad.getAdvertiser();
        // Example: a blank advertiser with store "S" shows "S". With both blank, the trimmed
        // headline shows, so the line is never empty while there is a headline.
        if(adv_txt == null || adv_txt.trim().isEmpty()) adv_txt = ad.getStore();
        if(adv_txt == null || adv_txt.trim().isEmpty()) adv_txt = headline;
        adv.setText(adv_txt.trim());

        // Secondary row: optional rating, price text, store.
        StringBuilder meta = new StringBuilder();
        // Example: rating 4.46, price "Free", store "S" and a different advertiser give "★ 4.5 ·
        // Free · S". The store is left out when it matches the advertiser line, to avoid showing
        // it twice.
        try {
            if(ad.getStarRating() != null && ad.getStarRating() > 0.0) {
                meta.append("\u2605 ");
                meta.append(String.format(Locale.getDefault(), "%.1f", ad.getStarRating()));
            }
        } catch (Exception ignored) {}
        if(ad.getPrice() != null && !ad.getPrice().trim().isEmpty()) {
            if(meta.length() > 0) meta.append(" \u00b7 ");
            meta.append(ad.getPrice().trim());
        }
        if(ad.getStore() != null && !ad.getStore().trim().isEmpty() && !ad.getStore().trim().equals(adv_txt.trim())) {
            if(meta.length() > 0) meta.append(" \u00b7 ");
            meta.append(ad.getStore().trim());
        }
        sr.setText(meta);
        // An empty row is hidden on every layout except the card layout, which keeps it visible
        // even with no text.
        sr.setVisibility(meta.length() == 0 && ls != R.layout.native_ad_card ? 8 : 0);

        // CTA
        String cta_text = ad.getCallToAction();
        // A blank call to action falls back to the app's own open label, so the button always has
        // text.
        cta.setText(cta_text != null && !cta_text.trim().isEmpty() ? cta_text.trim() : context.getString(R.string.native_ad_open));

        // ICON with placeholder fallback
        if(ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            ico.setImageDrawable(ad.getIcon().getDrawable());
            ico.setVisibility(View.VISIBLE);
        } else {
            // With no icon, the placeholder is used; the row hides it on the compact layouts and
            // shows it on the others.
            ico.setVisibility(ls != R.layout.native_ad_compact && !isCompactAdStyle(ls) ? 0 : 8);
            ico.setImageResource(R.drawable.ic_ad_icon_placeholder);
        }

        // MEDIA only when images are allowed and data saver is off
        if(SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context)) {
            if(ls != R.layout.native_ad_compact && !isCompactAdStyle(ls)) {
                // Media height follows the creative's ratio, clamped to 1..2 (1.91 when unknown)
                float ar;
                try {
                    // The ratio from getAdAspectRatio, worked out from image pixels, takes
                    // priority over the media content's reported ratio whenever it is known.
                    if(ad.getMediaContent() != null) {
                        ar = ad.getMediaContent().getAspectRatio();
                    } else {
                        ar = 0.0F;
                    }
                } catch (Exception e) {
                    ar = 0.0F;
                }
                if(getAdAspectRatio(ad) > 0.0F) ar = getAdAspectRatio(ad);
                // Clamped to the range 1 to 2, with 1.91 when unknown. Example: a square creative
                // (1.0) stays 1.0, a 3:1 banner becomes 2.0, and an unknown ratio gives 1.91.
                float clamped = Math.max(1.0F, Math.min(2.0F, ar <= 0.0F ? 1.91F : ar));
                float density = context.getResources().getDisplayMetrics().density;
                if(ls == R.layout.native_ad_spotlight) {
                    // Example at 1080px width and density 3: the spotlight layout uses 1080 - 132
                    // = 948px, so 948 / 1.91 gives 496px. Layout R.layout.native_ad_boxed uses 1080 - 144 =
                    // 936px with a ratio of at least 1.5: 936 / 1.91 gives 490px, and a ratio of
                    // 1.2 gives 936 / 1.5 = 624px. Other layouts use the full 1080px.
                    int pxW = context.getResources().getDisplayMetrics().widthPixels - Math.round(density * 44.0F);
                    mediaView.getLayoutParams().height = Math.round(pxW / clamped);
                } else if(ls == R.layout.native_ad_boxed) {
                    int pxW = context.getResources().getDisplayMetrics().widthPixels - Math.round(density * 48.0F);
                    mediaView.getLayoutParams().height = Math.round(pxW / Math.max(1.5F, clamped));
                } else {
                    int pxW = context.getResources().getDisplayMetrics().widthPixels;
                    mediaView.getLayoutParams().height = Math.round(pxW / Math.max(1.5F, clamped));
                }
            }
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            // Background behind the media sampled from the creative's colours
            if((ls == R.layout.native_ad_card || ls == R.layout.native_ad_boxed || isCompactAdStyle(ls)) && mediaLay != null) {
                GradientDrawable figured = null;
                try {
                    Drawable main;
                    if(ad.getMediaContent() != null) {
                        com.google.android.gms.ads.MediaContent content = ad.getMediaContent();
                        try {
                            Drawable wrapped = content.getMainImage();
                            if(wrapped != null) {
                                main = wrapped;
                            } else {
                                main = null;
                            }
                        } catch (Exception e) {
                            AdsLog.error("", e);
                            main = null;
                        }
                    } else {
                        main = null;
                    }
                    if(main == null && ad.getImages() != null && !ad.getImages().isEmpty()) main = ((com.google.android.gms.ads.nativead.NativeAd.Image) ad.getImages().get(0)).getDrawable();
                    figured = buildGradientBackground(main == null && ad.getIcon() != null ? ad.getIcon().getDrawable() : main);
                } catch (Exception ignored) {}
                if(figured != null) mediaLay.setBackground(figured);
                mediaLay.setTag(R.id.native_ad_media_frame, null);
                // Re-apply a few times, the media may load after bind
                int[] delays = {250, 800, 2000};
                // Three delayed AdLoadTask posts at 250, 800 and 2000 ms. The tag is cleared first
                // so the tasks start from no stored state for this frame.
                for(int d = 0; d < 3; d++) {
                    int delay = delays[d];
                    mediaView.postDelayed(new AdLoadTask(7, mediaLay, mediaView), delay);
                }
            }
            n.setMediaView(mediaView);
        } else {
            mediaLay.setVisibility(View.GONE);
        }

        // CTA colour from the creative, darkened until white text stays readable
        int ctaColor = context.getColor(R.color.brand_accent);
        try {
            Drawable src;
            if(ad.getIcon() != null) {
                src = ad.getIcon().getDrawable();
            } else {
                src = null;
            }
            if(src == null && ad.getImages() != null && !ad.getImages().isEmpty()) src = ((com.google.android.gms.ads.nativead.NativeAd.Image) ad.getImages().get(0)).getDrawable();
            if(src instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) src).getBitmap();
                if(bmp != null) {
                    androidx.palette.graphics.Palette.Builder builder = new androidx.palette.graphics.Palette.Builder(bmp);
                    builder.maximumColorCount(12);
                    androidx.palette.graphics.Palette pal = builder.generate();
                    Swatch sw = pal.getSwatchForTarget(androidx.palette.graphics.Target.DARK_VIBRANT);
                    if(sw == null) sw = pal.getSwatchForTarget(androidx.palette.graphics.Target.VIBRANT);
                    if(sw == null) sw = pal.getDominantSwatch();
                    if(sw != null) {
                        float[] hsl = sw.getHsl();
                        // Swatches with saturation below 0.18 are skipped, so a nearly grey
                        // creative keeps the brand colour.
                        if(hsl[1] >= 0.18F) {
                            int raw;
                            // Each pass blends 15% toward a fixed colour until luminance is at
                            // most 0.36. A colour that is already dark enough is used unchanged.
                            for(raw = sw.getRgb(); ColorUtil.luminance(raw) > 0.36; raw = ColorUtil.blend(raw, 0.15F, -16777216)) {}
                            ctaColor = raw;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        // mutate() gives this view its own copy of the background before recolouring, so other
        // buttons that share the same drawable keep their colour. A background that is not a
        // GradientDrawable makes the cast throw and leaves the button as it was.
        try {
            ((GradientDrawable) cta.getBackground().mutate()).setColor(ctaColor);
        } catch (Exception ignored) {}

        // Tinted card for the spotlight-style layout, stronger in night mode
        if(ls == R.layout.native_ad_spotlight) {
            // The fill alpha is 56 of 255 in night mode and 31 in day mode, and the 1dp stroke
            // uses alpha 85. All three are derived from the final button colour.
            boolean dark2 = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
            GradientDrawable wash = new GradientDrawable();
            wash.setCornerRadius(context.getResources().getDisplayMetrics().density * 18.0F);
            wash.setColor(ColorUtil.withAlpha(ctaColor, dark2 ? 56 : 31));
            wash.setStroke(Math.round(context.getResources().getDisplayMetrics().density), ColorUtil.withAlpha(ctaColor, 85));
            n.findViewById(R.id.native_ad_cta_frame).setBackground(wash);
        }

        n.findViewById(R.id.delete_button_2).setOnClickListener(new ClickDispatcher(ad, context, false, 4));

        AdViewBinder.bind(n, context, ad);
        n.setNativeAd(ad);
    }

    /** Redraws every row (the feed's items changed). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws inside the try and nothing changes.
     */
    public final void removeItem(int position) {
        ArrayList items = this.items;
        try {
            boolean wasStats = ((News) items.get(position)).getViewType() == 2044;
            items.remove(position);
            notifyItemRemoved(position);
            // Rows after a removed type 2044 row are rebound, because bindRankedRow receives the
            // position and the list, so what a shifted row shows depends on where it now sits.
            if (wasStats && position < items.size()) {
                notifyItemRangeChanged(position, items.size() - position);
            }
        } catch (Exception ignored) {}
    }

    /** Gives wrap-content card images a fixed height; returns true when the image should be center-cropped. */
    public final boolean setCardImageHeight(ImageView view) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The height is the smaller of 240dp and 9/16 of the screen width. Example: density 3
            // on a 1080px screen gives min(720, 607) = 607px.
            int min = Math.min(Math.round(displayMetrics.density * 240.0F), displayMetrics.widthPixels * 9 / 16);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A wrap-content height (-2) is the first trigger. The tag then marks the view, so
            // later binds, when the height is no longer wrap-content, are still treated the same
            // way. A view with a fixed height that was never tagged returns false and is fitted by
            // the caller.
            if (layoutParams != null && (layoutParams.height == -2 || view.getTag(R.id.image_view_5) != null)) {
                view.setTag(R.id.image_view_5, Boolean.TRUE);
                if (layoutParams.height != min) {
                    layoutParams.height = min;
                    view.setLayoutParams(layoutParams);
                }
                view.setAdjustViewBounds(false);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Dismissing the previous sheet throws when there is none; that is caught, so the first call
     * just creates one.
     */
    public final void showAlertDialog(News news) {
        Context context = this.context;
        try {
            alertDialog.dismiss();
            alertDialog = null;
        } catch (Exception e) {}
        try {
            // create alert dialog
            alertContent alertContent = new alertContent();
            this.alertDialog = alertContent;
            // The sheet gets the news item, this adapter, the list type and the row list. It is
            // shown only while the activity is not finishing.
            alertContent.news = news;
            alertContent.shareDialog = NewsFeedAdapter.this;
            alertContent.index = listType;
            alertContent.context = items;
            // show it
            if(!((Activity) context).isFinishing()){
                alertDialog.show(((Activity)context).getFragmentManager(),"");
            }
        } catch (Exception ex) {}
    }

    /**
     * Toggles a like/dislike on a news row: updates the local reaction store, the server,
     * the in-memory counts, the thumbs icons and the count texts.
     */
    public final void applyReaction(News news, boolean isLike, ImageButton likeButton, TextView likeCount, ImageButton dislikeButton, TextView dislikeCount) {
        Context context = this.context;
        try { LocaleUtils2.recordNewsView(context, news); } catch (Exception ignored) {}
        View popTarget;
        if (isLike) {
            popTarget = likeButton;
        } else {
            popTarget = dislikeButton;
        }
        try {
            ViewHelper.performFeedback(popTarget, android.view.HapticFeedbackConstants.VIRTUAL_KEY);
            // Three cases. Pressing the same reaction again undoes it. Pressing while the other
            // reaction is stored removes that one first. Both of the last two then store the new
            // reaction, send it and count it, with a scale pop on the pressed button. Example: a
            // liked item with 10 likes and 3 dislikes, disliked, ends at 9 likes and 4 dislikes.
            int reaction = isLike ? 1 : 6;
            int opposite = isLike ? 6 : 1;
            if (AppDatabase.hasNewsLike(news.getId(), reaction)) {
                // Press again → undo.
                AppDatabase.deleteNewsLike(news.getId());
                UserActionsApi.sendUnreaction(isLike ? 1 : 0, context, news.getId());
                adjustCount(news, isLike, -1);
            } else {
                if (AppDatabase.hasNewsLike(news.getId(), opposite)) {
                    // Flip the other side off first.
                    AppDatabase.deleteNewsLike(news.getId());
                    // other is 1 when the removed reaction was a like, so the like count drops; it
                    // is 0 for a removed dislike.
                    int other = !isLike ? 1 : 0;
                    UserActionsApi.sendUnreaction(other, context, news.getId());
                    adjustCount(news, other != 0, -1);
                }
                AppDatabase.likeNews(news.getId(), reaction);
                UserActionsApi.sendReaction(isLike ? 1 : 0, context, news.getId());
                adjustCount(news, isLike, 1);
                popTarget.animate().scaleX(1.3F).scaleY(1.3F)
                        .setDuration(110L)
                        .withEndAction(new AppActionRunnable(popTarget, 25))
                        .start();
            }
            // The icons and count texts are refreshed in every case, using the single-total rule
            // when there is no dislike button.
            updateLikeButtons(news, likeButton, dislikeButton);
            setCountText(likeCount, dislikeButton != null ? news.getLikes() : news.getLikes() + news.getDislikes());
            setCountText(dislikeCount, news.getDislikes());
        } catch (Exception ex) {}
    }

    public final void showThreeDots(News news) {
        Context context = this.context;
        // The owner of the post gets the author options
        Boolean isAuthor = Boolean.FALSE;
        // The author options require a non-empty current user id equal to the post's user id. Any
        // missing part throws and leaves isAuthor false.
        try {
            User u = User.loadCurrentUser(context);
            if (!u.getId().isEmpty() && u.getId().equals(news.getContent().getUser().getId())) isAuthor = Boolean.TRUE;
        } catch (Exception ignored) {}
        ThreeDots_Post sheet = new ThreeDots_Post();
        Boolean fromFeed = Boolean.TRUE;
        sheet.isOwner = isAuthor;
        sheet.news = news;
        sheet.items = items;
        sheet.adapter = NewsFeedAdapter.this;
        sheet.fromFeed = fromFeed;
        // The sheet gets the list and this adapter, and it is shown only while the activity is not
        // finishing.
        Activity a = (Activity) context;
        if(!a.isFinishing()) {
            sheet.show(a.getFragmentManager(), "");
        }
    }

    /** Binds a reel card or reel ad onto the news card layout; every tap opens the reel. */
    public final void bindReelCard(RecyclerView.ViewHolder holder, News news) {
        Context context = this.context;
        // Only a NewsCardViewHolder whose item carries reel data is bound; otherwise the holder is
        // left as it is. View type 2051 marks a reel ad, which the shared listener is told about.
        if (holder instanceof NewsCardViewHolder && news != null) {
            ReelItem reel = news.adData;
            if (reel != null) {
                ArrayList sources = reel.sources;
                NewsCardViewHolder cardHolder = (NewsCardViewHolder) holder;
                TextView titleView = cardHolder.titleView;
                ImageView playView = cardHolder.playView;
                ImageView imageView = cardHolder.imageView;
                boolean isAd = news.getViewType() == 2051;
                ReelClickListener listener = new ReelClickListener(this, isAd, reel, 1);
                // Six parts of the news layout are hidden entirely. The three-dot and full-page
                // buttons below are made invisible and unclickable instead, so they keep their
                // space and the layout does not shift.
                View[] hidden = {cardHolder.likesList, cardHolder.sourceView, cardHolder.descriptionLayout,
                        cardHolder.separatorView, cardHolder.authorImageView, cardHolder.verifiedView};
                for (int i = 0; i < 6; i++) {
                    View view = hidden[i];
                    if (view != null) {
                        try {
                            view.setVisibility(View.GONE);
                        } catch (Exception ignored) {}
                    }
                }
                View[] disabled = {cardHolder.threeDotButton, cardHolder.fullPageButton};
                for (int i = 0; i < 2; i++) {
                    View view = disabled[i];
                    if (view != null) {
                        try {
                            view.setVisibility(View.INVISIBLE);
                            view.setOnClickListener(null);
                            view.setClickable(false);
                        } catch (Exception ignored) {}
                    }
                }
                try {
                    View bottomBar = cardHolder.bottomBar;
                    if (bottomBar != null) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setAlpha(1.0F);
                    // The same height rule as news cards applies, so a reel thumbnail lines up
                    // with the image cards around it.
                    boolean crop = setCardImageHeight(imageView);
                    String imageUrl = reel.thumbnailUrl;
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    // The thumbnail loads only when present and images are allowed, with the video
                    // placeholder as both placeholder and error image. Otherwise any pending Glide
                    // request is cleared first, so a request started for this recycled view cannot
                    // replace the placeholder later.
                    if (!imageUrl.isEmpty() && SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context)) {
                        BaseRequestOptions base = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).placeholder(R.drawable.placeholder_video)).error(R.drawable.placeholder_video);
                        RequestOptions options = crop ? (RequestOptions) base.centerCrop() : (RequestOptions) base.fitCenter();
                        com.bumptech.glide.Glide.with(context).load(imageUrl).apply(options).into(imageView);
                    } else {
                        com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(context);
                        manager.clear(imageView);
                        imageView.setImageResource(R.drawable.placeholder_video);
                    }
                } catch (Exception ignored) {}
                try {
                    playView.setImageResource(R.drawable.ic_play);
                    ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
                    // The play icon is forced to a 56dp square, and the layout is updated only
                    // when its width differs.
                    int size = Math.round(context.getResources().getDisplayMetrics().density * 56.0F);
                    if (layoutParams != null && layoutParams.width != size) {
                        layoutParams.width = size;
                        layoutParams.height = size;
                        playView.setLayoutParams(layoutParams);
                    }
                    playView.setVisibility(View.VISIBLE);
                    playView.setContentDescription(context.getString(R.string.play_reel));
                } catch (Exception ignored) {}
                try {
                    String sourceName;
                    // Each source entry is a pair of name and URL. A blank name, or one equal to
                    // the URL, shows the URL's host instead. With no sources, or a blank result,
                    // the app's own label is shown.
                    if (sources != null && !sources.isEmpty()) {
                        String[] source = (String[]) sources.get(0);
                        String name = source[0];
                        if (name == null) {
                            sourceName = "";
                        } else {
                            sourceName = name.trim();
                        }
                        if (sourceName.isEmpty() || sourceName.equals(source[1])) {
                            sourceName = LocaleUtils2.getDisplayHost(source[1]);
                        }
                    } else {
                        sourceName = "";
                    }
                    String label = sourceName.trim().isEmpty()
                            ? String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())) : sourceName;
                    cardHolder.urlView.setText(label);
                } catch (Exception ignored) {}
                try {
                    TextView dateView = cardHolder.dateView;
                    long time = reel.createdAt;
                    // A creation time of zero or less shows an empty date rather than a time-ago
                    // text.
                    dateView.setText(time > 0L ? InterstitialAdManager.formatTimeAgo(time, context, Boolean.TRUE) : "");
                } catch (Exception ignored) {}
                try {
                    titleView.setText(reel.title);
                    titleView.setTypeface(LocaleUtils2.getTypeface(context));
                } catch (Exception ignored) {}
                try {
                    TextView likeCount = cardHolder.likeCountView;
                    ImageButton dislikeButton = cardHolder.dislikeButton;
                    int likes = reel.likeCount;
                    setCountText(likeCount, dislikeButton == null ? likes + reel.dislikeCount : likes);
                    setCountText(cardHolder.dislikeCountView, reel.dislikeCount);
                    setCountText(cardHolder.commentCountView, reel.commentCount);
                    setCountText(cardHolder.shareCountView, reel.shareCount);
                } catch (Exception ignored) {}
                View[] clickable = {cardHolder.itemView, cardHolder.imageView, cardHolder.playView, cardHolder.titleView,
                        cardHolder.dateView, cardHolder.urlView, cardHolder.likeLayout, cardHolder.likeButton,
                        cardHolder.dislikeLayout, cardHolder.dislikeButton, cardHolder.recommendLayout,
                        cardHolder.optionsButton, cardHolder.commentLayout, cardHolder.shareToButton};
                // All fourteen views share the reel listener. Long-click listeners are removed,
                // because a holder recycled from a news card would otherwise keep that card's
                // long-press actions.
                for (int i = 0; i < 14; i++) {
                    View view = clickable[i];
                    if (view != null) {
                        try {
                            view.setOnClickListener(listener);
                            view.setOnLongClickListener(null);
                            view.setLongClickable(false);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
    }

    /**
     * Records a view, opens a share dialog with the title, the report reason and the share URL,
     * then reports the item and saves it with flag 7. If the dialog throws, the report and the
     * save are skipped.
     */
    public final void reportNews(News news) {
        Context context = this.context;
        try {
            LocaleUtils2.recordNewsView(context, news);
        } catch (Exception e) {}
        String txt_rapport = news.getTitle() + " , " + context.getString(R.string.report_reason_text) + " : " + news.getShareUrl(context) + " ";
        try {
            DialogUtil.showDialog(context, news, context.getResources().getString(R.string.share_via), txt_rapport);
            UserActionsApi.reportNews(context, news.getId());
            News.saveNewsWithFlag(context, news, 7);
        } catch (Exception e2) {}
    }

    /**
     * The post URL plus a trailing space is sent as both subject and text through a chooser. The
     * share is logged only when starting the chooser does not throw.
     */
    public final void shareContent(UserContent content) {
        Context context = this.context;
        String text = content.getPostUrl().concat(" ");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", text);
            intent.putExtra("android.intent.extra.TEXT", text);
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_chooser_title)));
            UserActionsApi.logShare(context, content.getId());
        } catch (Exception ignored) {}
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /** Reels use ids below -2e9 so they never collide with news or post ids. */
    @Override
    public final long getItemId(int position) {
        ArrayList items = this.items;
        int id;
        try {
            int reelId = ((News) items.get(position)).getAdValue();
            if (reelId > 0) return -2000000000L - reelId;
            int nid = ((News) items.get(position)).getId();
            id = nid == 0 ? ((News) items.get(position)).getContent().getId() : nid;
        } catch (Exception e) {
            return position;
        }
        return id;
    }

    /**
     * The row's own viewType is used as is, so every type placed in the list must have a case in
     * onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        return ((News) items.get(position)).getViewType();
    }

    /**
     * The scroll helper follows the adapter. It is removed from the previous RecyclerView and
     * added to the new one, and attaching the same view again returns early so the listener is
     * never registered twice.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        ScrollListenerHelper helper = this.scrollListener;
        RecyclerView attached = helper.attachedRecycler;
        if (recyclerView == attached) {
            return;
        }
        if (attached != null) {
            attached.removeOnScrollListener(helper);
        }
        helper.attachedRecycler = recyclerView;
        recyclerView.addOnScrollListener(helper);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String parts = "";
        ScrollListenerHelper helper = this.scrollListener;
        // When the scroll helper is attached, its pending work is flushed here; the ad sweep below
        // runs only when no RecyclerView is attached.
        if (helper.attachedRecycler != null) {
            helper.flushPendingExact();
        } else {
            // Every 8th bind, drop cached ads of rows far away from the current position
            List list = this.items;
            boolean compactPool = AdCacheManager.cacheEnabled;
            if (list != null && position % 8 == 0) {
                try {
                    int listSz = list.size();
                    for (int j = 0; j < listSz; j++) {
                        // The window is 14 rows when ad caching is on and 40 otherwise. Example:
                        // binding position 16 with caching on drops ads at positions below 2 and
                        // above 30.
                        if (Math.abs(j - position) > (AdCacheManager.cacheEnabled ? 14 : 40)) {
                            News jn = (News) list.get(j);
                            if (jn != null && AdCacheManager.isAdObject(jn.currentObject)) {
                                AdCacheManager.dropNews(jn, "drop_other");
                            }
                        }
                    }
                } catch (Exception ignore) {}
            }
        }
        News n = (News) this.items.get(position);
        if (n != null) {
            int t0 = n.getViewType();
            // Ad rows (101 to 104) and the sponsored card (88) are hidden when ads are disabled,
            // and binding stops there, so none of the sections below run for them.
            if (t0 == 101 || t0 == 102 || t0 == 103 || t0 == 104 || t0 == 88) {
                View adItemView = holder.itemView;
                boolean v = LocaleUtils2.adsEnabled(this.context);
                AdViewBinder.setVisible(adItemView, v);
                if (!v) return;
            }
        }
        // Highlight row
        try {
            View chKer = holder.itemView.findViewById(R.id.ch_ker);
            if (chKer != null) {
                // The title is bold and both parts are HTML-escaped before Html.fromHtml, so
                // markup in the data shows as text. The count shows only when positive, and the
                // icon uses the avatar placeholder for loading and errors.
                if (n != null && n.getHighlightText() != null && !n.getHighlightText().isEmpty()) {
                    chKer.setVisibility(View.VISIBLE);
                    String name;
                    if (n.getHighlightTitle() == null) {
                        name = "";
                    } else {
                        name = n.getHighlightTitle().trim();
                    }
                    ((TextView) chKer.findViewById(R.id.highlight_text))
                            .setText(Html.fromHtml(new StringBuilder()
                            .append(name.isEmpty() ? "" : "<b>" + TextUtils.htmlEncode(name) + "</b>  ")
                            .append(TextUtils.htmlEncode(n.getHighlightText())).toString()));
                    TextView chDate = (TextView) chKer.findViewById(R.id.ch_date);
                    chDate.setText(n.getHighlightCount() > 0 ? LocaleUtils2.formatCount(Integer.valueOf(n.getHighlightCount())) : "");
                    chDate.setVisibility(n.getHighlightCount() > 0 ? 0 : 8);
                    ImageView chic = (ImageView) chKer.findViewById(R.id.chic);
                    com.bumptech.glide.Glide.with(this.context)
                            .load(n.getHighlightIcon())
                            .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)).error(R.drawable.ic_avatar_placeholder))
                            .into(chic);
                    chKer.setOnClickListener(new FeedItemClickListener(NewsFeedAdapter.this, n, 2));
                } else {
                    chKer.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {}

        // Interest pill + social row
        Context context = this.context;
        View itemView = holder.itemView;
        try {
            View pill = itemView.findViewById(R.id.pill);
            if (pill != null) {
                String reasonType;
                if (n == null) {
                    reasonType = "";
                } else {
                    reasonType = n.getSuperPlace();
                }
                ArrayList peers = n == null ? new ArrayList<>() : n.getRelated();
                TextView txt = (TextView) pill.findViewById(R.id.txt_2);
                String city;
                if (n != null && !n.getSuperLabel().isEmpty()) {
                    city = City.stripTrailingDash(n.getSuperLabel());
                } else {
                    city = "";
                }
                // The flags read getSuperPlace: hasCity is set for "interest" and hasInterest for
                // "following", each only with a non-empty label. The others show the pill for
                // "near" or "region" with a city, or for "near" with a distance text.
                boolean hasCity = reasonType.equals("interest") && n != null && !n.getSuperLabel().isEmpty();
                String distKm;
                if (n == null) {
                    distKm = "";
                } else {
                    distKm = n.getSuperReason();
                }
                boolean hasInterest = reasonType.equals("following") && n != null && !n.getSuperLabel().isEmpty();
                boolean show = hasInterest
                        || hasCity
                        || (!city.isEmpty() && (reasonType.equals("near") || reasonType.equals("region")))
                        || (!distKm.isEmpty() && reasonType.equals("near"));
                // Text priority: "following" first. Then a raw distance text for "near". Then the
                // interest label. Last, the near or region string with the city.
                if (hasInterest) {
                    txt.setText(context.getString(R.string.pill_following, n.getSuperLabel()));
                } else if (!hasCity && !distKm.isEmpty() && reasonType.equals("near")) {
                    txt.setText(distKm);
                } else if (hasCity) {
                    txt.setText(context.getString(R.string.pill_interest, n.getSuperLabel()));
                } else if (show) {
                    String pillText = context.getString(reasonType.equals("near") ? R.string.pill_near : R.string.pill_region, city);
                    // Example: 10 km with unit system 4 or 5 shows "· 6 mi", since 10 * 0.621
                    // rounds to 6. A 1 km distance still shows at least 1 mi. Other unit systems
                    // show the kilometre value.
                    if (reasonType.equals("near") && n.getSuperKm() > 0) {
                        int uc = LocaleUtils2.getUnitSystem(context);
                        boolean mi = uc == 5 || uc == 4;
                        int d = mi ? Math.max(1, Math.round(n.getSuperKm() * 0.621F)) : n.getSuperKm();
                        pillText = new StringBuilder().append(pillText).append(" \u00b7 ").append(d)
                                .append(mi ? "\u00a0mi" : "\u00a0km").toString();
                    }
                    txt.setText(pillText);
                }
                if (show) {
                    String topicKey = n.getSuperKind();
                    int ic = R.drawable.ic_pill_interest;
                    // Icons: "following" uses the newspaper icon for kind "s" and the pin for "c",
                    // and keeps the interest icon otherwise. "interest" keeps the interest icon,
                    // and every other shown reason uses the pin.
                    if (hasInterest) {
                        if ("s".equals(topicKey)) {
                            ic = R.drawable.core_ic_newspaper;
                        } else if ("c".equals(topicKey)) {
                            ic = R.drawable.ic_location_pin;
                        }
                    } else if (!hasCity) {
                        ic = R.drawable.ic_location_pin;
                    }
                    txt.setCompoundDrawablesRelativeWithIntrinsicBounds(ic, 0, 0, 0);
                    txt.setCompoundDrawableTintList(ColorStateList.valueOf(context.getColor(R.color.brand_accent)));
                }
                txt.setVisibility(show ? 0 : 8);
                if (hasInterest) {
                    txt.setSingleLine(true);
                    txt.setEllipsize(TextUtils.TruncateAt.END);
                }

                TextView statsText = (TextView) pill.findViewById(R.id.stats_text);
                if (statsText != null && n != null) {
                    // Reader counts below 20 are not shown. Example for the stance share: 3 agree
                    // and 1 disagree out of a stance total of at least 5 gives 75. When both parts
                    // exist they are joined with " · ".
                    if (n.getSuperClusterCount() >= 20) {
                        parts = context.getResources().getQuantityString(R.plurals.readers_nearby, n.getSuperClusterCount(),
                                LocaleUtils2.formatCount(Integer.valueOf(n.getSuperClusterCount())));
                    }
                    int votes = n.getStanceAgree() + n.getStanceDisagree();
                    if (n.getSfStanceTotal() >= 5 && votes > 0) {
                        String reactions = context.getString(R.string.stance_agree_share, Integer.valueOf(Math.round(n.getStanceAgree() * 100.0F / votes)));
                        parts = !parts.isEmpty() ? parts + " \u00b7 " + reactions : reactions;
                    }
                    statsText.setText(parts);
                    statsText.setVisibility(parts.isEmpty() ? 8 : 0);
                }
                View peerRow = pill.findViewById(R.id.peer_row);
                boolean empty = peers.isEmpty();
                if (!empty) {
                    Object[] countArgs = new Object[1];
                    // The total counts this story plus its peers and never drops below that.
                    // Example: 2 peers with a reported total of 0 show 3. The avatars come from
                    // this story first and then the peers, at most three, and any without a photo
                    // are hidden.
                    int total = Math.max(n.getPeerTotal(), peers.size() + 1);
                    TextView countView = (TextView) peerRow.findViewById(R.id.count_view_3);
                    Resources resources = context.getResources();
                    countArgs[0] = total;
                    countView.setText(resources.getQuantityString(R.plurals.similar_stories_count, total, countArgs));
                    int[] avatarIds = {R.id.peer_avatar_1, R.id.peer_avatar_2, R.id.peer_avatar_3};
                    ArrayList shown = new ArrayList<>();
                    shown.add(n);
                    shown.addAll(peers);
                    for (int i = 0; i < 3; i++) {
                        ImageView pa = (ImageView) peerRow.findViewById(avatarIds[i]);
                        String url;
                        if (i < shown.size() && ((News) shown.get(i)).getUser() != null) {
                            url = ((News) shown.get(i)).getUser().getPhoto();
                        } else {
                            url = null;
                        }
                        if (url != null && !url.isEmpty()) {
                            pa.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(context).load(url)
                                    .apply(new RequestOptions().placeholder(R.drawable.core_ic_source_placeholder)).into(pa);
                        } else {
                            pa.setVisibility(View.GONE);
                        }
                    }
                    peerRow.setOnClickListener(new LikersClickListener(context, n, 0));
                }
                peerRow.setVisibility(!empty ? 0 : 8);
                // Folds when there is nothing to show
                pill.setVisibility(!show && empty && parts.isEmpty() ? 8 : 0);
            }
        } catch (Exception ignore) {}

        if(holder instanceof CommentsHolder) {
            RecyclerView.ViewHolder commentsHolder = (CommentsHolder) holder;
            // The count plural takes two arguments: the comment total and the time since the
            // content. The comment list is emptied before the related items are added, so a
            // recycled row never stacks old comments.
            Object[] countArgs = new Object[2];
            Context commentsContext = this.context;
            View view = commentsHolder.itemView;
            try {
                String time = InterstitialAdManager.formatTimeAgo(Long.parseLong(n.getTempsContent()), commentsContext, Boolean.FALSE);
                TextView countView = (TextView) view.findViewById(R.id.count_view);
                Resources resources = commentsContext.getResources();
                int count = n.getTtComments();
                countArgs[0] = n.getTtComments();
                countArgs[1] = time;
                countView.setText(resources.getQuantityString(R.plurals.new_comments_count, count, countArgs));
                LinearLayout newsEachCommentList = (LinearLayout) view.findViewById(R.id.news_each_comment_list);
                newsEachCommentList.removeAllViews();
                ArrayList comments = n.getRelated();
                int size = comments.size();
                for (int i = 0; i < size; i++) {
                    News ne = (News) comments.get(i);
                    newsEachCommentList.addView(NewsUtils.createCommentView(commentsContext, newsEachCommentList, ne, new NewsItemClickListener(commentsContext, ne)));
                }
            } catch (Exception e) {
            }
        }

        // Tag news rows with their id for the impression tracker started on attach
        try {
            // Only types 1 to 4 with a positive id get their id; all others get 0.
            // onViewAttachedToWindow starts an impression timer only for a tag above 0, and this
            // tag is set during bind, before the row is attached.
            holder.itemView.setTag(R.id.tag_news_id,
                    Integer.valueOf(n != null && n.getViewType() >= 1 && n.getViewType() <= 4 && n.getId() > 0 ? n.getId() : 0));
        } catch (Exception ignore) {}

        int type;
        if (n != null) {
            type = n.getViewType();
        } else {
            type = 0;
        }
        // Dispatch by view type. Types 1 to 6 and 55 use the news card, 7 the video card and 101
        // to 104 bindAdItem, and most other types call their holder's static bind helper.
        if(type > 0 && type <= 6 || type == 55) {
            bindNewsCard(holder, n);
        } else if(type == 7) {
            bindVideoCard(holder, n);
        } else if(type == 66) {
            int holderType = ImageButtonHolder.TYPE;
            ImageButtonHolder imageButtonHolder = ((ImageButtonHolder) holder);
            NavigationClickListener onClickListener = new NavigationClickListener(this, 0);
            // Type 66 is collapsed to zero size and hidden, yet its three views still get the
            // navigation listener.
            imageButtonHolder.itemView.setVisibility(View.GONE);
            if (imageButtonHolder.itemView.getLayoutParams() != null) {
                imageButtonHolder.itemView.getLayoutParams().width = 0;
                imageButtonHolder.itemView.getLayoutParams().height = 0;
            }
            imageButtonHolder.container.setOnClickListener(onClickListener);
            imageButtonHolder.closeButton.setOnClickListener(onClickListener);
            imageButtonHolder.messageView.setOnClickListener(onClickListener);
        } else if(type != 101 && type != 102 && type != 103 && type != 104) {
            if(type == 11 || type == 16 || type == 20) {
                NewsViewHolder.bind(this, holder, n);
            } else if(type == 12) {
                NewsViewHolder2.bind(this, holder, n);
            } else if(type == 13) {
                int holderType = WeatherDetailViewHolder.TYPE;
                WeatherDetailViewHolder weatherHolder = (WeatherDetailViewHolder) holder;
                Weather weather = n.getLocal().getWeather();
                Context weatherContext = this.context;
                com.bumptech.glide.RequestBuilder iconRequest = com.bumptech.glide.Glide.with(weatherContext).load(weather.getIcon());
                ImageView iconView = weatherHolder.iconView;
                RecyclerView forecastList = weatherHolder.forecastList;
                TextView feelsLikeView = weatherHolder.feelsLikeView;
                TextView temperatureView = weatherHolder.temperatureView;
                View alertLayout = weatherHolder.alertLayout;
                iconRequest.into(iconView);
                try {
                    com.bumptech.glide.Glide.with(weatherContext).load(weather.getBigIcon()).into(weatherHolder.sourceImageView);
                } catch (Exception ignore) {}
                try {
                    // Time formats 21 and 31 use a 12-hour clock with AM/PM; any other value uses
                    // a 24-hour clock.
                    weatherHolder.dateView.setText(LocaleUtils2.getTimeFormat(weatherContext) != 21 && LocaleUtils2.getTimeFormat(weatherContext) != 31
                            ? new SimpleDateFormat("EEE, d MMM yyyy, HH:mm")
                            .format(Calendar.getInstance().getTime())
                            : new SimpleDateFormat("EEE, d MMM yyyy, hh:mm a")
                            .format(Calendar.getInstance().getTime()));
                } catch (Exception ignore) {}
                try {
                    // A numeric temperature is rounded, so "21.6" shows "22°". Text that does not
                    // parse is shown as it is, with the degree sign added.
                    temperatureView.setText(Math.round(Float.parseFloat(weather.getTemperature())) + "\u00b0");
                } catch (Exception e) {
                    temperatureView.setText(weather.getTemperature() + "\u00b0");
                }
                try {
                    feelsLikeView.setText(Math.round(Float.parseFloat(weather.getTemperatureLike())) + "\u00b0");
                } catch (Exception e) {
                    feelsLikeView.setText(weather.getTemperatureLike() + "\u00b0");
                }
                weatherHolder.locationView.setText(weather.getCity().getName() + " - " + weather.getCity().getCountryLongName());
                weatherHolder.sunriseView.setText(WeatherDetailViewHolder.formatTime(weather.getSunrise()));
                weatherHolder.sunsetView.setText(WeatherDetailViewHolder.formatTime(weather.getSunset()));
                try {
                    weatherHolder.sourceSubtitleView.setText(weather.getSummary());
                } catch (Exception ignore) {}
                try {
                    weatherHolder.sourceNameView.setText(weather.getLongSummary());
                } catch (Exception ignore) {}
                // The alert block shows only when an event is present, is not the literal string
                // "null" and is not empty.
                if (weather.getWeatherAlert() != null && weather.getWeatherAlert().getEvent() != null) {
                    if (!weather.getWeatherAlert().getEvent().equals("null") && !weather.getWeatherAlert().getEvent().isEmpty()) {
                        alertLayout.setVisibility(View.VISIBLE);
                        try {
                            // Example: "a\nb\n\nc" becomes "a b\n\nc", so wrapped lines join while
                            // paragraphs stay apart. Runs of spaces collapse to one. The alert
                            // starts collapsed, and tapping the block toggles it.
                            weatherHolder.alertTitleView.setText(weather.getWeatherAlert().getEvent());
                            // Single line breaks become spaces, paragraph breaks stay
                            String description = weather.getWeatherAlert().getDescription().replaceAll("(?<!\\n)\\n(?!\\n)", " ")
                                    .replaceAll(" {2,}", " ").trim();
                            weatherHolder.alertTextView.setText(description);
                            WeatherDetailViewHolder.setAlertExpanded(weatherHolder, false);
                            alertLayout.setOnClickListener(new WeatherToggleListener(weatherHolder, 5));
                            weatherHolder.alertStartView.setText(weatherContext.getResources().getString(R.string.weather_alert_from) + " "
                                    + AppSettings.formatDateTime(weatherContext, Long.valueOf(Long.parseLong(weather.getWeatherAlert().getStartDate()))));
                            weatherHolder.alertEndView.setText(weatherContext.getResources().getString(R.string.weather_alert_until) + " "
                                    + AppSettings.formatDateTime(weatherContext, Long.valueOf(Long.parseLong(weather.getWeatherAlert().getEndDate()))));
                        } catch (Exception ignore) {}
                    } else {
                        alertLayout.setVisibility(View.GONE);
                    }
                } else {
                    alertLayout.setVisibility(View.GONE);
                }
                try {
                    // Each daily forecast is wrapped in a City inside a type 14 News row and shown
                    // by a nested NewsFeedAdapter in a horizontal list, so each day goes through
                    // WeatherViewHolder.bindWeather.
                    ArrayList forecast = new ArrayList<>();
                    for (int i = 0; i < weather.getDaily().size(); i++) {
                        City forecastCity = new City();
                        forecastCity.setWeather((Weather) weather.getDaily().get(i));
                        News forecastItem = new News();
                        forecastItem.setViewType(14);
                        forecastItem.setLocal(forecastCity);
                        forecast.add(forecastItem);
                    }
                    forecastList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                    Context adapterContext = this.context;
                    forecastList.setAdapter(new NewsFeedAdapter(adapterContext, forecast, 0, null));
                } catch (Exception ignore) {}
            } else if(type == 14 || type == 21) {
                WeatherViewHolder.bindWeather(this, holder, n);
            } else if(type == 15) {
                int holderType = PlusViewHolder.DEFAULT_TYPE;
                PlusViewHolder listHolder = (PlusViewHolder) holder;
                try {
                    ArrayList persons = (ArrayList) n.getRelated();
                    LinearLayoutManager manager = new LinearLayoutManager(this.context, 0, false);
                    listHolder.recyclerView.setLayoutManager(manager);
                    Context adapterContext = this.context;
                    // The person list adapter also gets this adapter and the row position, so it
                    // can refer back to the row it sits in.
                    PersonListAdapter personAdapter = new PersonListAdapter();
                    personAdapter.items = persons;
                    personAdapter.context = adapterContext;
                    personAdapter.parentAdapter = this;
                    personAdapter.position = position;
                    listHolder.recyclerView.setAdapter(personAdapter);
                } catch (Exception ignore) {}
            } else if(type == 17) {
                NewsViewHolder8.bind(this, holder, n);
            } else if(type == 18) {
                UserRowHolder.bind(this, holder, n);
            } else if(type == 19) {
                UserProfileHolder.bindUser(this, holder, n);
            } else if(type == 22) {
                int holderType = PlusViewHolder.DEFAULT_TYPE;
                RecyclerView plusList = ((PlusViewHolder) holder).recyclerView;
                try {
                    ArrayList plusItems = (ArrayList) n.getRelated();
                    plusList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                    Context adapterContext = this.context;
                    plusList.setAdapter(new PlusListAdapter(adapterContext, plusItems));
                } catch (Exception ignore) {}
            } else if(type == 2020) {
                int holderType = DualActionViewHolder.TYPE_DEFAULT;
                DualActionViewHolder dualHolder = (DualActionViewHolder) holder;
                View primaryButton = dualHolder.primaryButton;
                View secondaryButton = dualHolder.secondaryButton;
                OkHttpClient client = LocaleUtils2.httpClient;
                int variant = n.getWarningBlockType();
                Context styleContext = this.context;
                SuggestionStyle style;
                // Block type 1 uses style variant 1 and shows only the primary button. Any other
                // value uses variant 2 and the secondary button. The primary button's listener is
                // given the row position.
                if (variant == 1) {
                    style = SuggestionStyle.forVariant(styleContext, 1);
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                } else {
                    style = SuggestionStyle.forVariant(styleContext, 2);
                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.GONE);
                }
                try {
                    dualHolder.titleView.setText(style.title);
                } catch (Exception ignore) {}
                try {
                    dualHolder.subtitleView.setText(style.text);
                } catch (Exception ignore) {}
                try {
                    dualHolder.container.setBackgroundColor(style.color);
                } catch (Exception ignore) {}
                primaryButton.setOnClickListener(new SuggestionClickListener(this, position));
                secondaryButton.setOnClickListener(new NavigationClickListener(this, 6));
            } else if(type == 2021) {
                SuggestionsViewHolder.bind(this, holder);
            } else if(type == 2022) {
                ForYouViewHolder.bind(this, holder, n, this.items);
            } else if(type == 2023) {
                ChannelViewHolder.bind(this, holder, n);
            } else if(type == 2024) {
                // A placeholder row binds nothing; its inflated layout is shown as it is.
                int holderType = PlaceholderViewHolder.DEFAULT_VALUE;
                PlaceholderViewHolder placeholderHolder = (PlaceholderViewHolder) holder;
            } else if(type == 2025) {
                JoinNewsViewHolder.bind(this, holder, n, this.items);
            } else if(type == 2026) {
                PromoViewHolder.bind(this, holder, n);
            } else if(type == 2027) {
                RecommendationViewHolder.bind(this, holder, n, this.items);
            } else if(type == 2028) {
                ((FooterViewHolder) holder).bind(this.context);
            } else if(type == 2030) {
                SuggestedUsersViewHolder.bind(this, holder);
            } else if(type == 2031) {
                RailsViewHolder.bind(this, holder, n);
            } else if(type == 2041) {
                NewsViewHolder4.bind(this, holder, n);
            } else if(type == 2042) {
                TopicsViewHolder.bind(holder, n);
            } else if(type == 2043) {
                FeedRowBinders.bindSectionHeader(holder, n);
            } else if(type == 2044) {
                FeedRowBinders.bindRankedRow(this, holder, n, this.items, position);
            } else if(type == 2045) {
                FeedRowBinders.bindAlertRow(this, holder, n, this.items, position);
            } else if(type == 2046) {
                FeedRowBinders.bindTimelineRow(this, holder, n, this.items, position);
            } else if(type == 2047) {
                CityCardViewHolder.bindCityCards(this, holder, n, this.items);
            } else if(type == 2048) {
                FollowRingViewHolder.bind(holder, n);
            } else if(type == 2032) {
                DebateViewHolder.bind(this, holder, n);
            } else if(type == 2049) {
                ReelsRailViewHolder.showRail(holder);
            } else if(type == 2050 || type == 2051) {
                bindReelCard(holder, n);
            } else if(type == 77) {
                LabelCardViewHolder.bind(this, holder, n);
            } else if(type == 88) {
                SponsoredCardViewHolder.bind(this, holder, n);
            }
        } else {
            bindAdItem(holder, n, position, type);
        }
    }

    /**
     * Each view type maps to one layout and one holder class. Holders whose fields are filled here
     * have their views found once at creation, so binding skips those lookups. An unlisted type
     * returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case 1: {
                OkHttpClient client = LocaleUtils2.httpClient;
                // The remote config flag "new_for_you2" set to "yes" switches both type 1 and type
                // 2022 to their newer layouts.
                if (RemoteConfig.getString(context, "new_for_you2", "").equals("yes")) {
                    view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_22, parent, false);
                    return new NewsCardViewHolder(view);
                }
                view = layoutInflater.inflate(R.layout.news_adapter_layout_3, parent, false);
                return new NewsCardViewHolder(view);
            }
            case 2:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_2, parent, false);
                return new NewsCardViewHolder(view);
            case 3:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_2, parent, false);
                return new NewsCardViewHolder(view);
            case 4:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_2, parent, false);
                return new NewsCardViewHolder(view);
            case 5:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_13, parent, false);
                return new NewsCardViewHolder(view);
            case 6:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_20, parent, false);
                return new NewsCardViewHolder(view);
            // The video card holder is filled here field by field from the layout; bindVideoCard
            // relies on each of these being set.
            case 7: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_19, parent, false);
                VideoCardViewHolder videoCardViewHolder = new VideoCardViewHolder(view);
                videoCardViewHolder.likesList = (RecyclerView) view.findViewById(R.id.likes_list);
                videoCardViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_6);
                videoCardViewHolder.sourceView = (TextView) view.findViewById(R.id.source_view);
                videoCardViewHolder.imageView = (ImageView) view.findViewById(R.id.image_view_5);
                videoCardViewHolder.fullPageButton = (ImageButton) view.findViewById(R.id.full_page_button);
                videoCardViewHolder.urlView = (TextView) view.findViewById(R.id.url_view);
                videoCardViewHolder.dateView = (TextView) view.findViewById(R.id.date_view_2);
                videoCardViewHolder.descriptionLayout = view.findViewById(R.id.description_layout);
                videoCardViewHolder.descriptionView = (TextView) view.findViewById(R.id.description_view);
                videoCardViewHolder.actorAvatarView = (ImageView) view.findViewById(R.id.user_avatar);
                videoCardViewHolder.actorLabelView = (TextView) view.findViewById(R.id.user_name);
                videoCardViewHolder.activityDateView = (TextView) view.findViewById(R.id.activity_date_view);
                videoCardViewHolder.separatorView = view.findViewById(R.id.separator_view);
                videoCardViewHolder.likeCountView = (TextView) view.findViewById(R.id.like_count_view);
                videoCardViewHolder.commentCountView = (TextView) view.findViewById(R.id.comment_count_view);
                videoCardViewHolder.shareCountView = (TextView) view.findViewById(R.id.share_count_view);
                videoCardViewHolder.likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
                videoCardViewHolder.recommendLayout = (LinearLayout) view.findViewById(R.id.recommend_layout);
                videoCardViewHolder.commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
                videoCardViewHolder.likeButton = (ImageButton) view.findViewById(R.id.like_button);
                videoCardViewHolder.dislikeButton = (ImageButton) view.findViewById(R.id.dislike_button);
                videoCardViewHolder.dislikeCountView = (TextView) view.findViewById(R.id.dislike_count_view);
                videoCardViewHolder.dislikeLayout = view.findViewById(R.id.dislike_layout);
                videoCardViewHolder.optionsButton = (ImageButton) view.findViewById(R.id.options_button);
                videoCardViewHolder.shareToButton = (ImageButton) view.findViewById(R.id.share_to_button);
                videoCardViewHolder.bottomPatch = view.findViewById(R.id.bottom_patch);
                videoCardViewHolder.playView = (ImageView) view.findViewById(R.id.play_view);
                videoCardViewHolder.faviconLayout = view.findViewById(R.id.favicon_layout);
                videoCardViewHolder.photoLayout = view.findViewById(R.id.photo_layout);
                videoCardViewHolder.authorImageView = (ImageView) view.findViewById(R.id.author_image_view);
                videoCardViewHolder.authorImageView = (ImageView) view.findViewById(R.id.author_image_view);
                videoCardViewHolder.verifiedView = (ImageView) view.findViewById(R.id.verified_icon);
                videoCardViewHolder.threeDotButton = (ImageButton) view.findViewById(R.id.three_dot_button);
                videoCardViewHolder.bottomBar = view.findViewById(R.id.bottom_bar);
                videoCardViewHolder.likesHeader = view.findViewById(R.id.likes_header);
                videoCardViewHolder.likesTitleView = (TextView) view.findViewById(R.id.likes_title_view);
                return videoCardViewHolder;
            }
            case 11:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_41, parent, false);
                return new NewsViewHolder(view);
            case 12: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_42, parent, false);
                NewsViewHolder2 newsViewHolder2 = new NewsViewHolder2(view);
                newsViewHolder2.authorName = (TextView) view.findViewById(R.id.author_view);
                newsViewHolder2.avatarImage = (ImageView) view.findViewById(R.id.user_avatar);
                newsViewHolder2.titleText = (TextView) view.findViewById(R.id.title_view);
                newsViewHolder2.subtitleText = (TextView) view.findViewById(R.id.subtitle_view);
                newsViewHolder2.thumbnailImage = (ImageView) view.findViewById(R.id.image_view_4);
                newsViewHolder2.sourceText = (TextView) view.findViewById(R.id.url_view);
                newsViewHolder2.accentBar = view.findViewById(R.id.separator_view);
                newsViewHolder2.playOverlay = view.findViewById(R.id.image_layout);
                newsViewHolder2.shareView = view.findViewById(R.id.like_layout);
                newsViewHolder2.likeCountText = (TextView) view.findViewById(R.id.reaction_view);
                newsViewHolder2.commentCountText = (TextView) view.findViewById(R.id.reaction_text_view);
                newsViewHolder2.saveButton = (ImageButton) view.findViewById(R.id.like_button);
                newsViewHolder2.viewCountText = (TextView) view.findViewById(R.id.interest_text_view);
                newsViewHolder2.bodyView = view.findViewById(R.id.description_layout);
                newsViewHolder2.captionText = (TextView) view.findViewById(R.id.description_view);
                newsViewHolder2.dateText = (TextView) view.findViewById(R.id.date_view_2);
                newsViewHolder2.openView = (ImageButton) view.findViewById(R.id.full_page_button);
                newsViewHolder2.badgeView = view.findViewById(R.id.sensitive_layout);
                newsViewHolder2.footerLayout = (LinearLayout) view.findViewById(R.id.recommend_layout);
                newsViewHolder2.spotlightLayout = (RelativeLayout) view.findViewById(R.id.top_bar);
                newsViewHolder2.spotlightImage = (ImageView) view.findViewById(R.id.author_image_view_2);
                newsViewHolder2.spotlightText = (TextView) view.findViewById(R.id.user_name);
                newsViewHolder2.spotlightTime = (TextView) view.findViewById(R.id.activity_date_view);
                newsViewHolder2.sourceLayout = (LinearLayout) view.findViewById(R.id.follow_layout);
                newsViewHolder2.menuButton = (ImageButton) view.findViewById(R.id.share_to_button);
                newsViewHolder2.actionView = (ImageButton) view.findViewById(R.id.options_button);
                newsViewHolder2.playIcon = (ImageView) view.findViewById(R.id.play_button);
                newsViewHolder2.mediaImage = (ImageView) view.findViewById(R.id.play_view);
                newsViewHolder2.backButton = view.findViewById(R.id.favicon_layout);
                newsViewHolder2.overflowView = view.findViewById(R.id.app_card);
                newsViewHolder2.closeButton = (ImageButton) view.findViewById(R.id.three_dot_button);
                newsViewHolder2.liveIcon = (ImageView) view.findViewById(R.id.verified_icon);
                newsViewHolder2.actionButton = (Button) view.findViewById(R.id.install_button);
                newsViewHolder2.categoryView = view.findViewById(R.id.review_layout);
                newsViewHolder2.channelLayout = (LinearLayout) view.findViewById(R.id.subscribe_container);
                newsViewHolder2.categoryText = (TextView) view.findViewById(R.id.reported_status_view);
                newsViewHolder2.dividerView = view.findViewById(R.id.content_layout_2);
                return newsViewHolder2;
            }
            case 13: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_46, parent, false);
                WeatherDetailViewHolder weatherDetailViewHolder = new WeatherDetailViewHolder(view);
                weatherDetailViewHolder.iconView = (ImageView) view.findViewById(R.id.widget_icon);
                weatherDetailViewHolder.temperatureView = (TextView) view.findViewById(R.id.widget_title);
                weatherDetailViewHolder.locationView = (TextView) view.findViewById(R.id.widget_value);
                weatherDetailViewHolder.sunriseView = (TextView) view.findViewById(R.id.widget_description);
                weatherDetailViewHolder.sunsetView = (TextView) view.findViewById(R.id.sunset_view);
                weatherDetailViewHolder.feelsLikeView = (TextView) view.findViewById(R.id.feels_like_view);
                weatherDetailViewHolder.alertTitleView = (TextView) view.findViewById(R.id.alert_title_view);
                weatherDetailViewHolder.alertTextView = (TextView) view.findViewById(R.id.alert_text_view);
                weatherDetailViewHolder.alertLayout = view.findViewById(R.id.alert_layout);
                weatherDetailViewHolder.alertStartView = (TextView) view.findViewById(R.id.alert_start_view);
                weatherDetailViewHolder.alertEndView = (TextView) view.findViewById(R.id.alert_end_view);
                weatherDetailViewHolder.dateView = (TextView) view.findViewById(R.id.date_view);
                weatherDetailViewHolder.forecastList = (RecyclerView) view.findViewById(R.id.forecast_list);
                weatherDetailViewHolder.sourceImageView = (ImageView) view.findViewById(R.id.source_image_view);
                weatherDetailViewHolder.sourceNameView = (TextView) view.findViewById(R.id.source_name_view);
                weatherDetailViewHolder.sourceSubtitleView = (TextView) view.findViewById(R.id.source_subtitle_view);
                weatherDetailViewHolder.menuView = (TextView) view.findViewById(R.id.menu_view);
                return weatherDetailViewHolder;
            }
            case 14:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_50, parent, false);
                return new WeatherViewHolder(view);
            case 15: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_29, parent, false);
                PlusViewHolder horizontalListViewHolder = new PlusViewHolder(view);
                horizontalListViewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.list_3);
                LinearLayout headHorizontal = (LinearLayout) view.findViewById(R.id.head_horizontal);
                return horizontalListViewHolder;
            }
            case 16:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_43, parent, false);
                return new NewsViewHolder(view);
            case 17: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_7, parent, false);
                NewsViewHolder8 newsViewHolder8 = new NewsViewHolder8(view);
                newsViewHolder8.headlineView = (TextView) view.findViewById(R.id.user_name);
                newsViewHolder8.dateView = (TextView) view.findViewById(R.id.activity_date_view);
                newsViewHolder8.nameView = (TextView) view.findViewById(R.id.event_title_view);
                newsViewHolder8.followButton = (Button) view.findViewById(R.id.join_button);
                newsViewHolder8.avatarView = (ImageView) view.findViewById(R.id.author_image_view_2);
                newsViewHolder8.menuView = (ImageView) view.findViewById(R.id.user_avatar);
                newsViewHolder8.unfollowButton = (Button) view.findViewById(R.id.interest_button);
                newsViewHolder8.badgeView = (ImageView) view.findViewById(R.id.verified_icon);
                return newsViewHolder8;
            }
            case 18: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_10, parent, false);
                UserRowHolder userRowHolder = new UserRowHolder(view);
                userRowHolder.actorLabelView = (TextView) view.findViewById(R.id.user_name);
                userRowHolder.activityDateView = (TextView) view.findViewById(R.id.activity_date_view);
                userRowHolder.eventTitleView = (TextView) view.findViewById(R.id.event_title_view);
                userRowHolder.joinButton = (Button) view.findViewById(R.id.join_button_2);
                userRowHolder.authorImageView = (ImageView) view.findViewById(R.id.author_image_view_2);
                userRowHolder.faviconView = (ImageView) view.findViewById(R.id.user_avatar);
                userRowHolder.verifiedView = (ImageView) view.findViewById(R.id.verified_icon);
                return userRowHolder;
            }
            case 19: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_34, parent, false);
                UserProfileHolder userProfileHolder = new UserProfileHolder(view);
                userProfileHolder.nameText = (TextView) view.findViewById(R.id.user_name);
                userProfileHolder.photoImage = (ImageView) view.findViewById(R.id.user_avatar);
                userProfileHolder.cityText = (TextView) view.findViewById(R.id.city_view);
                userProfileHolder.followersCount = (TextView) view.findViewById(R.id.followers_view);
                userProfileHolder.followingCount = (TextView) view.findViewById(R.id.followings_view);
                userProfileHolder.karmaCount = (TextView) view.findViewById(R.id.all_follows_view);
                userProfileHolder.callButton = (ImageButton) view.findViewById(R.id.follow_button);
                userProfileHolder.followingRow = (LinearLayout) view.findViewById(R.id.followers_layout);
                userProfileHolder.messageButton = (ImageButton) view.findViewById(R.id.favorite_button_2);
                userProfileHolder.statusIcon = (ImageView) view.findViewById(R.id.cover_view);
                userProfileHolder.bioSection = (LinearLayout) view.findViewById(R.id.location_layout);
                userProfileHolder.groupsSection = (LinearLayout) view.findViewById(R.id.category_layout);
                userProfileHolder.followersList = (RecyclerView) view.findViewById(R.id.subcategories_list);
                userProfileHolder.verifyButton = (ImageButton) view.findViewById(R.id.note_button);
                userProfileHolder.badgeIcon = (ImageView) view.findViewById(R.id.verified_icon);
                userProfileHolder.avatarImage = (ImageView) view.findViewById(R.id.badge_view);
                userProfileHolder.followButton = (Button) view.findViewById(R.id.subscribe_button);
                userProfileHolder.relationText = (Button) view.findViewById(R.id.favorites_button);
                userProfileHolder.actionsRow = (LinearLayout) view.findViewById(R.id.buttons_layout);
                userProfileHolder.mutualRow = (LinearLayout) view.findViewById(R.id.rss_section);
                userProfileHolder.mutualFriendsList = (RecyclerView) view.findViewById(R.id.rss_list);
                userProfileHolder.seeAllButton = (TextView) view.findViewById(R.id.about_view);
                userProfileHolder.friendsSection = (LinearLayout) view.findViewById(R.id.call_layout);
                userProfileHolder.friendsList = (RecyclerView) view.findViewById(R.id.social_list);
                userProfileHolder.bioText = (TextView) view.findViewById(R.id.bio_view);
                userProfileHolder.backButton = (ImageButton) view.findViewById(R.id.delete_button_2);
                userProfileHolder.headerView = view.findViewById(R.id.rss_layout);
                userProfileHolder.moreFriendsButton = (ImageButton) view.findViewById(R.id.clone_button);
                return userProfileHolder;
            }
            case 20:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_33, parent, false);
                return new NewsViewHolder(view);
            case 21:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_49, parent, false);
                return new WeatherViewHolder(view);
            case 22: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_28, parent, false);
                PlusViewHolder plusViewHolder = new PlusViewHolder(view);
                plusViewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.list);
                LinearLayout headHoriz = (LinearLayout) view.findViewById(R.id.head_horizontal);
                return plusViewHolder;
            }
            case 55:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_23, parent, false);
                return new NewsCardViewHolder(view);
            case 66: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_24, parent, false);
                ImageButtonHolder imageButtonHolder = new ImageButtonHolder(view);
                imageButtonHolder.container = view.findViewById(R.id.root_view_2);
                imageButtonHolder.closeButton = (ImageButton) view.findViewById(R.id.close_button_5);
                imageButtonHolder.messageView = (TextView) view.findViewById(R.id.message_view);
                return imageButtonHolder;
            }
            case 77: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_25, parent, false);
                LabelCardViewHolder labelCardViewHolder = new LabelCardViewHolder(view);
                labelCardViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_3);
                labelCardViewHolder.closeButton = (ImageButton) view.findViewById(R.id.close_button_3);
                labelCardViewHolder.countView = (TextView) view.findViewById(R.id.count_view_2);
                return labelCardViewHolder;
            }
            case 88: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_12, parent, false);
                SponsoredCardViewHolder sponsoredCardViewHolder = new SponsoredCardViewHolder(view);
                sponsoredCardViewHolder.imageView = (ImageView) view.findViewById(R.id.image_view_3);
                sponsoredCardViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_2);
                sponsoredCardViewHolder.textView = (TextView) view.findViewById(R.id.text_view_2);
                sponsoredCardViewHolder.container = view.findViewById(R.id.root_view_2);
                sponsoredCardViewHolder.actionView = (TextView) view.findViewById(R.id.action_view);
                return sponsoredCardViewHolder;
            }
            // All four ad view types share one layout and holder. bindAdItem fills the holder's
            // container with whatever ad view it builds.
            case 101:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_4, parent, false);
                return new SectionViewHolder(view);
            case 102:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_4, parent, false);
                return new SectionViewHolder(view);
            case 103:
            case 104:
                view = layoutInflater.inflate(R.layout.news_adapter_layout_4, parent, false);
                return new SectionViewHolder(view);
            case 2020: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_45, parent, false);
                DualActionViewHolder dualActionViewHolder = new DualActionViewHolder(view);
                dualActionViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_8);
                dualActionViewHolder.subtitleView = (TextView) view.findViewById(R.id.text_view_3);
                dualActionViewHolder.container = (RelativeLayout) view.findViewById(R.id.root_view_2);
                dualActionViewHolder.primaryButton = (Button) view.findViewById(R.id.primary_button);
                dualActionViewHolder.secondaryButton = (Button) view.findViewById(R.id.secondary_button);
                return dualActionViewHolder;
            }
            case 2021: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_37, parent, false);
                SuggestionsViewHolder suggestionsViewHolder = new SuggestionsViewHolder(view);
                suggestionsViewHolder.list = (RecyclerView) view.findViewById(R.id.list_4);
                LinearLayout closeSuggestion = (LinearLayout) view.findViewById(R.id.action_view_2);
                ImageButton refreshButton = (ImageButton) view.findViewById(R.id.action_button);
                return suggestionsViewHolder;
            }
            case 2022: {
                OkHttpClient client = LocaleUtils2.httpClient;
                if (RemoteConfig.getString(context, "new_for_you2", "").equals("yes")) {
                    view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_48, parent, false);
                    return new ForYouViewHolder(view);
                }
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_47, parent, false);
                return new ForYouViewHolder(view);
            }
            case 2023: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_11, parent, false);
                ChannelViewHolder channelViewHolder = new ChannelViewHolder(view);
                channelViewHolder.container = view.findViewById(R.id.root_view_2);
                channelViewHolder.coverView = (ImageView) view.findViewById(R.id.cover_view_2);
                channelViewHolder.logoView = (ImageView) view.findViewById(R.id.logo_view);
                channelViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_4);
                channelViewHolder.subtitleView = (TextView) view.findViewById(R.id.subtitle_view_2);
                channelViewHolder.locationView = (TextView) view.findViewById(R.id.location_view);
                channelViewHolder.locationDetailView = (TextView) view.findViewById(R.id.location_detail_view);
                channelViewHolder.timeView = (TextView) view.findViewById(R.id.time_view);
                channelViewHolder.viewsView = (TextView) view.findViewById(R.id.views_view);
                channelViewHolder.eventContainer = (LinearLayout) view.findViewById(R.id.event_container);
                channelViewHolder.flagView = (ImageView) view.findViewById(R.id.flag_view);
                channelViewHolder.imageCaptionView = (TextView) view.findViewById(R.id.image_caption_view);
                return channelViewHolder;
            }
            case 2024:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_27, parent, false);
                return new PlaceholderViewHolder(view);
            case 2025: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_31, parent, false);
                JoinNewsViewHolder joinNewsViewHolder = new JoinNewsViewHolder(view);
                joinNewsViewHolder.list = (RecyclerView) view.findViewById(R.id.list_2);
                joinNewsViewHolder.titleView = (TextView) view.findViewById(R.id.title_view_7);
                joinNewsViewHolder.shareButton = (ImageButton) view.findViewById(R.id.share_button);
                joinNewsViewHolder.closeButton = (ImageButton) view.findViewById(R.id.delete_button_2);
                return joinNewsViewHolder;
            }
            case 2026: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_51, parent, false);
                PromoViewHolder promoViewHolder = new PromoViewHolder(view);
                promoViewHolder.container = (LinearLayout) view.findViewById(R.id.tab_header_container);
                return promoViewHolder;
            }
            case 2027:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_44, parent, false);
                return new RecommendationViewHolder(view);
            case 2028:
                return new FooterViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_30, parent, false));
            case 2029:
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_32, parent, false);
                return new RecommendationViewHolder(view);
            case 2030: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout, parent, false);
                SuggestedUsersViewHolder suggestedUsersViewHolder = new SuggestedUsersViewHolder(view);
                suggestedUsersViewHolder.container = view.findViewById(R.id.root_view_2);
                suggestedUsersViewHolder.imageView = (ImageView) view.findViewById(R.id.image_view_2);
                suggestedUsersViewHolder.textView = (TextView) view.findViewById(R.id.text_view_4);
                return suggestedUsersViewHolder;
            }
            case 2031: {
                view = layoutInflater.inflate(R.layout.news_feed_adapter_layout_4, parent, false);
                RailsViewHolder railsViewHolder = new RailsViewHolder(view);
                railsViewHolder.previousList = (RecyclerView) view.findViewById(R.id.previous_list);
                railsViewHolder.nextList = (RecyclerView) view.findViewById(R.id.next_list);
                railsViewHolder.closeView = (ImageView) view.findViewById(R.id.close_view);
                return railsViewHolder;
            }
            case 2032:
                return new DebateViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_6, parent, false));
            case 2040:
                return new CommentsHolder(layoutInflater.inflate(R.layout.feed_new_comments_row, parent, false));
            case 2041:
                return new NewsViewHolder4(layoutInflater.inflate(R.layout.news_feed_adapter_layout_38, parent, false));
            case 2042:
                return new TopicsViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_5, parent, false));
            case 2043:
                return new HeaderViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_39, parent, false));
            case 2044:
                return new RankedViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_40, parent, false));
            case 2045:
                return new DetailViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_3, parent, false));
            case 2046:
                return new SummaryViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_26, parent, false));
            case 2047:
                return new CityCardViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_9, parent, false));
            case 2048:
                return new FollowRingViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_8, parent, false));
            case 2049:
                return new ReelsRailViewHolder(ViewInflater.inflate(parent, R.layout.news_feed_adapter_layout_36, parent, false));
            // Reel cards reuse the news card holder. Type 2050 shares the layout of types 2 to 4
            // and the reel ad (2051) has its own, which matters because bindReelCard reads the
            // news card fields.
            case 2050:
                return new NewsCardViewHolder(layoutInflater.inflate(R.layout.news_adapter_layout_2, parent, false));
            case 2051:
                return new NewsCardViewHolder(layoutInflater.inflate(R.layout.news_feed_adapter_layout_35, parent, false));
            default:
                return null;
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The stored RecyclerView is cleared only when it is the one being detached. The scroll
        // helper is always removed from it, and its reference cleared when it pointed at this
        // view.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
        ScrollListenerHelper helper = this.scrollListener;
        recyclerView.removeOnScrollListener(helper);
        if(recyclerView == helper.attachedRecycler) helper.attachedRecycler = null;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int reelId = 0;
        // Titles of rows with a positive id go to cacheWordCount along with the source id, or 0
        // when there is no source.
        try {
            int pos = holder.getAdapterPosition();
            if(pos >= 0 && pos < items.size()) {
                News n = (News) items.get(pos);
                if(n != null && n.getId() > 0) {
                    int gid = n.getId();
                    String hd = n.getTitle();
                    SuperFeedUtils.cacheWordCount(gid, n.getSource() != null ? n.getSource().getId() : 0, hd);
                }
            }
        } catch (Exception ignored) {}
        Context ctx = this.context;
        View itemView = holder.itemView;
        // Any action an earlier attach left on this view is cancelled first, so an impression
        // timer never runs twice for a reused view.
        SuperFeedUtils.cancelTaggedAction(itemView);
        // Start the one-second impression timer for tagged news rows
        Object vt = itemView.getTag(R.id.tag_news_id);
        if(vt instanceof Integer) {
            Integer nid = (Integer) vt;
            if(nid.intValue() > 0) {
                // The tracker is posted one second ahead and also stored on the view under
                // R.id.tag.
                ImpressionTracker t = new ImpressionTracker(ctx.getApplicationContext(), itemView, nid);
                itemView.setTag(R.id.tag, t);
                itemView.postDelayed(t, 1000L);
            }
        }
        // Freshly inserted rows fade in once
        try {
            int pos = holder.getAdapterPosition();
            if(pos >= 0 && pos < items.size()) {
                News n = (News) items.get(pos);
                boolean fresh;
                if (n == null) {
                    Handler handler = FeedRefresher.mainHandler;
                    fresh = false;
                } else {
                    Set freshItems = FeedRefresher.trackedObjects;
                    // Removing the item under the set's lock means only the first attach after
                    // insertion fades in. Later scrolls find it gone and show the row at once.
                    synchronized (freshItems) {
                        fresh = freshItems.remove(n);
                    }
                }
                if(fresh) {
                    holder.itemView.setAlpha(0.0F);
                    holder.itemView.animate().alpha(1.0F).setDuration(400L).start();
                }
            }
        } catch (Exception ignored) {}
        View typedView = holder.itemView;
        int viewType = holder.getItemViewType();
        ExecutorService executor = AnalyticsHelper.executor;
        try {
            // Consent state 2 skips the delayed view-type log entirely; any other state logs it
            // one second after attach.
            if (AnalyticsHelper.consentState != 2) {
                typedView.postDelayed(new ViewTypeLogTask(typedView, viewType, 10), 1000L);
            }
        } catch (Throwable ignored) {}
        try {
            int type = holder.getItemViewType();
            if (type == 2050) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < items.size()) {
                    reelId = ((News) items.get(pos)).getAdValue();
                }
                // Set.add returns false for an id already present, so each reel id logs a show
                // event once per process, however often the card is scrolled back into view.
                if (reelId > 0 && shownReelIds.add(reelId)) {
                    AnalyticsHelper.logEvent(this.context, "reel_card_show", "id", reelId);
                }
            } else if (type == 2051) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < items.size()) {
                    reelId = ((News) items.get(pos)).getAdValue();
                }
                if (reelId > 0 && shownReelAdIds.add(reelId)) {
                    AnalyticsHelper.logEvent(this.context, "reel_acard_show", "id", reelId);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Cancels the tagged action and any running fade, and resets alpha to 1, so a row detached
     * mid-fade is not reused while partly transparent.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        SuperFeedUtils.cancelTaggedAction(itemView);
        try {
            itemView.animate().cancel();
            itemView.setAlpha(1.0F);
        } catch (Exception ignored) {}
    }

    /**
     * Builds the ad for one ad row. It first handles expiry and taps that were waiting for the ad
     * to load, then inflates a view for the ad type found in currentObject into the holder's
     * container, and records the impression. i is the row position.
     */
    public final void bindAdItem(RecyclerView.ViewHolder holder, News news, int i, int n_viewType) {
        View itemView = holder.itemView;
        // An expired ad whose view never attached is dropped
        if(AdCacheManager.isExpired(news) && !itemView.isAttachedToWindow())
            AdCacheManager.dropNews(news, "drop_expired");
        boolean pending = news.selected;
        Context context = this.context;
        // A tap recorded while the ad was loading runs now
        if(pending && news.currentObject == null && !news.isAdvertLoading()) {
            Runnable pend = news.pendingTask;
            if(pend != null) {
                news.selected = false; news.pendingTask = null;
                itemView.post(pend);
            } else if (context instanceof DashboardActivity) {
                news.selected = false;
                DashboardActivity da = (DashboardActivity) context;
                try {
                    String adUnit = da.adConfig;
                    if (adUnit != null && !adUnit.isEmpty()) {
                        da.paginator.fetchAd("", da.adConfig, news, da, da.dynamicGridAdapter);
                        news.pendingTask = null;
                    }
                } catch (Exception ignored) {}
            }
        }
        Object adObj0 = news.currentObject;
        // The "no_ad" marker empties the container so the row shows nothing.
        if("no_ad".equals(adObj0)) {
            try { ((SectionViewHolder) holder).container.removeAllViews(); } catch (Exception ignored) {}
        } else {
            boolean isGoogleNative = adObj0 instanceof com.google.android.gms.ads.nativead.NativeAd;
            HashMap cache = this.adViewCache;
            if (isGoogleNative) {
                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) adObj0;
                try { cache.remove(Integer.valueOf(i)); } catch (Exception ignored) {}

                int radom;
                // Type 103 uses the inline layout and 104 the boxed one. Other rows read
                // "ads_style_v16" (default "card"): "old" selects the legacy layouts, "compact" is
                // 1, "spotlight" is 2, "rotate" picks one per position, and any other value is the
                // card layout.
                if (n_viewType != 103) {
                    if(n_viewType == 104) {
                        radom = R.layout.native_ad_boxed;
                    } else {
                        SparseIntArray m = this.adStyleIndexes;
                        try {
                            String f = RemoteConfig.getString(context, "ads_style_v16", "card");
                            if (!f.equals("old")) {
                                int styleIndex;
                                if(f.equals("compact")) {
                                    styleIndex = 1;
                                } else if(f.equals("spotlight")) {
                                    styleIndex = 2;
                                } else if(!f.equals("rotate")) {
                                    styleIndex = 0;
                                } else {
                                    // Rotation keeps the style chosen for each position
                                    styleIndex = m.get(i, -1);
                                    if(styleIndex < 0) {
                                        // The counter is static, so rotation carries on across
                                        // rows and adapters. Example: with a start of 2, the first
                                        // three positions bound get styles 2, 0 and 1, and the map
                                        // keeps those for later binds.
                                        styleIndex = NewsFeedAdapter.nextStyleIndex++ % 3;
                                        m.put(i, styleIndex);
                                    }
                                }
                                boolean showImages = SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context);
                                // The compact style falls back to the card layout when images are
                                // off.
                                int index = styleIndex == 1 && !showImages ? 0 : styleIndex;
                                radom = AD_STYLE_LAYOUTS[index];
                            } else {
                                radom = 0;
                            }
                        } catch (Exception e) {
                            radom = 0;
                        }
                    }
                } else {
                    radom = 0;
                }

                // A stats card within three rows picks the matching compact ad layout
                int neighborLayout = 0;
                if(n_viewType != 103 && n_viewType != 104) {
                    ArrayList list = this.items;
                    // Searches outward up to three rows, checking the row above before the row
                    // below at each distance, and stops at the first stats row. Example: an ad at
                    // 10 with type 2044 at 8 and 2045 at 12 picks the trend layout, since 8 is
                    // checked first at distance 2.
                    search:
                    for(int k = 1; k <= 3; k++) {
                        int[] neighbors = {i - k, i + k};
                        try {
                            for(int chk = 0; chk < 2; chk++) {
                                int j = neighbors[chk];
                                if(j >= 0 && j < list.size()) {
                                    int nt = ((News) list.get(j)).getViewType();
                                    if(nt == 2044) {
                                        neighborLayout = R.layout.native_ad_after_trend;
                                        break search;
                                    }
                                    if(nt == 2045) {
                                        neighborLayout = R.layout.native_ad_after_alert;
                                        break search;
                                    }
                                    if(nt == 2046) {
                                        neighborLayout = R.layout.native_ad_after_latest;
                                        break search;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
                // A nearby stats row overrides the chosen style, even a rotated one.
                if(neighborLayout != 0) radom = neighborLayout;
                // Bottom margin is 1dp next to a trend row, 0 next to the other stats rows and 6dp
                // otherwise. Layout params are set only when the margin changes.
                try {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    int bottomMargin;
                    if(neighborLayout == R.layout.native_ad_after_trend) {
                        bottomMargin = Math.round(context.getResources().getDisplayMetrics().density);
                    } else if(neighborLayout != 0) {
                        bottomMargin = 0;
                    } else {
                        bottomMargin = Math.round(context.getResources().getDisplayMetrics().density * 6.0F);
                    }
                    if(mlp != null && mlp.bottomMargin != bottomMargin) {
                        mlp.bottomMargin = bottomMargin;
                        itemView.setLayoutParams(mlp);
                    }
                } catch (Exception ignored) {}

                int layout;
                // With no style layout chosen, the remote config "ads_style_limit" values "1" and
                // "2" pick the limited layouts. Otherwise the legacy layout is used, varied by
                // "ads_style" values "1" to "3".
                if(n_viewType == 103) {
                    layout = R.layout.native_ad_inline;
                } else if (radom != 0) {
                    layout = radom;
                } else {
                    layout = 0;
                    try {
                        if(RemoteConfig.getString(context, "ads_style_limit", "").equals("1")) {
                            layout = R.layout.native_ad_limited_1;
                        } else if (RemoteConfig.getString(context, "ads_style_limit", "").equals("2")) {
                            layout = R.layout.native_ad_limited_2;
                        } else {
                            layout = R.layout.native_ad_legacy;
                            if (RemoteConfig.getString(context, "ads_style", "").equals("1")) {
                                layout = R.layout.native_ad_legacy_1;
                            } else if(RemoteConfig.getString(context, "ads_style", "").equals("2")) {
                                layout = R.layout.native_ad_legacy_2;
                            } else if(RemoteConfig.getString(context, "ads_style", "").equals("3") || RemoteConfig.getString(context, "ads_style", "").equals("3")) {
                                layout = R.layout.native_ad_legacy_3;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                // Only layout R.layout.native_ad_boxed is inflated against the ad container, so its root layout
                // params come from that parent. The other layouts are inflated with no parent.
                NativeAdView adView = (NativeAdView) (layout == R.layout.native_ad_boxed
                        ? inflater.inflate(layout, ((SectionViewHolder) holder).container, false)
                        : inflater.inflate(layout, null));

                // Any style layout goes through bindNativeAdView. The inline and legacy layouts
                // (radom 0) go through bindAdView, which expects their simpler set of views.
                try {
                    if(radom != 0) {
                        bindNativeAdView(nativeAd, adView, layout);
                    } else {
                        bindAdView(nativeAd, adView);
                    }
                    ((SectionViewHolder) holder).container.removeAllViews();
                    ((SectionViewHolder) holder).container.addView(adView);
                } catch (Exception ignored) {}
            } else if(adObj0 instanceof AdView) {
                // A banner AdView is wrapped by AdViewBinder.createBannerView before being added
                // to the emptied container.
                AdView av = (AdView) adObj0;
                ViewGroup adFrame = ((SectionViewHolder) holder).container;
                try { adFrame.removeAllViews(); } catch (Exception ignored) {}
                try { adFrame.addView(AdViewBinder.createBannerView(context, av)); } catch (Exception ignored) {}
            } else if (adObj0 instanceof NativeAd) {
                NativeAd fbAd = (NativeAd) adObj0;
                // The Facebook layout is inflated new on each bind and filled by bindFacebookAd
                // before it replaces the container's contents.
                try { cache.remove(Integer.valueOf(i)); } catch (Exception ignored) {}
                NativeAdLayout fbAdLayout = (NativeAdLayout) ((LayoutInflater) context.getSystemService("layout_inflater"))
                        .inflate(R.layout.facebook_native_ad, null);
                try {
                    bindFacebookAd(context, fbAd, fbAdLayout);
                    ((SectionViewHolder) holder).container.removeAllViews();
                    ((SectionViewHolder) holder).container.addView(fbAdLayout);
                } catch (Exception ignored) {}
            } else {
                // Any other object, including null while an ad is still loading, leaves the
                // container empty.
                try { ((SectionViewHolder) holder).container.removeAllViews(); } catch (Exception ignored) {}
            }

            // Commit the impression once per shown ad
            if(AdCacheManager.isAdObject(adObj0) && news.tag != adObj0) {
                // news.tag remembers the ad object already committed, so rebinding the same ad
                // does not commit again; a new object replaces it and is committed once.
                news.tag = adObj0;
                AdFunnelStats.forget(adObj0);
                int registryState = ActivityLookup.ZERO;
            }
        }
    }
}
