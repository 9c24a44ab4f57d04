/*
 * Fills the rows of eight different list screens from one RecyclerView adapter, with the kind
 * field picking the screen and owner supplying the rows. getItemCount reads the size of the
 * owner's list for that kind. For kinds 3 and 6, getItemViewType sets the view type.
 * onCreateViewHolder then inflates the layout for the kind, and for kind 6 also for the view type.
 * onBindViewHolder casts both the holder and the owner, reads the item at the position straight
 * from the owner's list, and fills the views from it. The adapter keeps no copy of the data, so
 * the owner's lists and fields (activeHolder, seenAt, loader, followedIds, topInset) are shared
 * state that every call reads live. In kind 6, onViewRecycled hands the player back to
 * ReelsActivity when the recycled holder is the active one.
 */
package unnamed;

import unnamed.ClickListener2;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * One adapter class whose behaviour is chosen by kind, with owner holding the data source for that
 * kind (lists of sub-adapters are androidx ConcatAdapter, see MultiTypeAdapter2Lib). Kinds 1 to 7 expect a
 * DebatesActivity, ExploreActivity, LiveBreakingActivity, NotificationActivity, CommentsSheet,
 * ReelsActivity and ReelsSavedActivity. Any other kind expects a WallSuggestSheet. A mismatched
 * pair fails with ClassCastException on first use.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter {
    /**
     * Fixed at construction and read by every switch below, so one instance binds only one kind of
     * screen for its whole life.
     */
    public final int kind;
    /**
     * Each branch casts this to the screen type it expects and reads its list fields on every
     * call. Any change to those lists must therefore be followed by a RecyclerView notify call
     * before the next layout, or counts and items will disagree.
     */
    public final Object owner;

    /**
     * The data source comes first and the kind second, which is the reverse of the field order.
     */
    public MultiTypeAdapter2(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Only reel screens react to recycling. All other kinds let the holder go without any cleanup.
     */
    @Override // unnamed.AdCallback
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            case 6:
                // Ad and outro holders in the reel list never own the player, so they are skipped.
                if (baseViewHolder instanceof ReelViewHolder) {
                    ReelsActivity reelsActivity = (ReelsActivity) this.owner;
                    // The player is released only for the holder ReelsActivity marks as active.
                    // Recycling any other reel row leaves playback on the active one running, and
                    // without this the player would stay tied to a holder about to be rebound to a
                    // different reel.
                    if (baseViewHolder == reelsActivity.activeHolder) {
                        reelsActivity.releasePlayer();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Each case casts the holder and owner to its kind's types and fills every view on each bind,
     * because holders are reused and would otherwise keep values from their previous row.
     */
    @Override // unnamed.AdCallback
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        int i2 = this.kind;
        // Scratch string shared by several branches. Kind 7 relies on it still being null when a
        // reel has no thumbnail url.
        String str = null;
        Object t = this.owner;
        switch (i2) {
            case 1:
                DebatesRowHolder debatesRowHolder = (DebatesRowHolder) baseViewHolder;
                DebatesActivity debatesActivity = (DebatesActivity) t;
                DailyDebate dailyDebate = (DailyDebate) debatesActivity.debates.get(i);
                TextView textView = debatesRowHolder.dateText;
                View view = debatesRowHolder.noOption;
                View view2 = debatesRowHolder.yesOption;
                TextView textView2 = debatesRowHolder.statusText;
                String str2 = dailyDebate.day;
                // A closed debate shows its own localized date, and an open one shows the fixed
                // today string.
                if (dailyDebate.closed) {
                    try {
                        // The day field is parsed with a fixed US pattern, so parsing does not
                        // depend on the device locale. A malformed day throws and falls to the
                        // catch below.
                        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str2);
                        Calendar calendar = Calendar.getInstance();
                        // The current year (Calendar field 1) is captured before setTime
                        // overwrites the calendar. A debate from this year then gets weekday, day
                        // and month only, while one from an earlier year also gets the year.
                        int i3 = calendar.get(1);
                        calendar.setTime(date);
                        Locale locale = debatesActivity.getResources().getConfiguration().locale;
                        // getBestDateTimePattern reorders the requested fields into the order and
                        // separators the device locale uses.
                        str = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale,
                                calendar.get(1) == i3 ? "EEEEdMMMM" : "EEEEdMMMMyyyy"), locale).format(date);
                        if (!str.isEmpty()) {
                            // Upper-cases only the first character, using the same locale, for
                            // locales whose weekday names start in lower case.
                            str = str.substring(0, 1).toUpperCase(locale) + str.substring(1);
                        }
                    } catch (Exception unused) {
                        // Any parse or format failure shows the raw day string rather than leaving
                        // the row blank.
                        str = str2;
                    }
                } else {
                    str = debatesActivity.getString(R.string.debate_today);
                }
                textView.setText(str);
                textView.setTextColor(
                        debatesActivity.getColor(dailyDebate.closed ? R.color.textColorTertiary
                                : R.color.colorPrimary));
                debatesRowHolder.questionText.setText(dailyDebate.question);
                // Results are shown once the debate is closed or the user has voted (mine 1 means
                // the yes option, 2 the no option). Otherwise the voting options are shown.
                // Visibility 0 is VISIBLE and 8 is GONE.
                boolean z = dailyDebate.closed || dailyDebate.mine != 0;
                debatesRowHolder.resultsContainer.setVisibility(z ? 0 : 8);
                debatesRowHolder.optionsContainer.setVisibility(z ? 8 : 0);
                if (z) {
                    // Each bar gets its label, its percentage, whether it was the user's pick, and
                    // its own fill drawable. The same percentages then feed the vote summaries.
                    DebateViewHolder.bindOption(view2, dailyDebate.yesLabel,
                            dailyDebate.getPercentage(dailyDebate.yes), dailyDebate.mine == 1,
                            R.drawable.shape_debate_yes_fill);
                    DebateViewHolder.bindOption(view, dailyDebate.noLabel,
                            dailyDebate.getPercentage(dailyDebate.no), dailyDebate.mine == 2,
                            R.drawable.shape_debate_no_fill);
                    DebatesActivity.setVoteSummary(view2, dailyDebate.getPercentage(dailyDebate.yes),
                            dailyDebate.yes);
                    DebatesActivity.setVoteSummary(view, dailyDebate.getPercentage(dailyDebate.no),
                            dailyDebate.no);
                    TextView textView3 = debatesRowHolder.totalText;
                    Resources resources = debatesActivity.getResources();
                    int i4 = dailyDebate.total;
                    // The plural form is chosen from the exact total, while the number shown is
                    // the compact form from LocaleUtils2.
                    textView3.setText(resources.getQuantityString(R.plurals.results_count, i4,
                            LocaleUtils2.formatCompact(i4)));
                }
                // Having voted takes priority over being closed, so a closed debate the user voted
                // in shows the voted text with the chosen label.
                if (dailyDebate.mine != 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(debatesActivity.getString(R.string.debate_voted,
                            dailyDebate.mine == 1 ? dailyDebate.yesLabel : dailyDebate.noLabel));
                    textView2.setTextColor(debatesActivity.getColor(R.color.winnerResultColor));
                } else if (dailyDebate.closed) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(R.string.debate_closed);
                    textView2.setTextColor(debatesActivity.getColor(R.color.textColorTertiary));
                } else {
                    textView2.setVisibility(View.GONE);
                }
                // The row listener carries the debate itself, not the position, so a click acts on
                // the item bound here even if positions shift later.
                debatesRowHolder.itemView.setOnClickListener(new ClickListener2(4, debatesActivity,
                        dailyDebate));
                return;
            case 2:
                ExploreActivity exploreActivity = (ExploreActivity) t;
                News news = (News) exploreActivity.exploreItems.get(i);
                View view3 = baseViewHolder.itemView;
                ((TextView) view3.findViewById(R.id.title)).setText(news.getTitle());
                // A missing source or name throws here, which leaves the source part empty instead
                // of failing the bind.
                try {
                    str = news.getSource().getName().toUpperCase();
                } catch (Exception unused2) {
                    str = "";
                }
                String strB;
                String temps = news.getTemps();
                // A null or non-numeric time throws NumberFormatException and leaves the age part
                // empty.
                try {
                    long j = Long.parseLong(temps);
                    // Timestamps below 10^12 are in seconds.
                    if (j < 1000000000000L) {
                        j *= 1000;
                    }
                    // Age in whole minutes, clamped at zero for times in the future. For example,
                    // 90 minutes is past 60 and under 1440, so it shows the hours string with 1.
                    // 3000 minutes shows the days string with 2.
                    long jMax = Math.max(0L, (System.currentTimeMillis() - j) / 60000);
                    if (jMax < 60) {
                        strB = exploreActivity.getString(R.string.minutes, (int) jMax);
                    } else if (jMax < 1440) {
                        strB = exploreActivity.getString(R.string.hours, (int) (jMax / 60));
                    } else {
                        strB = exploreActivity.getString(R.string.days, (int) (jMax / 1440));
                    }
                } catch (Exception unused3) {
                    strB = "";
                }
                ((TextView) view3.findViewById(R.id.meta)).setText(!strB.isEmpty() ? StringUtils.join(str,
                        " · ", strB) : str);
                ImageView imageView = (ImageView) view3.findViewById(R.id.image);
                String image = news.getImage();
                // With no article image, the source's logo is shown fitted inside padding instead
                // of a cropped photo.
                if (image == null || image.trim().isEmpty()) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(exploreActivity.toPx(40), exploreActivity.toPx(28), exploreActivity.toPx(40), exploreActivity.toPx(28));
                    String logo;
                    try {
                        logo = news.getSource().getIconsource();
                    } catch (Exception unused4) {
                        logo = "";
                    }
                    if (logo == null || logo.isEmpty()) {
                        // The drawable is cleared so that a reused view does not keep the previous
                        // row's picture.
                        imageView.setImageDrawable(null);
                    } else {
                        Glide.with(exploreActivity).load(logo).into(imageView);
                    }
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Padding is reset because a reused view may still carry the logo padding from
                    // an earlier row.
                    imageView.setPadding(0, 0, 0, 0);
                    ((RequestBuilder) Glide.with(exploreActivity).load(image)
                            .centerCrop()).into(imageView);
                }
                TextView textView5 = (TextView) view3.findViewById(R.id.breaking);
                // Only breaking items show the live label. The view is hidden again for the others
                // because holders are reused.
                if (news.isBreaking()) {
                    textView5.setText(R.string.live);
                    textView5.setVisibility(View.VISIBLE);
                } else {
                    textView5.setVisibility(View.GONE);
                }
                // The listener is built with the news item, so a click works on the item bound
                // here.
                view3.setOnClickListener(new ClickListener2(7, this, news));
                return;
            case 3:
                // getItemCount returns 1 only while selectedLive is set, so this kind has at most
                // one row. The null check still guards a bind that arrives after it was cleared.
                LiveRowHolder liveRowHolder = (LiveRowHolder) baseViewHolder;
                LiveBreakingActivity liveBreakingActivity = (LiveBreakingActivity) t;
                JSONObject jSONObject = liveBreakingActivity.selectedLive;
                if (jSONObject != null) {
                    View view4 = liveRowHolder.itemView;
                    TextView textView6 = liveRowHolder.nextLiveButton;
                    ImageView imageView2 = liveRowHolder.thumbnail;
                    Context context = view4.getContext();
                    liveRowHolder.liveLabel.setText(R.string.live_now);
                    // optInt returns 0 when n is missing, which leaves the update-count text
                    // empty.
                    int iOptInt = jSONObject.optInt("n");
                    String quantityString = iOptInt > 0 ? context.getResources().getQuantityString(R.plurals.live_update_count,
                            iOptInt, Integer.valueOf(iOptInt)) : "";
                    long jOptLong = jSONObject.optLong("started");
                    // Current time in seconds, to match the started field, which this code treats
                    // as seconds.
                    long jCurrentTimeMillis = System.currentTimeMillis() / 1000;
                    String string;
                    // Only a start time in the past gives started text. A missing (zero) or future
                    // start leaves it empty.
                    if (jOptLong > 0 && jCurrentTimeMillis >= jOptLong) {
                        // At least one minute, so a live that has just started never reads zero.
                        // For example, 125 minutes gives hours 2 and minutes 5, and because 2 is
                        // under ten both parts are shown. 630 minutes gives 10 hours, so only the
                        // hours text is shown.
                        long elapsedMinutes = Math.max(1L, (jCurrentTimeMillis - jOptLong) / 60);
                        String startedText;
                        if (elapsedMinutes < 60) {
                            startedText = context.getString(R.string.minutes, Integer.valueOf((int) elapsedMinutes));
                        } else {
                            long hoursCount = elapsedMinutes / 60;
                            long minutesCount = elapsedMinutes % 60;
                            String hoursText = context.getString(R.string.hours, Integer.valueOf((int) hoursCount));
                            // Under ten hours the remaining minutes are shown too.
                            startedText = hoursCount < 10 && minutesCount != 0
                                    ? HtmlTextBuilder.builderOf(hoursText, " ")
                                    .append(context.getString(R.string.minutes, Integer.valueOf((int) minutesCount)))
                                    .toString()
                                    : hoursText;
                        }
                        string = context.getString(R.string.live_started_since, startedText);
                    } else {
                        string = "";
                    }
                    if (!string.isEmpty()) {
                        // The started text comes first, then the update count. Either part may
                        // stand alone.
                        quantityString = quantityString.isEmpty() ? string : StringUtils.join(string, " · ", quantityString);
                    }
                    liveRowHolder.metaText.setText(quantityString);
                    liveRowHolder.titleText.setText(jSONObject.optString("title", "").trim());
                    String strTrim = jSONObject.optString("src", "").trim();
                    // When there is no updated field, the start time is used for the age next to
                    // the source.
                    long jOptLong2 = jSONObject.optLong("updated", jSONObject.optLong("started"));
                    String strB2 = jOptLong2 > 0 ? InterstitialAdManager.formatTimeAgo(jOptLong2, context, Boolean.TRUE) : "";
                    TextView textView7 = liveRowHolder.sourceText;
                    if (!strTrim.isEmpty()) {
                        // Source name first, then age. If the source is blank, only the age is
                        // shown.
                        strB2 = strB2.isEmpty() ? strTrim : StringUtils.join(strTrim, " · ", strB2);
                    }
                    textView7.setText(strB2);
                    // The summary image needs both a non-empty summary and the preview setting
                    // from LocaleUtils2.
                    boolean z2 = !liveBreakingActivity.summary.isEmpty() && LocaleUtils2.isReelPreviewEnabled(context);
                    imageView2.setVisibility(z2 ? 0 : 8);
                    if (z2) {
                        // The corner radius is 10 dp converted to pixels. For example, density 3
                        // gives 30 px.
                        int iRound = Math.round(context.getResources().getDisplayMetrics().density * 10.0f);
                        Glide.with(context).load(liveBreakingActivity.summary)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(iRound))).into(imageView2);
                    } else {
                        // Clearing cancels any pending load into the hidden thumbnail, so a late
                        // result cannot appear in it.
                        Glide.with(context).clear(imageView2);
                    }
                    JSONObject jSONObject2 = liveBreakingActivity.nextLive;
                    // The next-live button shows only when another live is queued. It is rebound
                    // with that live's title and object.
                    textView6.setVisibility(jSONObject2 != null ? 0 : 8);
                    if (jSONObject2 != null) {
                        textView6.setText(liveBreakingActivity.getString(R.string.next_live_label, jSONObject2.optString("title", "").trim()));
                        textView6.setOnClickListener(new ClickListener2(13, this, jSONObject2));
                    }
                    liveRowHolder.closeButton.setOnClickListener(new LiveClickListener(this, 13));
                    return;
                }
                return;
            case 4:
                NotificationActivity notificationActivity = (NotificationActivity) t;
                // Items come from rawItems by position. An unknown type falls to the default
                // article icon and label.
                NotificationItem notificationItem = (NotificationItem) notificationActivity.rawItems.get(i);
                View view5 = baseViewHolder.itemView;
                String str3 = notificationItem.type;
                int i5;
                int i6;
                switch (str3) {
                    case "breaking":
                        i5 = R.drawable.ic_notification_breaking;
                        i6 = R.string.breaking_news;
                        break;
                    case "local":
                        i5 = R.drawable.ic_location;
                        i6 = R.string.notification_local;
                        break;
                    case "story":
                        i5 = R.drawable.img_users_one;
                        i6 = R.string.notification_story;
                        break;
                    case "message":
                        i5 = R.drawable.ic_notification_message;
                        i6 = R.string.message;
                        break;
                    case "weather":
                        i5 = R.drawable.ic_weather;
                        i6 = R.string.weather;
                        break;
                    case "social":
                        i5 = R.drawable.ic_notification_social;
                        i6 = R.string.notification_social;
                        break;
                    default:
                        i5 = R.drawable.ic_article;
                        i6 = R.string.notification_default;
                        break;
                }
                ImageView imageView3 = (ImageView) view5.findViewById(R.id.iconView);
                imageView3.setImageResource(i5);
                // Every type icon gets the same primary tint.
                imageView3.setColorFilter(notificationActivity.getColor(R.color.colorPrimary));
                StringBuilder sb2 =
                        new StringBuilder(notificationActivity.getString(i6));
                String str4 = notificationItem.source;
                // The source is added after the type label, except for weather items.
                if (str4 != null && !str4.isEmpty() && !"weather".equals(notificationItem.type)) {
                    sb2.append(" · ");
                    sb2.append(notificationItem.source);
                }
                // The millisecond timestamp is divided to seconds before formatting, the same unit
                // this helper gets in the live branch.
                sb2.append(" · ")
                        .append(InterstitialAdManager.formatTimeAgo(notificationItem.timestampMillis / 1000,
                                notificationActivity, Boolean.FALSE));
                ((TextView) view5.findViewById(R.id.sourceText)).setText(sb2);
                ((TextView) view5.findViewById(R.id.titleText)).setText(notificationItem.title);
                TextView textView8 = (TextView) view5.findViewById(R.id.bodyText);
                textView8.setText(notificationItem.body);
                String str5 = notificationItem.body;
                // An empty or null body collapses its view, so the title is not followed by a
                // blank gap.
                textView8.setVisibility(str5 != null && !str5.isEmpty() ? 0 : 8);
                View viewFindViewById = view5.findViewById(R.id.imageContainer);
                String str6 = notificationItem.imageUrl;
                // Only http or https urls are loaded. Any other value hides the whole image
                // container.
                if (str6 != null && !str6.isEmpty() && notificationItem.imageUrl.startsWith("http")) {
                    viewFindViewById.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(notificationActivity.getApplicationContext())
                            .load(notificationItem.imageUrl).centerCrop())
                            .listener(new ThumbnailLoadListener(viewFindViewById, 3))
                            .into((ImageView) view5.findViewById(R.id.imageView));
                } else {
                    viewFindViewById.setVisibility(View.GONE);
                }
                // Items newer than the last seen time get a tinted background.
                view5.setBackgroundColor(notificationItem.timestampMillis > notificationActivity.seenAt && notificationActivity.seenAt > 0 ? ColorUtil.withAlpha(notificationActivity.getColor(R.color.colorPrimary), 18) : 0);
                view5.setOnClickListener(new ClickListener2(19, this, notificationItem));
                try {
                    // The actions holder is cached in the view's tag, so NewsActionsHolder.from
                    // runs once per inflated view rather than on every bind.
                    NewsActionsHolder newsActionsHolder = (NewsActionsHolder) view5.getTag(R.id.newsActionsHolder);
                    if (newsActionsHolder == null) {
                        newsActionsHolder = NewsActionsHolder.from(view5);
                        view5.setTag(R.id.newsActionsHolder, newsActionsHolder);
                    }
                    if (newsActionsHolder != null) {
                        // News items get the action bar bound with a loader that is created once
                        // and then shared through the activity field. Other items hide the bar,
                        // since the view may still show it from a previous news row.
                        if (NotificationActivity.isNewsItem(notificationItem)) {
                            if (notificationActivity.loader == null) {
                                notificationActivity.loader =
                                        NewsActionsHolder.createAdapter(notificationActivity);
                            }
                            newsActionsHolder.bindNews(notificationActivity.loader,
                                    notificationActivity.toNews(notificationItem));
                            return;
                        }
                        newsActionsHolder.root.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception unused5) {
                    return;
                }
            case 5:
                DebateViewHolder2 debateViewHolder2 = (DebateViewHolder2) baseViewHolder;
                CommentsSheet commentsSheet = (CommentsSheet) t;
                // The context comes from the sheet's activity field and is used for resources and
                // strings throughout this branch.
                Comment2 comment2 = (Comment2) commentsSheet.comments.get(i);
                Context context2 = commentsSheet.activity;
                float f = context2.getResources().getDisplayMetrics().density;
                View view6 = debateViewHolder2.itemView;
                View view7 = debateViewHolder2.downvoteButton;
                View view8 = debateViewHolder2.upvoteButton;
                ImageView imageView4 = debateViewHolder2.thumbnailImage;
                TextView textView9 = debateViewHolder2.commentCountText;
                TextView textView10 = debateViewHolder2.voteCountText;
                ImageView imageView5 = debateViewHolder2.avatarImage;
                ImageView imageView6 = debateViewHolder2.badgeImage;
                // Replies are indented further than top-level comments.
                int i7 = comment2.depth == 0 ? 14 : 58;
                // Start padding is 14 dp for top-level comments and 58 dp for replies, scaled by
                // density. For example, density 2 gives 28 px or 116 px. Relative padding puts the
                // indent on the correct side in right-to-left layouts.
                view6.setPaddingRelative((int) (i7 * f), view6.getPaddingTop(), view6.getPaddingEnd(),
                        view6.getPaddingBottom());
                try {
                    // An empty avatar is passed as a null model, so Glide shows the bns drawable
                    // set as placeholder and error. Any exception here is ignored so the rest of
                    // the row still binds.
                    Glide.with(imageView4)
                            .load(comment2.avatar.isEmpty() ? null : comment2.avatar)
                            .apply(((RequestOptions) RequestOptions.circleCropTransform().placeholder(R.drawable.bns)).error(R.drawable.bns)).into(imageView4);
                } catch (Exception unused6) {
                }
                debateViewHolder2.titleText.setText(comment2.userName);
                TextView textView11 = debateViewHolder2.subtitleText;
                long j2 = comment2.time;
                // A time of zero or less means no timestamp, so the server-provided timeText is
                // shown instead.
                if (j2 <= 0) {
                    str = comment2.timeText;
                } else {
                    // Values above 10^11 are taken as milliseconds and cut down to seconds.
                    if (j2 > 100000000000L) {
                        j2 /= 1000;
                    }
                    // Seconds since the comment, clamped at zero. Under 60 shows now, under 3600
                    // shows minutes, and under 86400 shows hours. For example, 7200 seconds gives
                    // the hours string with 2, and anything longer gives whole days.
                    long jCurrentTimeMillis2 = (System.currentTimeMillis() / 1000) - j2;
                    long jMax2 = Math.max(0L, jCurrentTimeMillis2);
                    if (jMax2 < 60) {
                        str = context2.getString(R.string.now);
                    } else if (jMax2 < 3600) {
                        str = context2.getString(R.string.time_minutes, (int) (jMax2 / 60));
                    } else if (jMax2 < 86400) {
                        str = context2.getString(R.string.time_hours, (int) (jMax2 / 3600));
                    } else {
                        str = context2.getString(R.string.time_days, (int) (jMax2 / 86400));
                    }
                }
                textView11.setText(str);
                debateViewHolder2.dateText.setText(comment2.text);
                int color = context2.getResources().getColor(R.color.reel_comment_icon_neutral);
                int color2 = context2.getResources().getColor(R.color.vote_up_active);
                int color3 = context2.getResources().getColor(R.color.colorAccent);
                // badgeImage carries the thumb-up icon and avatarImage the thumb-down icon. Each
                // switches to its filled drawable when the user has cast that vote.
                imageView6.setImageResource(
                        comment2.liked ? R.drawable.ic_thumb_up_filled : R.drawable.ic_thumb_up);
                imageView5.setImageResource(
                        comment2.disliked ? R.drawable.ic_thumb_down_filled : R.drawable.ic_thumb_down);
                // Icons not voted on get the neutral tint. The active ones clear the filter so the
                // filled drawable keeps its own colours.
                if (!comment2.liked) {
                    imageView6.setColorFilter(color);
                } else {
                    imageView6.clearColorFilter();
                }
                if (!comment2.disliked) {
                    imageView5.setColorFilter(color);
                } else {
                    imageView5.clearColorFilter();
                }
                // voteCountText shows and colours the likes, and commentCountText the dislikes.
                textView10.setTextColor(comment2.liked ? color2 : color);
                textView9.setTextColor(comment2.disliked ? color3 : color);
                view8.setBackgroundResource(comment2.liked ? R.drawable.shape_debate_option_selected : 0);
                view7.setBackgroundResource(comment2.disliked ? R.drawable.shape_debate_no_selected : 0);
                // A count of zero hides its number instead of showing 0.
                textView10.setText(comment2.likeCount > 0 ? String.valueOf(comment2.likeCount) : "");
                textView10.setVisibility(comment2.likeCount > 0 ? 0 : 8);
                textView9.setText(comment2.dislikeCount > 0 ? String.valueOf(
                        comment2.dislikeCount) : "");
                textView9.setVisibility(comment2.dislikeCount > 0 ? 0 : 8);
                // The listener built with 0 goes on both the up button and its icon, and the one
                // built with 1 on both down controls, so tapping either part of a control does the
                // same thing.
                CommentVoteClickListener newsClickListener2 =
                        new CommentVoteClickListener(this, comment2, debateViewHolder2, 0);
                CommentVoteClickListener newsClickListener22 =
                        new CommentVoteClickListener(this, comment2, debateViewHolder2, 1);
                view8.setOnClickListener(newsClickListener2);
                imageView6.setOnClickListener(newsClickListener2);
                view7.setOnClickListener(newsClickListener22);
                imageView5.setOnClickListener(newsClickListener22);
                // Share and delete share one listener, and the menu gets a second one. Each of
                // these holder views may be null, so each is checked before use.
                CommentRowClickListener newsLongClickListener = new CommentRowClickListener(this, comment2,
                        0);
                View view9 = debateViewHolder2.shareButton;
                if (view9 != null) {
                    view9.setOnClickListener(newsLongClickListener);
                }
                View view10 = debateViewHolder2.deleteButton;
                if (view10 != null) {
                    view10.setOnClickListener(newsLongClickListener);
                }
                CommentRowClickListener newsLongClickListener2 = new CommentRowClickListener(this,
                        comment2, 1);
                View view11 = debateViewHolder2.menuButton;
                if (view11 != null) {
                    view11.setOnClickListener(newsLongClickListener2);
                }
                // The long-press handler gets the comment itself, not the position.
                view6.setOnLongClickListener(new LongClickDispatcher(1, this, comment2));
                return;
            case 6:
                ReelsActivity reelsActivity = (ReelsActivity) t;
                ReelItem reelItem = (ReelItem) reelsActivity.items.get(i);
                // Reel rows and native ad rows each get their own binding. The outro holder
                // matches neither and only receives the top padding below.
                boolean z3 = baseViewHolder instanceof ReelViewHolder;
                if (z3) {
                    ReelViewHolder reelViewHolder = (ReelViewHolder) baseViewHolder;
                    ProgressBar progressBar = reelViewHolder.progressBar;
                    ReelsActivity holderActivity = reelViewHolder.activity;
                    // The item is stored on the holder before bindItem and refreshHolder run,
                    // since both work on the holder.
                    reelViewHolder.item = reelItem;
                    // 0.5625 is 9 divided by 16, the ratio assumed until the holder learns the
                    // video's size.
                    reelViewHolder.aspectRatio = 0.5625f;
                    // After reset, the thumbnail is shown and the player and error views are
                    // hidden, so a reused holder starts from the still image and not from its
                    // previous state.
                    reelViewHolder.reset();
                    ImageView thumbnailView = reelViewHolder.thumbnail;
                    thumbnailView.setVisibility(View.VISIBLE);
                    reelViewHolder.playerView.setVisibility(View.GONE);
                    reelViewHolder.errorView.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    try {
                        if (reelItem.thumbnailUrl.isEmpty()) {
                            thumbnailView.setImageDrawable(null);
                        } else {
                            // The thumbnail loads untransformed at screen size. Math.max keeps
                            // both override sizes at 1 or more if the metrics report zero.
                            RequestBuilder request = (RequestBuilder) Glide.with(thumbnailView).load(reelItem.thumbnailUrl).dontTransform();
                            ((RequestBuilder) request.override(Math.max(1, holderActivity.getResources().getDisplayMetrics().widthPixels),
                                    Math.max(1, holderActivity.getResources().getDisplayMetrics().heightPixels)))
                                    .into(thumbnailView);
                        }
                    } catch (Exception unused7) {
                    }
                    // The title is preferred, and the caption is used when the title is empty.
                    reelViewHolder.captionText.setText(reelItem.title.isEmpty() ? reelItem.caption : reelItem.title);
                    // Collapsing the caption on every bind stops an expanded panel from carrying
                    // over to a different reel.
                    reelViewHolder.expanded = false;
                    reelViewHolder.expandedPanel.setVisibility(View.GONE);
                    reelViewHolder.moreView.setVisibility(View.GONE);
                    holderActivity.refreshHolder(reelViewHolder, false);
                    // Very short reels hide the progress bar.
                    int reelDuration = reelItem.durationSeconds;
                    // Only a known duration under 15 seconds hides progress. For example, 10 hides
                    // it, while 0 (unknown) and 15 keep it. The bar uses INVISIBLE (4) and keeps
                    // its space, while the label uses GONE (8).
                    boolean showProgress = !(reelDuration > 0 && reelDuration < 15);
                    progressBar.setVisibility(showProgress ? 0 : 4);
                    reelViewHolder.progressLabel.setVisibility(showProgress ? 0 : 8);
                    reelViewHolder.bindItem(reelItem);
                } else if (baseViewHolder instanceof NativeAdHolder) {
                    NativeAdHolder nativeAdHolder = (NativeAdHolder) baseViewHolder;
                    View view12 = nativeAdHolder.itemView;
                    ImageView imageView7 = nativeAdHolder.iconView;
                    TextView textView12 = nativeAdHolder.headlineView;
                    View view13 = nativeAdHolder.expandView;
                    TextView textView13 = nativeAdHolder.advertiserView;
                    Button button = nativeAdHolder.ctaButton;
                    MediaView mediaView = nativeAdHolder.mediaView;
                    TextView textView14 = nativeAdHolder.bodyView;
                    NativeAdView nativeAdView = nativeAdHolder.nativeAdView;
                    NativeAd nativeAd = reelItem.adsData;
                    if (nativeAd != null) {
                        // All asset views are registered on the NativeAdView before setNativeAd is
                        // called at the end, as the ads SDK requires so that it can track clicks
                        // and impressions on them.
                        nativeAdHolder.adLabel.setText(nativeAdHolder.context.getString(R.string.sponsored_ad));
                        textView14.setMaxLines(2);
                        view13.setOnClickListener(new TargetClickListener(nativeAdHolder, 28));
                        nativeAdView.setMediaView(mediaView);
                        nativeAdView.setHeadlineView(textView12);
                        nativeAdView.setBodyView(textView14);
                        nativeAdView.setCallToActionView(button);
                        nativeAdView.setIconView(imageView7);
                        nativeAdView.setAdvertiserView(textView13);
                        textView12.setText(nativeAd.getHeadline());
                        textView14.setText(nativeAd.getBody() == null ? "" : nativeAd.getBody());
                        textView14.setVisibility(nativeAd.getBody() == null ? 8 : 0);
                        // The expand control appears only for bodies of 80 characters or more,
                        // since shorter text fits in the two lines set above.
                        view13.setVisibility((nativeAd.getBody() == null || nativeAd.getBody().length() < 80) ? 8 : 0);
                        textView13.setText(nativeAd.getAdvertiser() == null ? "" : nativeAd.getAdvertiser());
                        textView13.setVisibility(nativeAd.getAdvertiser() == null ? 8 : 0);
                        // Each optional asset is hidden when the ad lacks it, because a reused ad
                        // view may still show the previous ad's value.
                        if (nativeAd.getCallToAction() == null) {
                            button.setVisibility(View.GONE);
                        } else {
                            button.setVisibility(View.VISIBLE);
                            button.setText(nativeAd.getCallToAction());
                        }
                        if (nativeAd.getIcon() == null || nativeAd.getIcon().getDrawable() == null) {
                            view12.findViewById(R.id.ad_icon_container).setVisibility(View.GONE);
                        } else {
                            imageView7.setImageDrawable(nativeAd.getIcon().getDrawable());
                            view12.findViewById(R.id.ad_icon_container).setVisibility(View.VISIBLE);
                        }
                        // Media narrower than 0.8 width to height is cropped to fill the slot, and
                        // wider or missing media is fitted. For example, 0.5625 crops and 1.78
                        // fits.
                        ImageView.ScaleType scaleType = nativeAd.getMediaContent() == null ? ImageView.ScaleType.FIT_CENTER :
                                nativeAd.getMediaContent().getAspectRatio() > 0.0f && nativeAd.getMediaContent().getAspectRatio() < 0.8f ?
                                        ImageView.ScaleType.CENTER_CROP :
                                        ImageView.ScaleType.FIT_CENTER;
                        if (nativeAd.getMediaContent() != null) {
                            mediaView.setMediaContent(nativeAd.getMediaContent());
                        }
                        mediaView.setImageScaleType(scaleType);
                        nativeAdView.setNativeAd(nativeAd);
                    }
                }
                // Reel rows stop here. Ad and outro rows get a top padding of the activity's
                // topInset.
                if (z3) {
                    return;
                }
                baseViewHolder.itemView.setPadding(0, reelsActivity.topInset, 0, 0);
                return;
            case 7:
                SavedReelHolder savedReelHolder = (SavedReelHolder) baseViewHolder;
                ReelsSavedActivity reelsSavedActivity = (ReelsSavedActivity) t;
                ReelItem reelItem2 = (ReelItem) reelsSavedActivity.items.get(i);
                TextView textView15 = savedReelHolder.labelText;
                ImageView imageView8 = savedReelHolder.thumbnail;
                textView15.setText(reelItem2.getFormattedDuration());
                // A duration of 0 hides the label instead of showing an empty or zero time.
                textView15.setVisibility(reelItem2.durationSeconds > 0 ? 0 : 8);
                try {
                    float f2 = reelsSavedActivity.getResources().getDisplayMetrics().density;
                    // Decodes at 120 by 214 dp in pixels. For example, density 2 gives 240 by 428.
                    int i8 = (int) (120.0f * f2);
                    int i9 = (int) (f2 * 214.0f);
                    // With an empty url, str keeps its initial null and that null becomes the
                    // Glide model. Any exception in this block is ignored.
                    if (!reelItem2.thumbnailUrl.isEmpty()) {
                        str = reelItem2.thumbnailUrl;
                    }
                    ((RequestBuilder) ((RequestBuilder) Glide.with(imageView8).load(str).centerCrop()).override(i8, i9)).into(imageView8);
                } catch (Exception unused8) {
                }
                // The listener receives the holder rather than the item, so it can read the
                // holder's current position when the click happens.
                savedReelHolder.itemView.setOnClickListener(new ClickListener2(26, this, savedReelHolder));
                return;
            default:
                WallSuggestSheet wallSuggestSheet = (WallSuggestSheet) t;
                User user = (User) wallSuggestSheet.users.get(i);
                View view14 = baseViewHolder.itemView;
                ((TextView) view14.findViewById(R.id.name)).setText(user.getName());
                // The plural form follows the exact follower count, and the text shows the compact
                // form.
                int iE = user.getTotalfollowers();
                ((TextView) view14.findViewById(R.id.bio)).setText(wallSuggestSheet.getResources().getQuantityString(R.plurals.followers_count, iE,
                        LocaleUtils2.formatCompact(iE)));
                // The load is tied to the sheet's host activity, and the bns drawable serves as
                // both placeholder and error image.
                Glide.with(wallSuggestSheet.getActivity())
                        .load(user.getPhoto()).apply(((RequestOptions) RequestOptions.circleCropTransform().placeholder(R.drawable.bns)).error(R.drawable.bns))
                        .into((ImageView) view14.findViewById(R.id.suggestAvatar));
                TextView textView16 = (TextView) view14.findViewById(R.id.button);
                // The button shows the followed state when the user's id is in followedIds. A text
                // colour of -1 is opaque white.
                boolean zContains = wallSuggestSheet.followedIds.contains(user.getId());
                textView16.setText(zContains ? R.string.suivis : R.string.suivre);
                textView16.setBackgroundResource(zContains ? R.drawable.shape_button_alt : R.drawable.shape_button);
                textView16.setTextColor(zContains ? wallSuggestSheet.getActivity().getColor(R.color.winnerResultColor) : -1);
                // The follow listener gets the holder as well as the user, so it can refer back to
                // this row.
                textView16.setOnClickListener(new FollowClickListener(this, user, baseViewHolder, 14));
                return;
        }
    }

    /**
     * No kind overrides this, so every kind uses the adapter's default ids.
     */
    @Override // unnamed.AdCallback
    public long getItemId(int i) {
        switch (this.kind) {
            default:
                return super.getItemId(i);
        }
    }

    /**
     * Kind 3 returns one fixed type for its single row. Kind 6 uses each reel's kind, and all
     * other kinds use the default type.
     */
    @Override // unnamed.AdCallback
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 3:
                return 9601;
            case 6:
                // The item kind is the view type: onCreateViewHolder treats 1 as a native ad and 2
                // as the outro, and 0 is an ordinary reel.
                return ((ReelItem) ((ReelsActivity) this.owner).items
                        .get(i)).kind;
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Counts come live from the owner's lists. Kind 3 returns 1 only while a live is selected and
     * 0 otherwise.
     */
    @Override // unnamed.AdCallback
    public final int getItemCount() {
        switch (this.kind) {
            case 1:
                return ((DebatesActivity) this.owner).debates.size();
            case 2:
                return ((ExploreActivity) this.owner).exploreItems.size();
            case 3:
                return ((LiveBreakingActivity) this.owner).selectedLive != null ? 1 : 0;
            case 4:
                return ((NotificationActivity) this.owner).rawItems.size();
            case 5:
                return ((CommentsSheet) this.owner).comments.size();
            case 6:
                return ((ReelsActivity) this.owner).items.size();
            case 7:
                return ((ReelsSavedActivity) this.owner).items.size();
            default:
                return ((WallSuggestSheet) this.owner).users.size();
        }
    }

    /**
     * No kind changes this or the attach and detach hooks below. Each one just takes the default
     * or does nothing.
     */
    @Override // unnamed.AdCallback
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            default:
                return super.onFailedToRecycleView(baseViewHolder);
        }
    }

    @Override // unnamed.AdCallback
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // unnamed.AdCallback
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // unnamed.AdCallback
    public void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // unnamed.AdCallback
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Builds the holder for the kind. In kind 6 it also uses the viewType from getItemViewType to
     * choose between ad, outro and reel layouts.
     */
    @Override // unnamed.AdCallback
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i = this.kind;
        Object t = this.owner;
        int i2 = 0;
        switch (i) {
            case 1:
                return new DebatesRowHolder(UrlBuilder.inflate(parent, R.layout.row_debate, parent, false));
            case 2:
                return new ProgressViewHolder(UrlBuilder.inflate(parent, R.layout.row_article_explore, parent, false));
            case 3:
                return new LiveRowHolder(UrlBuilder.inflate(parent, R.layout.row_explore_live, parent, false), parent);
            case 4:
                return new ProgressViewHolder(UrlBuilder.inflate(parent, R.layout.row_explore_notification, parent, false));
            case 5:
                View viewInflate = UrlBuilder.inflate(parent, R.layout.bottom_sheet_comments, parent, false);
                // Goes through the first 28 ids in CommentsSheet.viewIds and hides each one
                // present in this layout. Ids not found are skipped.
                while (i2 < 28) {
                    View viewFindViewById = viewInflate.findViewById(CommentsSheet.viewIds[i2]);
                    if (viewFindViewById != null) {
                        viewFindViewById.setVisibility(View.GONE);
                    }
                    i2++;
                }
                return new DebateViewHolder2(viewInflate);
            case 6:
                ReelsActivity reelsActivity = (ReelsActivity) t;
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                // A view type of 1 builds an ad holder and 2 an outro holder. Any other value
                // falls through to the full-screen reel holder.
                if (viewType == 1) {
                    return new NativeAdHolder(reelsActivity, from.inflate(R.layout.item_reel_native_ad, parent, false));
                }
                if (viewType == 2) {
                    return new ReelsHolder(reelsActivity, from.inflate(R.layout.item_reel_outro, parent, false));
                }
                return new ReelViewHolder(reelsActivity, from.inflate(R.layout.item_reel_fullscreen, parent, false));
            case 7:
                View viewInflate2 = UrlBuilder.inflate(parent, R.layout.item_reel_grid, parent, false);
                // Three columns with a 9:16 cell.
                int width = (parent.getWidth() > 0 ? parent.getWidth() :
                        ((ReelsSavedActivity) t).getResources().getDisplayMetrics().widthPixels) / 3;
                viewInflate2.getLayoutParams().height = (width * 16) / 9;
                return new SavedReelHolder(viewInflate2);
            default:
                return new ProgressViewHolder(UrlBuilder.inflate(parent, R.layout.row_user_suggest,
                        parent, false));
        }
    }
}
