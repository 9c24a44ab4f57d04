/*
 * Binds a recycler card that lists items from the JSON attached to a News entry, each shown as a
 * row with an icon, name, reason line and follow button. bindCityCards reads the mode string, sets
 * the header views for that mode, then rebuilds the list rows from scratch on every bind. Each
 * row's follow state comes from the static activeKeys set. A static set of News identity hashes
 * limits the analytics event to one per News instance. cityFromJson turns one item into a City,
 * and startFollowing opens FollowingActivity after setting a static flag.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.FollowingActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by all holders and binds: a row shows as followed when the key it builds with
     * UrlBuilder.concat is in this set.
     */
    public static final HashSet activeKeys = new HashSet();
    /**
     * Set to true by startFollowing before FollowingActivity starts; nothing in this class resets
     * it.
     */
    public static boolean pendingFollowFlow = false;
    /**
     * Identity hash codes of News objects whose analytics event was already sent; being static, it
     * outlives any one adapter.
     */
    public static final HashSet loggedNewsIds = new HashSet();

    public final TextView actionView;
    public final LinearLayout cityListContainer;
    public final TextView chooseView;
    public final TextView dismissView;
    public final TextView subtitleView;
    public final TextView titleView;

    public CityCardViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tvCityCardTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.tvCityCardSubtitle);
        this.actionView = (TextView) view.findViewById(R.id.tvCityCardAction);
        this.cityListContainer = (LinearLayout) view.findViewById(R.id.llCityCardList);
        this.dismissView = (TextView) view.findViewById(R.id.tvCityCardDismiss);
        this.chooseView = (TextView) view.findViewById(R.id.tvCityCardChoose);
    }

    /**
     * The holder must have been created as a CityCardViewHolder, or the cast fails. Header state
     * depends on the mode: none hides everything and returns early, empty shows the empty texts,
     * and any other value shows the normal title.
     */
    public static void bindCityCards(final NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, final News news, List list) {
        final CityCardViewHolder holder2 = (CityCardViewHolder) holder;
        final View itemView = holder2.itemView;
        final LinearLayout cityListContainer = holder2.cityListContainer;
        final View chooseView = holder2.chooseView;
        final View dismissView = holder2.dismissView;
        final View actionView = holder2.actionView;
        final TextView titleView = holder2.titleView;
        final TextView subtitleView = holder2.subtitleView;
        Context context = itemView.getContext();
        JSONObject tabJsonObject = news.getTabJsonObject();
        // A missing mode falls back to card.
        String jsonString = tabJsonObject.optString("mode", "card");
        JSONArray authorInfo = tabJsonObject.optJSONArray("");
        // A missing array counts as zero items, which also hides the action view in empty mode.
        int length = authorInfo == null ? 0 : authorInfo.length();
        boolean isEmpty = "empty".equals(jsonString);
        int i = 22;
        boolean cardMode = "card".equals(jsonString);
        // Mode none shows only an 18sp title built from FollowRingViewHolder.selectedValue and
        // clears the rows. No listeners are set here and no analytics event is logged.
        if ("none".equals(jsonString)) {
            titleView.setText(context.getString(R.string.card_city_profile_title_template, FollowRingViewHolder.selectedValue));
            titleView.setTextSize(2, 18f);
            subtitleView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
            dismissView.setVisibility(View.GONE);
            chooseView.setVisibility(View.GONE);
            cityListContainer.removeAllViews();
            return;
        }
        if (isEmpty) {
            titleView.setText(R.string.card_city_empty_title);
            subtitleView.setText(R.string.card_city_empty_subtitle);
            subtitleView.setVisibility(View.VISIBLE);
            // Visibility 0 is VISIBLE and 8 is GONE, so the action shows only when the array has
            // at least one entry.
            actionView.setVisibility(length > 0 ? 0 : 8);
        } else {
            titleView.setText(R.string.card_city_title);
            subtitleView.setText(R.string.card_city_subtitle);
            // Card mode hides the subtitle; any other non-empty mode, including an unknown string,
            // shows it.
            subtitleView.setVisibility(cardMode ? 8 : 0);
            actionView.setVisibility(View.GONE);
        }
        // Title size is 22sp in empty mode and 19sp for every other mode that reaches this point.
        if (!isEmpty) {
            i = 19;
        }
        titleView.setTextSize(2, i);

        // Dismiss and choose never show together: card mode shows only choose, and every other
        // mode shows only dismiss.
        dismissView.setVisibility(cardMode ? 8 : 0);

        dismissView.setOnClickListener(new TargetClickListener(jsonString, 8));
        int visibility = cardMode ? 0 : 8;
        chooseView.setVisibility(visibility);

        chooseView.setOnClickListener(new ClickListener3(holder2, list, news, adapter, 0));
        // Rows are rebuilt on every bind, since a recycled holder may still carry another item's
        // rows.
        cityListContainer.removeAllViews();
        for (int i2 = 0; i2 < length; i2++) {
            JSONObject cityItem = authorInfo.optJSONObject(i2);
            // Entries that are not objects, or whose integer read here is not positive, are
            // skipped, as are entries whose trimmed name is blank.
            if (cityItem != null && cityItem.optInt("") > 0) {
                String spIddata = cityItem.optString("name").trim();
                if (!spIddata.isEmpty()) {
                    String viewSetContent = cityItem.optString("");
                    int object = cityItem.optInt("");
                    String statsGet = cityItem.optString("icon", "").trim();
                    Context context2 = itemView.getContext();
                    // Sizes below are dp values multiplied by density and rounded. At density 2.0,
                    // the 68dp minimum height becomes 136px and the 8dp padding becomes 16px.
                    float density = context2.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout2 = new LinearLayout(context2);
                    // Orientation 0 is horizontal, and gravity 16 centers the children vertically.
                    linearLayout2.setOrientation(0);
                    linearLayout2.setGravity(16);
                    linearLayout2.setMinimumHeight(Math.round(68f * density));
                    float f = 8f * density;
                    linearLayout2.setPadding(0, Math.round(f), 0, Math.round(f));
                    TypedValue typedValue = new TypedValue();
                    // The ripple background is applied only if the theme resolves
                    // selectableItemBackground.
                    if (context2.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                        linearLayout2.setBackgroundResource(typedValue.resourceId);
                    }
                    ImageView imageView = new ImageView(context2);
                    int round = Math.round(44f * density);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(round, round));
                    // The remote icon is loaded with Glide only when both checks pass. An
                    // exception is swallowed, so the bind still finishes and the ImageView keeps
                    // whatever it had.
                    if (!"".equals(viewSetContent) && !statsGet.isEmpty()) {
                        try {
                            com.bumptech.glide.Glide.with(context2).load(statsGet).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.core_ic_source_placeholder)).error(R.drawable.core_ic_source_error)).into(imageView);
                        } catch (Exception unused) {
                        }
                    } else {
                        imageView.setImageResource("".equals(viewSetContent) ? R.drawable.ic_type_mutual : "".equals(viewSetContent) ? R.drawable.ic_type_profile : R.drawable.ic_type_city);
                        // Fallback icon: a built-in drawable centered on a circular background and
                        // tinted with brand_accent.
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setBackgroundResource(R.drawable.bg_avatar_circle_initial);
                        ColorStateList colorStateList = ColorStateList.valueOf(context2.getColor(R.color.brand_accent));
                        imageView.setImageTintList(colorStateList);
                    }
                    linearLayout2.addView(imageView);
                    LinearLayout linearLayout3 = new LinearLayout(context2);
                    linearLayout3.setOrientation(1);
                    // Width 0 with weight 1 lets the text column take whatever space the icon and
                    // button leave; -2 is WRAP_CONTENT.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    layoutParams.setMarginStart(Math.round(12f * density));
                    layoutParams.setMarginEnd(Math.round(f));
                    linearLayout3.setLayoutParams(layoutParams);
                    TextView textView = new TextView(context2);
                    textView.setText("".equals(viewSetContent) ? City.stripTrailingDash(spIddata) : spIddata);
                    textView.setTextColor(context2.getColor(R.color.bns_text_primary));
                    textView.setTextSize(2, 17f);
                    // Style 1 is bold, and the name is capped at two lines with an end ellipsis.
                    textView.setTypeface(textView.getTypeface(), 1);
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    linearLayout3.addView(textView);
                    TextView textView2 = new TextView(context2);
                    String spIddatafollowed = cityItem.optString("why");
                    int object1 = cityItem.optInt("");
                    // The reason line is chosen from why. Liked or read with a positive count
                    // gives a plural string; here and taste give fixed strings; anything else,
                    // including liked or read with a zero count, gives the new string. For
                    // example, why liked with count 3 passes 3 as both the quantity and the format
                    // argument.
                    String str4 = "liked".equals(spIddatafollowed) && object1 > 0 ? "".equals(viewSetContent) ? context2.getResources().getQuantityString(R.plurals.card_city_reason_liked_city, object1, object1) : context2.getResources().getQuantityString(R.plurals.card_city_reason_liked_topic, object1, object1) : "here".equals(spIddatafollowed) ? context2.getString(R.string.card_city_reason_here) : ("read".equals(spIddatafollowed) && object1 > 0) ? "".equals(viewSetContent) ? context2.getResources().getQuantityString(R.plurals.card_city_reason_read_city, object1, object1) : context2.getResources().getQuantityString(R.plurals.card_city_reason_read_topic, object1, object1) : "taste".equals(spIddatafollowed) ? context2.getString(R.string.card_city_reason_taste) : context2.getString(R.string.card_city_reason_new);
                    textView2.setText(str4);
                    textView2.setTextColor(context2.getColor(R.color.bns_text_meta));
                    textView2.setTextSize(2, 14f);
                    textView2.setMaxLines(2);
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                    linearLayout3.addView(textView2);
                    linearLayout2.addView(linearLayout3);
                    TextView textView3 = new TextView(context2);
                    // Follow button: wrap-content width, 42dp tall, text centered by gravity 17,
                    // 14dp side padding, one bold line at 15sp.
                    textView3.setLayoutParams(new LinearLayout.LayoutParams(-2, Math.round(42f * density)));
                    textView3.setGravity(17);
                    float f2 = 14f * density;
                    textView3.setPadding(Math.round(f2), 0, Math.round(f2), 0);
                    textView3.setTextSize(2, 15f);
                    textView3.setTypeface(textView3.getTypeface(), 1);
                    textView3.setMaxLines(1);
                    // The same key string is looked up in activeKeys and handed to the button's
                    // ClickListener3.
                    String recalcTotal = UrlBuilder.concat(new StringBuilder(), viewSetContent, object);
                    applyFollowState(textView3, activeKeys.contains(recalcTotal));
                    textView3.setOnClickListener(new ClickListener3(recalcTotal, textView3, cityItem, jsonString, 1));
                    linearLayout2.addView(textView3);
                    linearLayout2.setOnClickListener(new TargetClickListener(cityItem, 9));
                    cityListContainer.addView(linearLayout2);
                }
            }
        }

        // Set.add returns false for an identity hash already present. The event is therefore sent
        // once per News instance per process, however often the card is rebound.
        if (loggedNewsIds.add(Integer.valueOf(System.identityHashCode(news)))) {
            AnalyticsHelper.logEvent(context, "", "mode", jsonString, "", length);
        }
    }

    /**
     * The id and name come from the item itself, with namecity from a nested city object preferred
     * when that object exists. Region, country and state are set only when the nested object is
     * present, and the view type is always 1.
     */
    public static City cityFromJson(JSONObject json) {
        JSONObject cityJson = json.optJSONObject("city");
        City city = new City();
        city.setId(json.optInt(""));
        city.setName(cityJson != null ? cityJson.optString("namecity", json.optString("name")) : json.optString("name"));
        if (cityJson != null) {
            city.setRegion(cityJson.optString("region"));
            city.setCountry(cityJson.optInt("countrycity"));
            city.setState(cityJson.optString("state"));
        }
        city.setViewType(1);
        return city;
    }

    /**
     * The flag is set before logging and starting the activity. Because every exception is
     * swallowed, it stays true even if the start throws.
     */
    public static void startFollowing(Context context, String str) {
        try {
            pendingFollowFlow = true;
            AnalyticsHelper.logEvent(context, "fol_choose", "from", str);
            context.startActivity(new Intent(context, FollowingActivity.class));
        } catch (Exception unused) {
        }
    }

    /**
     * True shows the followed label on btn_primary_rounded in the primary text color. False shows
     * the follow label on the filled background in white text (-1 is opaque white).
     */
    public static void applyFollowState(TextView textView, boolean z) {
        Context context = textView.getContext();
        if (z) {
            textView.setText(R.string.card_city_item_followed);
            textView.setBackgroundResource(R.drawable.btn_primary_rounded);
            textView.setTextColor(context.getColor(R.color.bns_text_primary));
        } else {
            textView.setText(R.string.card_city_item_follow);
            textView.setBackgroundResource(R.drawable.btn_primary_rounded_filled);
            textView.setTextColor(-1);
        }
    }
}
