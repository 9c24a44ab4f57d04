/*
 * Static binders for NewsFeedAdapter rows: bind fills or collapses the weather card, and bindStrip
 * nests a second NewsFeedAdapter in a horizontal list of related stories. The card shows only when
 * the item's local data carries weather and setting 888, read with Boolean.FALSE passed as its
 * default, is true; otherwise the card is collapsed to zero height.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.pops.popbottomweather;

import java.util.ArrayList;

/**
 * The feed's weather card (view type 2022, News.ofWeather): the weather of the reader's town.
 */
public final class ForYouViewHolder extends RecyclerView.ViewHolder {
    public ForYouViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Icon, town, temperature and alert of news.getLocal().getWeather(); the card opens the weather
     * sheet, its menu the weather options. Setting 888 off (hide weather) collapses the card.
     */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList items) {
        View card = holder.itemView;
        Weather weather = news.getLocal() == null ? null : news.getLocal().getWeather();
        // This null check on weather also guards every weather call below, none of which test it
        // again.
        boolean shown = weather != null && SettingItem.readSetting(888, adapter.context, Boolean.FALSE);
        card.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Visibility and height are both set on every bind because rows are recycled: a card
        // collapsed for one item must get WRAP_CONTENT back for the next.
        card.getLayoutParams().height = shown ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
        if (!shown) {
            return;
        }
        ((ImageView) card.findViewById(R.id.feed_weather_icon)).setImageResource(FeedRowBinders.weatherIconRes(weather.getIcon(), false));
        ((TextView) card.findViewById(R.id.feed_weather_town)).setText(weather.getCity() == null ? "" : weather.getCity().getName());
        ((TextView) card.findViewById(R.id.feed_weather_temp)).setText(weather.getTemperature() == null ? "" : weather.getTemperature() + "°");
        // A missing alert gives null text, and both null and empty text hide the alert line.
        String alert = weather.getWeatherAlert() == null ? null : weather.getWeatherAlert().getDescription();
        TextView alertView = card.findViewById(R.id.feed_weather_alert);
        alertView.setText(alert);
        alertView.setVisibility(alert == null || alert.isEmpty() ? View.GONE : View.VISIBLE);
        ((ImageButton) card.findViewById(R.id.feed_weather_menu)).setOnClickListener(new FollowClickListener(adapter, news, items, adapter.context));
        card.setOnClickListener(v -> {
            // The sheet is shown through the platform fragment manager, so adapter.context must be
            // an Activity or the cast fails.
            popbottomweather dialog = new popbottomweather();
            dialog.news = news;
            dialog.show(((Activity) adapter.context).getFragmentManager(), "");
        });
    }

    /** The related stories in a horizontal strip (RecommendationViewHolder's card). */
    public static void bindStrip(NewsFeedAdapter adapter, View itemView, News news) {
        RecyclerView list = itemView.findViewById(com.example.hmo.bns.R.id.feed_strip_list);
        // Without the list view or related stories, the strip is left as it was.
        if (list == null || news.getRelated() == null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter on each bind replaces the one a recycled row held for an earlier item.
        list.setAdapter(new NewsFeedAdapter(adapter.context, news.getRelated(), 1, null));
    }
}
