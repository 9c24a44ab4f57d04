/*
 * Builds the city hub screen from the hub JSON, weather and forecast fields already loaded on the
 * activity it is given. Each adapter instance shows at most one row. Depending on its flag, that
 * row holds either the today header or the body: headlines, weather card, nearby cities, recent
 * comments, wall card and topic chips. The row is a vertical LinearLayout whose children are
 * rebuilt from scratch on every bind, so the activity must set hubData (and, if wanted, weather
 * and forecast) before the adapter is notified. While binding the body, the adapter stores the new
 * weather card view in the activity's weatherCard field and may create the activity's shared news
 * actions adapter.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.models.WeatherAlert;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityHubAdapter extends RecyclerView.Adapter {

    /**
     * Source of every value shown (hub JSON, city, weather, forecast and view helpers); the
     * adapter also writes weatherCard and newsActionsAdapter back into it.
     */
    public final CityHubActivity activity;
    /**
     * Fixed mode for the whole adapter: true renders only the today header, false only the hub
     * body.
     */
    public final boolean today;

    public CityHubAdapter(CityHubActivity cityHubActivity, boolean z) {
        this.activity = cityHubActivity;
        this.today = z;
    }

    @Override
    public final int getItemCount() {
        // No row until hub data exists, then exactly one, so notifying the adapter after the
        // activity fills hubData makes the row appear.
        return this.activity.hubData == null ? 0 : 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The type depends only on the mode, not the position, so header and body rows never share
        // a view type.
        return this.today ? 9101 : 9102;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String string;
        String str;
        final ViewGroup viewGroup = (LinearLayout) baseViewHolder.itemView;
        // Every bind rebuilds all children, so clearing first stops a rebind from stacking a
        // second copy of each section.
        viewGroup.removeAllViews();
        final CityHubActivity cityHubActivity2 = this.activity;
        // If hubData has become null, returning here leaves the row empty because its children
        // were just removed.
        if (cityHubActivity2.hubData == null) {
            return;
        }
        if (this.today) {
            View inflate = LayoutInflater.from(cityHubActivity2).inflate(R.layout.city_hub_today_header, viewGroup, false);
            // optInt gives 0 when the key is missing, which falls into the empty-state branch.
            final int optInt = cityHubActivity2.hubData.optInt("today");
            TextView textView = (TextView) inflate.findViewById(R.id.today_title);
            if (optInt > 0) {
                string = cityHubActivity2.getResources().getQuantityString(R.plurals.city_hub_today_count, optInt, new Object[]{Integer.valueOf(optInt)});
                // latest is in seconds and is scaled to milliseconds; when the formatter returns
                // an empty string, the title stays as the count text with no trailing separator.
                str = String.valueOf(MixedListAdapter.formatRelativeTime(cityHubActivity2, cityHubActivity2.hubData.optLong("latest") * 1000));
                if (!str.isEmpty()) {
                    string = StringUtils.concat(string, " · ", str);
                }
                textView.setText(string);
            } else {
                JSONObject optJSONObject6 = cityHubActivity2.hubData.optJSONObject("fallback");
                // The nearest-city wording is used only when a fallback object exists and has a
                // non-empty name.
                if (optJSONObject6 == null || optJSONObject6.optString("name").isEmpty()) {
                    string = cityHubActivity2.getString(R.string.city_hub_today_empty, cityHubActivity2.city.getName());
                } else {
                    // km is clamped to at least 1, so a fallback 0.4 km away, which optInt reads
                    // as 0, shows as 1.
                    string = cityHubActivity2.getString(R.string.city_hub_today_empty_nearest, cityHubActivity2.city.getName(), optJSONObject6.optString("name"), Integer.valueOf(Math.max(1, optJSONObject6.optInt("km"))));
                }
                textView.setText(string);
                // Strips any compound drawables the layout gives the title, so they appear only in
                // the count state.
                textView.setCompoundDrawablesRelative(null, null, null, null);
            }
            int optInt2 = cityHubActivity2.hubData.optInt("followers");
            TextView textView2 = (TextView) inflate.findViewById(R.id.today_sub);
            // With no followers the subtitle is hidden instead of showing a zero count.
            if (optInt2 > 0) {
                // The raw int picks the plural form, while the shown number uses the default
                // locale's grouping, e.g. 12345 becomes 12,345 in an English locale.
                textView2.setText(cityHubActivity2.getResources().getQuantityString(R.plurals.privacy_followers_count, optInt2, new Object[]{NumberFormat.getInstance().format((long) optInt2), cityHubActivity2.city.getName()}));
            } else {
                textView2.setVisibility(View.GONE);
            }
            String optString = cityHubActivity2.hubData.optString("hero_from");
            TextView textView3 = (TextView) inflate.findViewById(R.id.today_photo_note);
            // The note describes the hero image, so it is hidden when the activity has none; an
            // empty hero_from gives the official wording, otherwise the contributor is named.
            if (cityHubActivity2.heroImage.isEmpty()) {
                textView3.setVisibility(View.GONE);
            } else if (optString.isEmpty()) {
                textView3.setText(cityHubActivity2.getString(R.string.city_hub_hero_official, cityHubActivity2.city.getName()));
            } else {
                textView3.setText(cityHubActivity2.getString(R.string.city_hub_hero_contributed, cityHubActivity2.city.getName(), optString));
            }
            viewGroup.addView(inflate);
            return;
        }
        LayoutInflater from = LayoutInflater.from(cityHubActivity2);
        JSONArray optJSONArray = cityHubActivity2.hubData.optJSONArray("headlines");
        // Headlines come first in the body; null entries are skipped without stopping the loop.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            int i11 = 0;
            while (i11 < optJSONArray.length()) {
                JSONObject optJSONObject7 = optJSONArray.optJSONObject(i11);
                if (optJSONObject7 != null) {
                    View inflate2 = from.inflate(R.layout.city_hub_headline, viewGroup, false);
                    ((TextView) inflate2.findViewById(R.id.hl_title)).setText(optJSONObject7.optString("titlenews"));
                    StringBuilder sb = new StringBuilder();
                    sb.append(optJSONObject7.optString("namesource").toUpperCase());
                    sb.append(" · ");
                    // tempsnews is a Unix time in seconds; zero or negative leaves the age empty.
                    long optLong = optJSONObject7.optLong("tempsnews");
                    String str3;
                    if (optLong <= 0) {
                        str3 = "";
                    } else {
                        long currentTimeMillis = System.currentTimeMillis() / 1000;
                        // Age in whole minutes, clamped at 0 so a time ahead of the device clock
                        // reads as 0 minutes. Example: 7,500 s ago gives 125 minutes, which is at
                        // least 60 and under 1,440, so it shows 125 / 60 = 2 hours.
                        long max = Math.max(0L, (currentTimeMillis - optLong) / 60);
                        if (max < 60) {
                            str3 = cityHubActivity2.getString(R.string.time_minutes_ago, new Object[]{Integer.valueOf((int) max)});
                        } else if (max < 1440) {
                            str3 = cityHubActivity2.getString(R.string.time_hours_ago, new Object[]{Integer.valueOf((int) (max / 60))});
                        } else {
                            str3 = cityHubActivity2.getString(R.string.time_days_ago, new Object[]{Integer.valueOf((int) (max / 1440))});
                        }
                    }
                    sb.append(str3);
                    ((TextView) inflate2.findViewById(R.id.hl_source)).setText(sb.toString());
                    ImageView imageView = (ImageView) inflate2.findViewById(R.id.hl_image);
                    String optString2 = optJSONObject7.optString("imagenews");
                    // Without an image URL the view is removed from layout rather than left blank.
                    if (optString2.isEmpty()) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        com.bumptech.glide.Glide.with(cityHubActivity2).load(optString2).into(imageView);
                    }
                    // Headlines use CityHubClickListener mode 0, nearby chips mode 1 and comments
                    // mode 2, each with its own JSON entry.
                    inflate2.setOnClickListener(new CityHubClickListener(cityHubActivity2, optJSONObject7, 0));
                    // Any exception from the actions bar is swallowed, so the headline row is
                    // still added, just without actions.
                    try {
                        NewsActionsHolder from2 = NewsActionsHolder.from(inflate2);
                        if (from2 != null) {
                            // The actions adapter is created once and kept on the activity, so
                            // every headline row and later binds share it.
                            if (cityHubActivity2.newsActionsAdapter == null) {
                                cityHubActivity2.newsActionsAdapter = NewsActionsHolder.createAdapter(cityHubActivity2);
                            }
                            from2.bindNews(cityHubActivity2.newsActionsAdapter, CityHubActivity.toNews(optJSONObject7));
                        }
                    } catch (Exception unused) {
                    }
                    viewGroup.addView(inflate2);
                }
                i11++;
            }
        }
        // Cleared first so the activity holds no stale card when weather is null; it is set to the
        // new card only after the card is fully built.
        cityHubActivity2.weatherCard = null;
        if (cityHubActivity2.weather != null) {
            View inflate3 = from.inflate(R.layout.city_hub_weather_card, viewGroup, false);
            ((TextView) inflate3.findViewById(R.id.wc_head)).setText(cityHubActivity2.getString(R.string.weather) + " · " + cityHubActivity2.city.getName());
            // The temperature arrives as text and is rounded to a whole degree, e.g. "21.6" shows
            // 22°; a value that fails to parse leaves the layout's default text.
            try {
                ((TextView) inflate3.findViewById(R.id.wc_temp_big)).setText(Math.round(Double.parseDouble(cityHubActivity2.weather.getTemperature())) + "°");
            } catch (Exception unused2) {
            }
            // A null summary counts as empty; otherwise only the first character is capitalized,
            // e.g. "light rain" becomes "Light rain".
            String status = cityHubActivity2.weather.getSummary() == null ? "" : cityHubActivity2.weather.getSummary();
            ((TextView) inflate3.findViewById(R.id.wc_status)).setText(!status.isEmpty() ? Character.toUpperCase(status.charAt(0)) + status.substring(1) : status);
            StringBuilder sb2 = new StringBuilder();
            // Feels-like goes into the details line only when there is no forecast, because the
            // forecast path shows it as its own chip.
            if (cityHubActivity2.forecast == null) {
                try {
                    long feelsLike = Math.round(Double.parseDouble(cityHubActivity2.weather.getTemperatureLike()));
                    sb2.append(cityHubActivity2.getString(R.string.feels_like));
                    sb2.append(" ");
                    sb2.append(feelsLike);
                    sb2.append("°");
                } catch (Exception unused3) {
                }
            }
            if (cityHubActivity2.weather.getTemperatureMax() != null && !cityHubActivity2.weather.getTemperatureMax().isEmpty()) {
                // Separators are added only between parts that are present, giving "↑ max · ↓ min"
                // when feels-like is absent.
                if (sb2.length() > 0) {
                    sb2.append(" · ");
                }
                sb2.append("↑ ");
                sb2.append(cityHubActivity2.formatTemperature(cityHubActivity2.weather.getTemperatureMax()));
            }
            if (cityHubActivity2.weather.getTemperatureMin() != null && !cityHubActivity2.weather.getTemperatureMin().isEmpty()) {
                if (sb2.length() > 0) {
                    sb2.append(" · ");
                }
                sb2.append("↓ ");
                sb2.append(cityHubActivity2.formatTemperature(cityHubActivity2.weather.getTemperatureMin()));
            }
            ((TextView) inflate3.findViewById(R.id.wc_details)).setText(sb2.toString());
            ImageView imageView2 = (ImageView) inflate3.findViewById(R.id.wc_icon);
            JSONObject jSONObject2 = cityHubActivity2.forecast;
            // The remote icon is loaded only when the forecast has no "now" block; otherwise a
            // bundled icon is set further down.
            if ((jSONObject2 == null || jSONObject2.optJSONObject("now") == null) && cityHubActivity2.weather.getIcon() != null && !cityHubActivity2.weather.getIcon().isEmpty()) {
                com.bumptech.glide.Glide.with(cityHubActivity2).load(cityHubActivity2.weather.getIcon()).into(imageView2);
            }
            WeatherAlert alert = cityHubActivity2.weather.getWeatherAlert();
            View findViewById = inflate3.findViewById(R.id.wc_alert_box);
            // The alert box is shown only for a flagged alert whose event is non-blank and is not
            // the literal text "null".
            if (!cityHubActivity2.weather.isHasAlert() || alert == null || alert.getEvent() == null || alert.getEvent().trim().isEmpty() || "null".equals(alert.getEvent())) {
                findViewById.setVisibility(View.GONE);
            } else {
                ((TextView) inflate3.findViewById(R.id.wc_alert_title)).setText(alert.getEvent().trim());
                TextView textView4 = (TextView) inflate3.findViewById(R.id.wc_alert_date);
                long expires = 0;
                try {
                    // The end date is seconds stored as text; a parse failure keeps 0, which fails
                    // the future check and drops the validity part.
                    expires = Long.parseLong(alert.getEndDate()) * 1000;
                } catch (Exception unused4) {
                }
                StringBuilder sb3 = new StringBuilder();
                if (expires > System.currentTimeMillis()) {
                    int flags;
                    // Flag 1 is DateUtils.FORMAT_SHOW_TIME and 3 adds FORMAT_SHOW_DATE, so an
                    // alert ending today shows only the time and a later one shows the date and
                    // time.
                    if (DateUtils.isToday(expires)) {
                        flags = 1;
                    } else {
                        flags = 3;
                    }
                    sb3.append(cityHubActivity2.getString(R.string.wk_alert_valid_until, new Object[]{DateUtils.formatDateTime(cityHubActivity2, expires, flags)}));
                }
                String sender = alert.getSendername();
                if (sender != null && !sender.trim().isEmpty() && !"null".equals(sender)) {
                    if (sb3.length() > 0) {
                        sb3.append(" · ");
                    }
                    sb3.append(sender.trim());
                }
                textView4.setText(sb3.toString());
                // 0 is VISIBLE and 8 is GONE; the line is removed when neither an expiry nor a
                // sender was added.
                textView4.setVisibility(sb3.length() > 0 ? 0 : 8);
                TextView textView5 = (TextView) inflate3.findViewById(R.id.wc_alert_desc);
                String description = alert.getDescription();
                if (description == null || description.trim().isEmpty() || "null".equals(description)) {
                    textView5.setVisibility(View.GONE);
                } else {
                    textView5.setText(description.trim());
                    // The tap toggle is attached only when there is a description to expand.
                    findViewById.setOnClickListener(new MaxLinesToggle(textView5, 0));
                }
                findViewById.setVisibility(View.VISIBLE);
            }
            JSONObject jSONObject3 = cityHubActivity2.forecast;
            JSONObject optJSONObject5;
            if (jSONObject3 != null && (optJSONObject5 = jSONObject3.optJSONObject("now")) != null) {
                // A "now" block replaces the icon and the big temperature set earlier from the
                // weather object with the bundled icon for cond and the night flag, and with the
                // integer "t".
                imageView2.setImageResource(FeedRowBinders.weatherIconRes(optJSONObject5.optString("cond"), optJSONObject5.optInt("night") == 1));
                ((TextView) inflate3.findViewById(R.id.wc_temp_big)).setText(optJSONObject5.optInt("t") + "°");
                String str4;
                // Only the feels-like chip gets the °F suffix; the big temperature keeps a bare
                // degree sign.
                if ("f".equals(cityHubActivity2.forecast.optString("unit"))) {
                    str4 = "°F";
                } else {
                    str4 = "°";
                }
                CityHubActivity.bindWeatherChip(inflate3.findViewById(R.id.wc_chip_feels), cityHubActivity2.getString(R.string.feels_like), optJSONObject5.optInt("fl") + str4);
                // The non-breaking space keeps the number and its unit on one line inside the
                // chip.
                CityHubActivity.bindWeatherChip(inflate3.findViewById(R.id.wc_chip_wind), cityHubActivity2.getString(R.string.wk_wind), optJSONObject5.optInt("wind") + ("mph".equals(cityHubActivity2.forecast.optString("wu")) ? "\u00a0mph" : "\u00a0km/h"));
                CityHubActivity.bindWeatherChip(inflate3.findViewById(R.id.wc_chip_hum), cityHubActivity2.getString(R.string.label_humidity), optJSONObject5.optInt("hum") + "\u00a0%");
                double optDouble = cityHubActivity2.forecast.optDouble("rain", 0.0d);
                String str5 = "in".equals(cityHubActivity2.forecast.optString("ru")) ? "\u00a0in" : "\u00a0mm";
                // A missing rain value counts as 0. Whole numbers drop decimals, e.g. 2.0 gives "2
                // mm", while 2.5 goes through the locale number format.
                if (optDouble == Math.rint(optDouble)) {
                    str = String.valueOf((long) optDouble);
                } else {
                    str = NumberFormat.getNumberInstance().format(optDouble);
                }
                String rainText = StringUtils.appendAndBuild(new StringBuilder(), str, str5);
                int optInt3 = cityHubActivity2.forecast.optInt("pop");
                // The chance of rain is appended only from 20 percent up, e.g. rain 0 with pop 35
                // gives "0 mm · 35 %".
                if (optInt3 >= 20) {
                    rainText = rainText + " · " + optInt3 + "\u00a0%";
                }
                CityHubActivity.bindWeatherChip(inflate3.findViewById(R.id.wc_chip_rain), cityHubActivity2.getString(R.string.rainfall), rainText);
                // The chip row is made visible only on this path, so without a "now" block it
                // keeps the layout's visibility.
                inflate3.findViewById(R.id.wc_chips_wrap).setVisibility(View.VISIBLE);
            }
            JSONObject jSONObject4 = cityHubActivity2.forecast;
            if (jSONObject4 != null) {
                JSONArray optJSONArray2 = jSONObject4.optJSONArray("hours");
                LinearLayout linearLayout2 = (LinearLayout) inflate3.findViewById(R.id.wc_hourly);
                LayoutInflater from3 = LayoutInflater.from(cityHubActivity2);
                int i12 = 0;
                // A missing hours array adds no rows; null entries are skipped.
                while (optJSONArray2 != null && i12 < optJSONArray2.length()) {
                    JSONObject optJSONObject8 = optJSONArray2.optJSONObject(i12);
                    if (optJSONObject8 != null) {
                        View inflate4 = from3.inflate(R.layout.weather_hourly_item, linearLayout2, false);
                        int optInt4 = optJSONObject8.optInt("hr");
                        ((TextView) inflate4.findViewById(R.id.hr_time)).setText(AppSettings.formatHour(optInt4));
                        ((ImageView) inflate4.findViewById(R.id.hr_icon)).setImageResource(FeedRowBinders.weatherIconRes(optJSONObject8.optString("cond"), optJSONObject8.optInt("night") == 1));
                        ((TextView) inflate4.findViewById(R.id.hr_temp)).setText(optJSONObject8.optInt("t") + "°");
                        int optInt5 = optJSONObject8.optInt("pop");
                        TextView textView6 = (TextView) inflate4.findViewById(R.id.hr_pop);
                        textView6.setText(optInt5 + "\u00a0%");
                        int i7;
                        // Below 20 percent the chance is set to INVISIBLE (4), which hides it but,
                        // unlike GONE, keeps its space.
                        if (optInt5 >= 20) {
                            i7 = 0;
                        } else {
                            i7 = 4;
                        }
                        textView6.setVisibility(i7);
                        linearLayout2.addView(inflate4);
                    }
                    i12++;
                }
                // The hourly label appears only when at least one hour was added.
                if (linearLayout2.getChildCount() > 0) {
                    inflate3.findViewById(R.id.wc_hourly_label).setVisibility(View.VISIBLE);
                }
            }
            // Tapping the whole weather card goes through HubClickListener mode 3; the wall card's
            // open button uses mode 2.
            inflate3.setOnClickListener(new HubClickListener(cityHubActivity2, 3));
            RecyclerView recyclerView = (RecyclerView) inflate3.findViewById(R.id.wc_days);
            ArrayList arrayList = new ArrayList();
            if (cityHubActivity2.weather.getDaily() != null) {
                Iterator it = cityHubActivity2.weather.getDaily().iterator();
                while (it.hasNext()) {
                    // Each daily Weather is wrapped in a City inside a News of view type 14 for
                    // NewsFeedAdapter, giving one item per day.
                    City city = new City();
                    city.setWeather((Weather) it.next());
                    News news = new News();
                    news.setViewType(14);
                    news.setLocal(city);
                    arrayList.add(news);
                }
            }
            // With no daily forecast the strip is hidden instead of showing an empty
            // list.
            if (arrayList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                // Orientation 0 is horizontal, and the layout is not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(cityHubActivity2, 0, false));
                recyclerView.setAdapter(new NewsFeedAdapter(cityHubActivity2, arrayList, 0, null));
            }
            cityHubActivity2.weatherCard = inflate3;
            viewGroup.addView(inflate3);
        }
        JSONArray optJSONArray3 = cityHubActivity2.hubData.optJSONArray("nearby");
        if (optJSONArray3 != null && optJSONArray3.length() > 0) {
            // The nearby header and strip are added only when the array has entries; an array
            // holding only nulls still adds an empty strip.
            viewGroup.addView(cityHubActivity2.sectionHeader(cityHubActivity2.getString(R.string.city_hub_nearby_label, cityHubActivity2.city.getName())));
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(cityHubActivity2);
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            LinearLayout linearLayout3 = new LinearLayout(cityHubActivity2);
            linearLayout3.setPadding(cityHubActivity2.dp(12), 0, cityHubActivity2.dp(12), cityHubActivity2.dp(8));
            for (int i13 = 0; i13 < optJSONArray3.length(); i13++) {
                JSONObject optJSONObject9 = optJSONArray3.optJSONObject(i13);
                if (optJSONObject9 != null) {
                    // Chip text is the name and count separated by two spaces, e.g. "name  12".
                    View v = cityHubActivity2.chip(optJSONObject9.optString("name") + "  " + optJSONObject9.optInt("count"));
                    v.setOnClickListener(new CityHubClickListener(cityHubActivity2, optJSONObject9, 1));
                    linearLayout3.addView(v);
                }
            }
            horizontalScrollView.addView(linearLayout3);
            viewGroup.addView(horizontalScrollView);
        }
        JSONArray optJSONArray4 = cityHubActivity2.hubData.optJSONArray("comments");
        if (optJSONArray4 != null && optJSONArray4.length() > 0) {
            viewGroup.addView(cityHubActivity2.sectionHeader(cityHubActivity2.getString(R.string.city_hub_comments_label, cityHubActivity2.city.getName())));
            for (int i14 = 0; i14 < optJSONArray4.length(); i14++) {
                JSONObject optJSONObject10 = optJSONArray4.optJSONObject(i14);
                if (optJSONObject10 != null) {
                    View inflate5 = from.inflate(R.layout.city_hub_comment_item, viewGroup, false);
                    ((TextView) inflate5.findViewById(R.id.cm_name)).setText(optJSONObject10.optString("name"));
                    TextView textView7 = (TextView) inflate5.findViewById(R.id.cm_karma);
                    // Karma appears as a star count only when it is above zero.
                    if (optJSONObject10.optInt("karma") > 0) {
                        textView7.setText("★ " + optJSONObject10.optInt("karma"));
                    } else {
                        textView7.setVisibility(View.GONE);
                    }
                    ((TextView) inflate5.findViewById(R.id.cm_text)).setText(optJSONObject10.optString("text"));
                    TextView textView8 = (TextView) inflate5.findViewById(R.id.cm_likes);
                    textView8.setText(String.valueOf(optJSONObject10.optInt("likes")));
                    int i8;
                    // A likes count of 0 is hidden; above 0 it is shown and highlighted, both
                    // decided from the same value.
                    if (optJSONObject10.optInt("likes") > 0) {
                        i8 = 0;
                    } else {
                        i8 = 8;
                    }
                    textView8.setVisibility(i8);
                    CityHubActivity.setLikeHighlight(textView8, optJSONObject10.optInt("likes") > 0);
                    ((TextView) inflate5.findViewById(R.id.cm_news)).setText(optJSONObject10.optString("news_title"));
                    ImageView imageView3 = (ImageView) inflate5.findViewById(R.id.cm_photo);
                    String optString3 = optJSONObject10.optString("photo");
                    if (!optString3.isEmpty()) {
                        // The photo is circle-cropped; with no photo URL the image keeps what the
                        // layout gives it.
                        com.bumptech.glide.Glide.with(cityHubActivity2).load(optString3).apply(RequestOptions.circleCropTransform()).into(imageView3);
                    }
                    inflate5.setOnClickListener(new CityHubClickListener(cityHubActivity2, optJSONObject10, 2));
                    viewGroup.addView(inflate5);
                }
            }
        }
        // The wall card is always added; wall_local == 1 picks the local title variant.
        View inflate6 = from.inflate(R.layout.city_hub_wall_card, viewGroup, false);
        ((TextView) inflate6.findViewById(R.id.wc_title)).setText(cityHubActivity2.hubData.optInt("wall_local") == 1 ? cityHubActivity2.getString(R.string.city_hub_wall_title_local, cityHubActivity2.city.getName()) : cityHubActivity2.getString(R.string.city_hub_wall_title, cityHubActivity2.city.getName()));
        TextView textView9 = (TextView) inflate6.findViewById(R.id.wc_enter);
        textView9.setText(cityHubActivity2.getString(R.string.city_hub_wall_open, cityHubActivity2.city.getName()));
        textView9.setOnClickListener(new HubClickListener(cityHubActivity2, 2));
        viewGroup.addView(inflate6);
        JSONArray optJSONArray5 = cityHubActivity2.hubData.optJSONArray("topics");
        // The topics header is added even when there are no topics, in which case no chips follow
        // it.
        viewGroup.addView(cityHubActivity2.sectionHeader(cityHubActivity2.getString(R.string.city_hub_topics_label, cityHubActivity2.city.getName())));
        if (optJSONArray5 != null && optJSONArray5.length() > 0) {
            HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(cityHubActivity2);
            horizontalScrollView2.setHorizontalScrollBarEnabled(false);
            LinearLayout linearLayout4 = new LinearLayout(cityHubActivity2);
            linearLayout4.setPadding(cityHubActivity2.dp(12), 0, cityHubActivity2.dp(12), cityHubActivity2.dp(10));
            // The "all" chip uses id 0, and topics with id 0 or below are skipped, so 0 stays
            // reserved for it.
            linearLayout4.addView(cityHubActivity2.topicChip(0, cityHubActivity2.getString(R.string.city_hub_all)));
            int i15 = 0;
            while (i15 < optJSONArray5.length()) {
                JSONObject optJSONObject11 = optJSONArray5.optJSONObject(i15);
                if (optJSONObject11 != null && optJSONObject11.optInt("id") > 0) {
                    String optString4 = optJSONObject11.optString("name");
                    linearLayout4.addView(cityHubActivity2.topicChip(optJSONObject11.optInt("id"), optString4));
                }
                i15++;
            }
            horizontalScrollView2.addView(linearLayout4);
            viewGroup.addView(horizontalScrollView2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Vertical (1) LinearLayout with match_parent width (-1) and wrap_content height (-2);
        // each bind fills it with children.
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new ProgressViewHolder(linearLayout);
    }
}
