/*
 * Builds a horizontal strip of round filter entries for a feed row: a leading all entry, one entry
 * per followed item in the row's JSON, and a trailing more entry. Selection lives in static fields
 * shared by every holder: selectedKind (empty means no filter), selectedValue, and scrollOffset,
 * which the scroll listener keeps current. bind rebuilds the strip from that state on each call.
 * onRingFilterSelected changes the state and, on the dashboard's matching tab, clears and reloads
 * the feed. The create helpers build every view in code, sized in dp.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowRingViewHolder extends RecyclerView.ViewHolder {
    public final HorizontalScrollView scrollView;
    public final LinearLayout container;

    public static String selectedKind = "";
    public static String selectedValue = "";
    /**
     * Last horizontal scroll position of any strip; bind restores it only while a filter is
     * selected.
     */
    public static int scrollOffset;

    public FollowRingViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.follow_filter_container);
        scrollView = itemView.findViewById(R.id.follow_ring_scroll);
        if (scrollView != null) {
            // Every scroll writes its x offset into the shared static field, so the latest scroll
            // of any holder wins.
            scrollView.setOnScrollChangeListener((v, sx, sy, ox, oy) -> {
                FollowRingViewHolder.scrollOffset = sx;
            });
        }
    }

    public static void bind(RecyclerView.ViewHolder holder, News news) {
        FollowRingViewHolder ringHolder = (FollowRingViewHolder) holder;
        Context ctx = ringHolder.itemView.getContext();
        ViewGroup container = ringHolder.container;
        container.removeAllViews();

        // Leading entry, highlighted while no filter is selected
        LinearLayout allRow = createRow(ctx);
        boolean allSelected = selectedKind.isEmpty();
        ViewGroup allFrame = createCircleFrame(ctx, allSelected);
        ImageView allIcon = new ImageView(ctx);
        allIcon.setLayoutParams(new FrameLayout.LayoutParams(
                dpToPx(ctx, 62), dpToPx(ctx, 62), Gravity.CENTER));
        allIcon.setImageResource(R.drawable.core_ic_following);
        allIcon.setScaleType(ImageView.ScaleType.CENTER);
        allIcon.setBackgroundResource(R.drawable.bg_follow_icon_default);
        allIcon.setImageTintList(ColorStateList.valueOf(ctx.getColor(R.color.icon_tint_gray)));
        allFrame.addView(allIcon);
        allRow.addView(allFrame);
        allRow.addView(createLabel(ctx, ctx.getString(R.string.follow_ring_all), allSelected));
        allRow.setOnClickListener(new NoOpClickListener(2));
        container.addView(allRow);

        try {
            // Follow entries come from the follows array of the row's tab JSON; entries that are
            // not objects, or whose trimmed name is blank, are skipped. An exception stops adding
            // further entries but is swallowed, so the more entry is still appended.
            JSONArray follows = news.getTabJsonObject().optJSONArray("follows");
            for (int i = 0; follows != null && i < follows.length(); i++) {
                JSONObject follow = follows.optJSONObject(i);
                if (follow != null && !follow.optString("name").trim().isEmpty()) {
                    container.addView(createFollowView(ctx, follow));
                }
            }
        } catch (Exception ignored) {}

        // Trailing entry
        LinearLayout moreRow = createRow(ctx);
        ViewGroup moreFrame = createCircleFrame(ctx, false);
        ImageView moreIcon = new ImageView(ctx);
        moreIcon.setLayoutParams(new FrameLayout.LayoutParams(
                dpToPx(ctx, 62), dpToPx(ctx, 62), Gravity.CENTER));
        moreIcon.setImageResource(R.drawable.core_ic_add);
        moreIcon.setScaleType(ImageView.ScaleType.CENTER);
        moreIcon.setBackgroundResource(R.drawable.bg_follow_icon_default);
        moreIcon.setImageTintList(ColorStateList.valueOf(ctx.getColor(R.color.icon_tint_gray)));
        moreFrame.addView(moreIcon);
        moreRow.addView(moreFrame);
        moreRow.addView(createLabel(ctx, ctx.getString(R.string.follow_ring_more), false));
        moreRow.setOnClickListener(new NoOpClickListener(3));
        container.addView(moreRow);

        HorizontalScrollView scroll = ringHolder.scrollView;
        if (scroll != null) {
            // With no filter selected, the strip goes back to the start. The restore runs from a
            // pre-draw listener because the entries just added have not been laid out yet.
            int offset = !selectedKind.isEmpty() ? scrollOffset : 0;
            scroll.getViewTreeObserver().addOnPreDrawListener(new ScrollRestoreListener(scroll, offset));
        }
    }

    /**
     * Each entry is an 82 dp wide vertical column. The borderless ripple background is set only if
     * the theme resolves that attribute; otherwise the row has no background.
     */
    public static android.widget.LinearLayout createRow(Context ctx) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                dpToPx(ctx, 82), LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);
        TypedValue tv = new TypedValue();
        if (ctx.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, tv, true)) {
            row.setBackgroundResource(tv.resourceId);
        }
        return row;
    }

    public static LinearLayout createFollowView(Context ctx, JSONObject obj) {
        String type = obj.optString("");
        String name = obj.optString("");
        // value is the name, a colon, then either the key string or an integer field, chosen by a
        // test on name. It is compared with selectedKind to find the selected entry, and it is
        // passed on to the click listener.
        String value = name.equals("") ? name + ":" + obj.optString("key") : name + ":" + obj.optInt("");
        boolean isSelected = value.equals(selectedKind);
        // A selected entry reports no unread items, so 0 rather than the count goes to the click
        // listener.
        int unread = isSelected ? 0 : obj.optInt("new");
        String logo = obj.optString("icon", "").trim();

        LinearLayout row = createRow(ctx);

        // The ring is highlighted when the entry has unread items or is selected; while another
        // entry is selected, this one is dimmed to 45% opacity.
        FrameLayout frame = createCircleFrame(ctx, unread > 0 || isSelected);
        if (!selectedKind.isEmpty() && !isSelected) {
            row.setAlpha(0.45f);
        }

        ImageView logoView = new ImageView(ctx);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                dpToPx(ctx, 62), dpToPx(ctx, 62), Gravity.CENTER);
        logoView.setLayoutParams(flp);
        // Without a logo, or for one type case, a bundled icon is shown, tinted gray on the
        // default background. Otherwise Glide loads the logo with the default background as
        // placeholder and a type-dependent error drawable, and an exception while setting that up
        // leaves the image empty.
        if (type.equals("") || logo.isEmpty()) {
            int defaultIconId = type.equals("") ? R.drawable.ic_visibility : R.drawable.ic_public;
            logoView.setImageResource(defaultIconId);
            logoView.setScaleType(ImageView.ScaleType.CENTER);
            logoView.setBackgroundResource(R.drawable.bg_follow_icon_default);
            logoView.setImageTintList(ColorStateList.valueOf(ctx.getColor(R.color.icon_tint_gray)));
        } else {
            try {
                RequestOptions opts = ((RequestOptions) new RequestOptions()
                        .placeholder(R.drawable.bg_follow_icon_default))
                        .error(!type.equals("") ? R.drawable.core_ic_source_error : R.drawable.bg_follow_icon_default);
                com.bumptech.glide.Glide.with(ctx).load(logo).apply(opts).into(logoView);
            } catch (Exception ignored) {}
        }

        frame.addView(logoView);
        row.addView(frame);

        String displayName = obj.optString("name").trim();
        // For one type case the name goes through City.stripTrailingDash, both for the label and
        // for the click listener; the content description keeps the raw trimmed name.
        TextView label = createLabel(ctx, type.equals("") ? City.stripTrailingDash(displayName) : displayName,
                unread > 0 || isSelected);
        row.addView(label);

        row.setContentDescription(displayName);
        row.setSelected(isSelected);
        String followLabel = type.equals("") ? City.stripTrailingDash(displayName) : displayName;
        row.setOnClickListener(new FollowRingClickListener(unread, 0, type, followLabel, value));

        return row;
    }

    /**
     * Fixed 72 dp square that holds a 62 dp icon; its background drawable marks the selected or
     * highlighted state.
     */
    public static FrameLayout createCircleFrame(Context ctx, boolean selected) {
        FrameLayout frame = new FrameLayout(ctx);
        frame.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(ctx, 72), dpToPx(ctx, 72)));
        frame.setBackgroundResource(selected ? R.drawable.follow_ring_selected : R.drawable.follow_ring_default);
        return frame;
    }

    /**
     * Farthest the strip can scroll: content width plus horizontal padding, minus the view width,
     * floored at 0. For example, a 1000 px child with 16 px padding on each side in a 400 px view
     * gives 632, and a strip with no child gives 0.
     */
    public static int getMaxScrollOffset(HorizontalScrollView scroll) {
        View child = scroll.getChildCount() > 0 ? scroll.getChildAt(0) : null;
        if (child == null) {
            return 0;
        }

        int contentWidth = child.getWidth() + scroll.getPaddingLeft() + scroll.getPaddingRight();
        return Math.max(0, contentWidth - scroll.getWidth());
    }

    public static void onRingFilterSelected(int unreadCount, View view, String type, String displayName, String followValue) {
        Context appContext = view.getContext();
        // Choosing the type that is already selected clears the filter, so a second tap toggles
        // back to all; selectedValue is emptied along with it.
        String newKind = type.equals(FollowRingViewHolder.selectedKind) ? "" : type;
        FollowRingViewHolder.selectedKind  = newKind;
        FollowRingViewHolder.selectedValue = newKind.isEmpty() ? "" : followValue;

        // The event logs all when the filter was cleared, otherwise the display name, along with
        // the unread count.
        AnalyticsHelper.logEvent(appContext, "fol_ring_filter",
                "kind", FollowRingViewHolder.selectedKind.isEmpty() ? "all" : displayName,
                "new", unreadCount);

        if (appContext instanceof DashboardActivity) {
            DashboardActivity mainActivity = (DashboardActivity) appContext;
            ArrayList<News> list = mainActivity.displayFeedbackup;
            // The feed is reset only on tab 7 while lockOvrelayAds is false. Pending deferredTask
            // callbacks are cancelled, and the first item of view type 2048 is kept as the sole
            // entry. currentIndex is advanced and currentSeen cleared, then the list is scrolled
            // to the top with the app bar expanded without animation.
            if (mainActivity.currentTab == 7 && !mainActivity.lockOvrelayAds) {
                try {
                    mainActivity.recyclerView.removeCallbacks(mainActivity.deferredTask);
                    News header = null;
                    for (News item : list) {
                        if (item != null && item.getViewType() == 2048) {
                            header = item; break;
                        }
                    }
                    list.clear();
                    mainActivity.currentIndex++;
                    mainActivity.currentSeen.clear();
                    if (header != null) {
                        list.add(header);
                    }
                    mainActivity.dynamicGridAdapter.notifyDataSetChanged();
                    mainActivity.recyclerView.stopScroll();
                    mainActivity.recyclerView.scrollToPosition(0);
                    AppBarLayout abl = mainActivity.findViewById(R.id.bn_appbar);
                    if (abl != null) abl.setExpanded(true, false);
                } catch (Exception ignored) {}
                // reloadFeed sits outside the try, so it still runs if the reset above threw.
                mainActivity.reloadFeed();
            }
        }
    }

    public static TextView createLabel(Context ctx, String text, boolean bold) {
        TextView tv = new TextView(ctx);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = dpToPx(ctx, 6);
        tv.setLayoutParams(llp);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(ctx.getColor(bold ? R.color.neutral_light : R.color.neutral_dark));
        if (bold) tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        return tv;
    }

    /**
     * Rounds to the nearest pixel; at density 2.75 a 62 dp icon is 170.5 px, which becomes 171.
     */
    public static int dpToPx(Context ctx, float dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
