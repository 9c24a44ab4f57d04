package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.util.NewsTownResolver;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static row binders of the news feed's tab rows (alerts, section header, timeline, ranking), the
 * identity diff of the feed list, and their day, image and weather-icon helpers: the app's members
 * of NewsRowBinder, moved here; its library copies stay out of the build in NewsRowBinder.
 */
public abstract class FeedRowBinders {
    /** plusPromoDisabled vetoes shouldShowPlusPromo. */
    public static boolean plusPromoDisabled;

    /**
     * Binds one alert row. Views are recycled, so every visibility, text and listener is set on
     * each bind.
     */
    public static void bindAlertRow(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList list,
            int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        View itemView = detailViewHolder.itemView;
        View rowView = detailViewHolder.divider;
        ImageView thumbnail = detailViewHolder.thumbnail;
        TextView townText = detailViewHolder.priceText;
        View townButton = detailViewHolder.actionLabel;
        TextView dayText = detailViewHolder.dayText;
        TextView liveText = detailViewHolder.statusText;
        TextView levelText = detailViewHolder.countText;
        Context context = itemView.getContext();
        JSONObject data = news.getTabJsonObject();
        // Seconds since the epoch. "at" wins and getTemps is the fallback; when both fail, the
        // value stays at what optLong returned.
        long timestamp = data.optLong("at");
        if (timestamp <= 0L) {
            try {
                timestamp = Long.parseLong(news.getTemps());
            } catch (Exception ignored) {}
        }
        // Live means within the last hour. A timestamp in the future also counts as live, because
        // the difference is negative.
        boolean isLive = System.currentTimeMillis() / 1000L - timestamp < 3600L;
        boolean isHighLevel = data.optInt("level") >= 2;
        long previousTimestamp = findPreviousTimestamp(list, position, 2045);
        long day = startOfDay(timestamp);
        // The day header shows only on the first alert of each local day. Rows after a 2043 row
        // always show it, because the lookup then returns -1.
        if (previousTimestamp >= 0L && startOfDay(previousTimestamp) == day) {
            dayText.setVisibility(View.GONE);
        } else {
            dayText.setVisibility(View.VISIBLE);
            dayText.setText(formatRelativeDay(context, timestamp));
        }
        detailViewHolder.subtitleText.setText(DateFormat.getTimeInstance(3).format(new Date(timestamp * 1000L)));
        detailViewHolder.dateText.setText(InterstitialAdManager.formatTimeAgo(timestamp, context, Boolean.TRUE));
        detailViewHolder.accentBar.setBackgroundTintList(ColorStateList.valueOf(!isLive && !isHighLevel
                ? context.getColor(R.color.multi_type_text_tab) : context.getColor(R.color.brand_accent)));
        levelText.setText(isHighLevel ? R.string.feed_alert_level_high : R.string.feed_alert_level_normal);
        levelText.setBackgroundResource(isHighLevel ? R.drawable.bg_feed_pill : R.drawable.bg_feed_pill_outline);
        levelText.setTextColor(isHighLevel ? -1 : context.getColor(R.color.brand_accent));
        // With "nolevel" = 1 the level label is gone, so the live label loses its 8 dp start
        // margin.
        boolean noLevel = data.optInt("nolevel") == 1;
        levelText.setVisibility(noLevel ? 8 : 0);
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveText.getLayoutParams();
            int marginStart;
            if (noLevel) {
                marginStart = 0;
            } else {
                marginStart = Math.round(context.getResources().getDisplayMetrics().density * 8.0F);
            }
            // Layout params are reassigned only when the margin differs, which avoids a layout
            // request on every bind. Params that are not margin params throw, and the catch leaves
            // the margin as it was.
            if (layoutParams.getMarginStart() != marginStart) {
                layoutParams.setMarginStart(marginStart);
                liveText.setLayoutParams(layoutParams);
            }
        } catch (Exception ignored) {}
        liveText.setVisibility(isLive ? 0 : 8);
        liveText.setText("\u25cf " + context.getString(R.string.live_notification_title));
        String town = data.optString("town");
        townText.setText(town);
        // The town label hides only when the level label is hidden too and the town is empty. Next
        // to a level label it stays visible, even when blank.
        townText.setVisibility(noLevel && town.isEmpty() ? 8 : 0);
        detailViewHolder.titleText.setText(news.getTitle());
        // The source count is at least 1. Only counts above 1 append the plural count after the
        // name and a middle dot.
        int sourceCount = Math.max(1, data.optInt("n"));
        Source source = news.getSource();
        String sourceName;
        if (source != null && news.getSource().getName() != null) {
            sourceName = news.getSource().getName();
        } else {
            sourceName = "";
        }
        TextView sourceText = detailViewHolder.sourceText;
        sourceText.setText(sourceCount > 1
                ? new StringBuilder().append(!sourceName.isEmpty() ? sourceName.concat(" \u00b7 ") : "")
                .append(context.getResources().getQuantityString(R.plurals.feed_sources_count, sourceCount, Integer.valueOf(sourceCount)))
                .toString() : sourceName);
        boolean hasImage = news.getImage() != null && !news.getImage().trim().isEmpty();
        thumbnail.setVisibility(hasImage ? 0 : 8);
        if (hasImage) {
            loadRoundedImage(context, news.getImage(), thumbnail);
        }
        rowView.setOnClickListener(new NewsClickAction(adapter, news, 9));
        rowView.setOnLongClickListener(new NewsLongClickListener(adapter, news, 2));
        detailViewHolder.moreButton.setOnClickListener(new NewsClickAction(adapter, news, 10));
        NewsActionsHolder helper = detailViewHolder.helper;
        if (helper != null) {
            helper.bindNews(adapter, news);
        }
        // The town button is absent in some layouts, hence the null check. It shows only when
        // NewsTownResolver returns a town.
        if (townButton != null) {
            String safeTown = NewsTownResolver.readSafeTown(news);
            townButton.setVisibility(safeTown != null ? 0 : 8);
            if (safeTown != null) {
                townButton.setOnClickListener(new ContextNewsAction(context, news, safeTown, 13));
            }
        }
    }

    /**
     * Binds the header for the tab named in the row's JSON. Badge and action button are reset
     * first, because a recycled header may still carry another tab's state; each branch turns on
     * only what it uses.
     */
    public static void bindSectionHeader(RecyclerView.ViewHolder holder, News news) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        View itemView = headerViewHolder.itemView;
        TextView badgeText = headerViewHolder.badgeText;
        ImageView iconView = headerViewHolder.icon;
        TextView subtitleText = headerViewHolder.subtitleText;
        TextView titleText = headerViewHolder.titleText;
        Context context = itemView.getContext();
        JSONObject data = news.getTabJsonObject();
        String tab = data.optString("tab");
        long now = System.currentTimeMillis() / 1000L;
        View badge = headerViewHolder.badge;
        badge.setVisibility(View.GONE);
        badge.setOnClickListener(null);
        badge.setClickable(false);
        headerViewHolder.chevron.setVisibility(View.VISIBLE);
        View actionButton = headerViewHolder.actionButton;
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
        }
        // The badge is sized in dp on every bind: 26 dp high with 9 and 10 dp side padding, so
        // density 2 gives 52 px and 18 and 20 px.
        float density = itemView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = badge.getLayoutParams();
        layoutParams.height = Math.round(26.0F * density);
        badge.setLayoutParams(layoutParams);
        badge.setPadding(Math.round(9.0F * density), 0, Math.round(10.0F * density), 0);
        badgeText.setTextSize(2, 11.0F);
        // Trends returns early, so its badge stays hidden.
        if ("trends".equals(tab)) {
            iconView.setImageResource(R.drawable.ic_setting_trending);
            titleText.setText(R.string.feed_tab_trends);
            long generatedAt = data.optLong("gen");
            String subtitle;
            if (generatedAt > 0L) {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.feed_trends_subtitle)).append(" \u00b7 ");
                // Age falls into under a minute, whole minutes below an hour, or whole hours. 125
                // s gives 2 minutes and 7300 s gives 2 hours.
                long age = now - generatedAt;
                subtitle = builder.append(age < 60L ? context.getString(R.string.feed_updated_just_now)
                        : age < 3600L ? context.getString(R.string.feed_updated_minutes_ago, Integer.valueOf((int) (age / 60L)))
                        : context.getString(R.string.feed_updated_hours_ago, Integer.valueOf((int) (age / 3600L)))).toString();
            } else {
                subtitle = context.getString(R.string.feed_trends_subtitle);
            }
            subtitleText.setText(subtitle);
            return;
        }
        if ("alerts".equals(tab)) {
            iconView.setImageResource(R.drawable.ic_setting_breaking);
            titleText.setText(R.string.feed_tab_alerts);
            JSONArray alertTimes = data.optJSONArray("ats");
            long todayStart = daysAgoStartSeconds(0);
            int todayCount = 0;
            long latest = 0L;
            // A missing "ats" array leaves the count at 0 and latest at 0, which drops the age
            // text and the badge.
            for (int i = 0; alertTimes != null && i < alertTimes.length(); i++) {
                long alertTime = alertTimes.optLong(i);
                // Today starts at local midnight. Alerts from earlier days raise latest but not
                // the count.
                if (alertTime >= todayStart) {
                    todayCount++;
                }
                latest = Math.max(latest, alertTime);
            }
            String summary;
            if (todayCount > 0) {
                summary = context.getResources().getQuantityString(R.plurals.feed_alerts_today, todayCount, Integer.valueOf(todayCount));
            } else {
                summary = context.getString(R.string.feed_no_alerts_today);
            }
            if (latest > 0L) {
                StringBuilder builder = HtmlTextBuilder.builderOf(summary, " \u00b7 ");
                long age = now - latest;
                // Minutes are at least 1, so an alert under a minute old, or one stamped in the
                // future, reads as 1 minute.
                summary = builder.append(context.getString(R.string.feed_last_alert,
                        context.getString(R.string.feed_time_ago,
                        age < 3600L ? context.getString(R.string.feed_minutes_short, Integer.valueOf((int) Math.max(1L, age / 60L)))
                        : context.getString(R.string.feed_hours_short, Integer.valueOf((int) (age / 3600L)))))).toString();
            }
            subtitleText.setText(summary);
            // The live badge shows only for an alert within the last hour.
            if (latest > 0L && now - latest < 3600L) {
                badge.setVisibility(View.VISIBLE);
                badgeText.setText(R.string.live_notification_title);
            }
        } else if ("latest".equals(tab)) {
            iconView.setImageResource(R.drawable.ic_feed_tab_latest);
            titleText.setText(R.string.feed_tab_latest);
            subtitleText.setText(R.string.feed_latest_subtitle);
            badge.setVisibility(View.VISIBLE);
            badgeText.setText(R.string.feed_latest_badge);
        } else if ("local".equals(tab)) {
            JSONObject hub = data.optJSONObject("hub");
            if (hub == null) {
                hub = new JSONObject();
            }
            JSONObject city = hub.optJSONObject("city");
            String cityName = city == null ? "" : city.optString("name");
            iconView.setImageResource(R.drawable.ic_location_pin);
            JSONObject weather = hub.optJSONObject("weather");
            // Temperature prefers "temperature" and falls back to "temperaturelike", rounded to a
            // whole degree. Without either, the title is the city name alone.
            titleText.setText(cityName + (weather != null && (weather.has("temperature") || weather.has("temperaturelike"))
                    ? " \u00b7 "
                    + Math.round(weather.optDouble("temperature", weather.optDouble("temperaturelike"))) + "\u00b0"
                    : ""));
            int todayCount = hub.optInt("today");
            subtitleText.setText(todayCount > 0
                    ? context.getResources().getQuantityString(R.plurals.feed_local_today, todayCount, Integer.valueOf(todayCount))
                    : context.getString(R.string.feed_no_local_today));
            badge.setVisibility(View.GONE);
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setContentDescription(context.getString(R.string.feed_local_change_town));
                if (actionButton instanceof ImageView) {
                    ((ImageView) actionButton).setImageResource(R.drawable.ic_feed_local_action);
                }
                actionButton.setOnClickListener(new HeaderAction(9));
            }
        } else if ("following".equals(tab)) {
            iconView.setImageResource(R.drawable.core_ic_following);
            titleText.setText(R.string.feed_tab_following);
            subtitleText.setText(R.string.feed_following_subtitle);
            // The action image shows only when "n" is positive; otherwise it stays hidden from the
            // reset above.
            if (actionButton instanceof ImageView && data.optInt("n") > 0) {
                ImageView actionImage = (ImageView) actionButton;
                actionImage.setImageResource(R.drawable.ic_edition);
                actionImage.setVisibility(View.VISIBLE);
                actionImage.setContentDescription(context.getString(R.string.feed_following_manage));
                actionImage.setOnClickListener(new HeaderAction(8));
            }
        } else {
            iconView.setImageResource(R.drawable.core_ic_newspaper);
            titleText.setText("");
            subtitleText.setText("");
        }
    }

    public static void bindTimelineRow(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList list,
            int position) {
        SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
        View itemView = summaryViewHolder.itemView;
        View cardView = summaryViewHolder.cardView;
        ImageView thumbnail = summaryViewHolder.thumbnail;
        TextView moreText = summaryViewHolder.moreText;
        TextView hourText = summaryViewHolder.hourText;
        ImageView sourceIcon = summaryViewHolder.sourceIcon;
        Context context = itemView.getContext();
        JSONObject data = news.getTabJsonObject();
        long timestamp = data.optLong("at");
        if (timestamp <= 0L) {
            try {
                timestamp = Long.parseLong(news.getTemps());
            } catch (Exception ignored) {}
        }
        // Buckets are whole local hours. The hour header hides while the previous
        // timeline row falls in the same bucket.
        long previousTimestamp = findPreviousTimestamp(list, position, 2046);
        if (previousTimestamp >= 0L && startOfHour(previousTimestamp) == startOfHour(timestamp)) {
            hourText.setVisibility(View.GONE);
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timestamp * 1000L);
            // Minutes are zeroed so the header names the top of the hour: 14:37 shows as 14:00.
            instance.set(12, 0);
            String hour = DateFormat.getTimeInstance(3).format(instance.getTime());
            hourText.setVisibility(View.VISIBLE);
            // Rows not on today's local date get the day label as a prefix.
            hourText.setText(startOfDay(timestamp) != startOfDay(System.currentTimeMillis() / 1000L)
                    ? formatRelativeDay(context, timestamp) + " \u00b7 " + hour : hour);
        }
        summaryViewHolder.timeText.setText(DateFormat.getTimeInstance(3).format(new Date(timestamp * 1000L)));
        String sourceName = news.getSource() != null && news.getSource().getName() != null
                ? news.getSource().getName() : "";
        summaryViewHolder.sourceText.setText(sourceName);
        String iconUrl;
        if (news.getSource() == null) {
            iconUrl = null;
        } else {
            iconUrl = news.getSource().getIconsource();
        }
        // Only addresses starting with http load. Anything else clears the pending request, so a
        // recycled view cannot receive a previous row's icon, and then hides the view.
        if (iconUrl != null && iconUrl.trim().startsWith("http")) {
            sourceIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(iconUrl.trim())
                    .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.core_ic_source_placeholder)).error(R.drawable.core_ic_source_error))
                    .into(sourceIcon);
        } else {
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.clear(sourceIcon);
            sourceIcon.setVisibility(View.GONE);
        }
        summaryViewHolder.titleText.setText(news.getTitle());
        int moreCount = data.optInt("more");
        moreText.setVisibility(moreCount > 0 ? 0 : 8);
        if (moreCount > 0) {
            moreText.setText(context.getResources().getQuantityString(R.plurals.feed_more_stories, moreCount, Integer.valueOf(moreCount)));
        }
        boolean hasImage = news.getImage() != null && !news.getImage().trim().isEmpty();
        thumbnail.setVisibility(hasImage ? 0 : 8);
        if (hasImage) {
            loadRoundedImage(context, news.getImage(), thumbnail);
        }
        cardView.setOnClickListener(new NewsClickAction(adapter, news, 11));
        cardView.setOnLongClickListener(new NewsLongClickListener(adapter, news, 3));
        summaryViewHolder.moreButton.setOnClickListener(new NewsClickAction(adapter, news, 6));
        NewsActionsHolder helper = summaryViewHolder.helper;
        if (helper != null) {
            helper.bindNews(adapter, news);
        }
    }

    public static void bindRankedRow(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList list,
            int position) {
        RankedViewHolder rankedViewHolder = (RankedViewHolder) holder;
        View itemView = rankedViewHolder.itemView;
        ImageView thumbnail = rankedViewHolder.thumbnail;
        ImageView heroImage = rankedViewHolder.heroImage;
        TextView rankText = rankedViewHolder.rankText;
        FrameLayout iconsLayout = rankedViewHolder.iconsLayout;
        TextView trendText = rankedViewHolder.trendText;
        Context context = itemView.getContext();
        JSONObject data = news.getTabJsonObject();
        int rank = data.optInt("rank");
        int previousRank = data.optInt("prev");
        int displayRank;
        // The shown rank counts 2044 rows from the top through this position, so it follows list
        // order. The stored "rank" is used when the list or position is unusable or nothing was
        // counted. Example: a header at 0 and ranked rows at 1 and 2 give row 2 the rank 2.
        if (list != null && position >= 0 && position < list.size()) {
            displayRank = 0;
            for (int index = 0; index <= position; index++) {
                News item = (News) list.get(index);
                if (item != null && item.getViewType() == 2044) {
                    displayRank++;
                }
            }
            if (displayRank <= 0) {
                displayRank = rank;
            }
        } else {
            displayRank = rank;
        }
        rankText.setText(String.valueOf(displayRank));
        rankText.setTextColor(context.getColor(displayRank <= 3 ? R.color.brand_accent : R.color.multi_type_text_tab));
        // "prev" 0 marks an entry with no previous rank. A larger previous rank means the item
        // rose: prev 5 and rank 2 show "▲ 3".
        if (previousRank == 0) {
            trendText.setText(R.string.feed_rank_new);
            trendText.setTextColor(context.getColor(R.color.brand_accent));
        } else if (previousRank > rank) {
            trendText.setText("\u25b2 " + (previousRank - rank));
            trendText.setTextColor(Color.parseColor("#2E9E5B"));
        } else if (previousRank < rank) {
            trendText.setText("\u25bc " + (rank - previousRank));
            trendText.setTextColor(context.getColor(R.color.multi_type_text_tab));
        } else {
            trendText.setText("=");
            trendText.setTextColor(context.getColor(R.color.multi_type_text_tab));
        }
        rankedViewHolder.titleText.setText(news.getTitle());
        Object[] formatArgs = new Object[1];
        // "size" is at least 1. A positive reader count takes precedence over the source name; the
        // name is prefixed only when there are no readers.
        int size = Math.max(1, data.optInt("size"));
        int readers = data.optInt("rd");
        Resources resources = context.getResources();
        formatArgs[0] = size;
        String meta = resources.getQuantityString(R.plurals.feed_sources_count, size, formatArgs);
        if (readers > 0) {
            meta = HtmlTextBuilder.builderOf(meta, " \u00b7 ")
                    .append(context.getResources()
                    .getQuantityString(R.plurals.readers_nearby, readers, LocaleUtils2.formatNumber(Integer.valueOf(readers))))
                    .toString();
        } else if (news.getSource() != null && news.getSource().getName() != null) {
            meta = news.getSource().getName() + " \u00b7 " + meta;
        }
        rankedViewHolder.metaText.setText(meta);
        // Icons are rebuilt on every bind because the layout is recycled.
        iconsLayout.removeAllViews();
        JSONArray icons = data.optJSONArray("icons");
        float density = context.getResources().getDisplayMetrics().density;
        ArrayList iconUrls = new ArrayList<>();
        // At most three icons, taken only from entries starting with http. Other entries are
        // skipped without counting toward the three.
        for (int i = 0; icons != null && i < icons.length() && iconUrls.size() < 3; i++) {
            String url = icons.optString(i, "").trim();
            if (url.startsWith("http")) {
                iconUrls.add(url);
            }
        }
        int iconCount = iconUrls.size();
        for (int i = 0; i < iconCount; i++) {
            ImageView iconView = new ImageView(context);
            float iconSize;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(iconSize = 20.0F * density),
                    Math.round(iconSize));
            // Icons are 20 dp wide and offset by 13 dp each, so neighbours overlap by 7 dp. At
            // density 2 they are 40 px icons at 0, 26 and 52 px.
            params.leftMargin = Math.round(13.0F * density * i);
            iconView.setLayoutParams(params);
            iconView.setBackgroundResource(R.drawable.bg_feed_pill);
            iconView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.feed_rank_icon_ring)));
            int padding = Math.round(1.5F * density);
            iconView.setPadding(padding, padding, padding, padding);
            com.bumptech.glide.Glide.with(context).load((String) iconUrls.get(i))
                    .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.core_ic_source_placeholder)).error(R.drawable.core_ic_source_error))
                    .into(iconView);
            iconsLayout.addView(iconView);
        }
        iconsLayout.setVisibility(iconCount > 0 ? 0 : 8);
        // Images appear only when the item has a non-blank image and LocaleUtils2.shouldShowAds
        // returns true.
        boolean showImage = news.getImage() != null && !news.getImage().trim().isEmpty()
                && LocaleUtils2.shouldShowAds(context);
        // Only the row shown as rank 1 uses the hero image; other rows use the thumbnail. A row
        // never shows both.
        boolean showHero = displayRank == 1 && showImage;
        heroImage.setVisibility(showHero ? 0 : 8);
        thumbnail.setVisibility(!showHero && showImage ? 0 : 8);
        if (showHero) {
            com.bumptech.glide.Glide.with(context).load(news.getImage()).apply(new RequestOptions().centerCrop())
                    .into(heroImage);
        } else if (showImage) {
            loadRoundedImage(context, news.getImage(), thumbnail);
        }
        itemView.setOnClickListener(new NewsClickAction(adapter, news, 7));
        itemView.setOnLongClickListener(new NewsLongClickListener(adapter, news, 1));
        rankedViewHolder.moreButton.setOnClickListener(new NewsClickAction(adapter, news, 8));
        NewsActionsHolder helper = rankedViewHolder.helper;
        if (helper != null) {
            helper.bindNews(adapter, news);
        }
    }

    /**
     * Labels a day with today's or yesterday's string, otherwise a medium-length date in the
     * default locale. Comparison is by local midnight, so any time of the day gives the same
     * label.
     */
    public static String formatRelativeDay(Context context, long seconds) {
        long day = startOfDay(seconds);
        if (day == daysAgoStartSeconds(0)) {
            return context.getString(R.string.feed_today);
        }
        if (day == daysAgoStartSeconds(1)) {
            return context.getString(R.string.feed_yesterday);
        }
        return DateFormat.getDateInstance(2).format(new Date(seconds * 1000L));
    }

    /**
     * Returns local midnight of the day holding the given epoch seconds, in the default time zone,
     * as epoch seconds. Two timestamps fall on the same local day exactly when these results are
     * equal.
     */
    public static long startOfDay(long seconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(seconds * 1000L);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis() / 1000L;
    }

    private static long startOfHour(long seconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(seconds * 1000L);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis() / 1000L;
    }

    /**
     * Night clear has its own icon, and night partly cloudy reuses the cloudy one. A null
     * condition becomes an empty string.
     */
    public static int weatherIconRes(String condition, boolean night) {
        if (night && "clear".equals(condition)) {
            return R.drawable.wx_clear_night;
        }
        if (night && "pcloudy".equals(condition)) {
            condition = "cloudy";
        }
        return WeatherIcons.iconResource(
                WeatherImages.condition(Collections.singletonMap("wcond", condition == null ? "" : condition)));
    }

    /**
     * Corner radius is 10 dp in pixels; density 3 gives 30.
     */
    public static void loadRoundedImage(Context context, String url, ImageView view) {
        int radius = Math.round(context.getResources().getDisplayMetrics().density * 10.0F);
        com.bumptech.glide.Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(view);
    }

    /**
     * Returns local midnight daysAgo days before today, as epoch seconds. Subtracting on the
     * calendar instead of 86400 seconds keeps days with a clock change exact. 0 gives today's
     * midnight and 1 gives yesterday's.
     */
    public static long daysAgoStartSeconds(int daysAgo) {
        Calendar instance = Calendar.getInstance();
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.add(6, -daysAgo);
        return instance.getTimeInMillis() / 1000L;
    }

    // Timestamp of the nearest earlier row of the given view type; -1 if none or a 2043 row comes first.
    public static long findPreviousTimestamp(ArrayList list, int position, int viewType) {
        if (list != null) {
            // Math.min keeps a position past the end from indexing out of range. Position 0 or an
            // empty list scans nothing.
            for (int index = Math.min(position, list.size()) - 1; index >= 0; index--) {
                News news = (News) list.get(index);
                if (news != null) {
                    if (news.getViewType() == 2043) {
                        return -1L;
                    }
                    if (news.getViewType() == viewType) {
                        long timestamp = news.getTabJsonObject().optLong("at");
                        // A missing or non-positive "at" falls back to getTemps. An unparsable one
                        // returns 0, which callers treat as found, since only negative values mean
                        // none.
                        if (timestamp <= 0L) {
                            try {
                                return Long.parseLong(news.getTemps());
                            } catch (Exception e) {
                                return 0L;
                            }
                        }
                        return timestamp;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * Applies the change from the old to the new item list to the adapter: items are compared by
     * identity, and the same item counts as unchanged. A null adapter does nothing.
     */
    public static void dispatchDiff(RecyclerView.Adapter callback, ArrayList oldList, ArrayList newItems) {
        if (callback == null) {
            return;
        }
        // The new items are copied, so later edits to newItems cannot disturb the diff.
        ArrayList newList = new ArrayList<>(newItems);
        DiffUtil.calculateDiff(new IdentityDiffCallback(oldList, newList), false).dispatchUpdatesTo(callback);
    }

    /**
     * Returns true only when every gate passes; any exception along the way returns false. This
     * method reads the show count "n" and last-shown time "at" but never writes them.
     */
    public static boolean shouldShowPlusPromo(Context context) {
        try {
            if (FeedRowBinders.plusPromoDisabled || NotificationPrompts.getIntConfig(context, 1, "plus_promo") != 1
                    || PlusStatusManager.isPlusActive(context)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        boolean pending = false;
        try {
            try {
                // A failed read of the pending flag counts as not pending.
                pending = context.getApplicationContext().getSharedPreferences("bn_plus", 0).getBoolean("pending", false);
            } catch (Exception ignored) {}
            if (!pending) {
                SharedPreferences sharedPreferences = context.getApplicationContext()
                        .getSharedPreferences("bn_plus_promo", 0);
                if (sharedPreferences.getInt("n", 0) < NotificationPrompts.getIntConfig(context, 3, "plus_promo_max")) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The gap is in whole days: a config value of 7 means 7 × 86400000 = 604800000
                    // ms since "at".
                    if (currentTimeMillis - sharedPreferences.getLong("at", 0L)
                            >= NotificationPrompts.getIntConfig(context, 7, "plus_promo_gap_d") * 86400000L) {
                        long since = sharedPreferences.getLong("since", 0L);
                        // The first evaluation stores "since", so the hour wait starts at the
                        // later of install time and that first check. It is written even when
                        // later gates fail.
                        if (since == 0L) {
                            sharedPreferences.edit().putLong("since", currentTimeMillis).apply();
                            since = currentTimeMillis;
                        }
                        // With 24 from config, the wait is 24 × 3600000 = 86400000 ms.
                        if (currentTimeMillis - Math.max(context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).firstInstallTime, since)
                                >= NotificationPrompts.getIntConfig(context, 24, "plus_promo_after_h") * 3600000L
                                && NotificationPrompts.getAdCooldownMs(context) <= 0L
                                && NotificationPrompts.markOwnerVisit(context, 6)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return false;
    }
}
