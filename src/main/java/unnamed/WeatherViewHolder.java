/*
 * Shows one weather card in a news feed. The constructor looks up the icon, temperature, day and
 * description views, and bindWeather fills them from the News entry's local weather. formatDay
 * turns the weather time into "today" or a weekday name in the app's locale.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Weather;

import java.util.Calendar;
import java.util.Locale;

public final class WeatherViewHolder extends RecyclerView.ViewHolder {
   public final ImageView iconView;
   public final TextView temperatureView;
   public final TextView timeView;
   public final TextView descriptionView;

   public WeatherViewHolder(View itemView) {
      super(itemView);
      this.iconView = (ImageView)itemView.findViewById(R.id.news_card_weather_icon);
      this.temperatureView = (TextView)itemView.findViewById(R.id.news_card_weather_temp);
      this.timeView = (TextView)itemView.findViewById(R.id.news_card_weather_day);
      this.descriptionView = (TextView)itemView.findViewById(R.id.news_card_weather_desc);
   }

   public static void bindWeather(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News entry) {
      WeatherViewHolder h = (WeatherViewHolder)holder;
      TextView temperatureView = h.temperatureView;
      Weather weatherInfo = entry.getLocal().getWeather();

      // Each field is set in its own try block, so a bad icon, time or summary leaves that view
      // unchanged without stopping the rest.
      try {
         Glide.with(adapter.context).load(weatherInfo.getIcon()).into(h.iconView);
      } catch (Exception e) {
      }

      try {
         // Rounds both values, so a max of "21.6" and a min of "12.4" show as "22°/12°". If either
         // fails to parse, the raw strings are shown with the same separators.
         temperatureView.setText(Math.round(Float.parseFloat(weatherInfo.getTemperatureMax())) + "\u00b0/"
                 + Math.round(Float.parseFloat(weatherInfo.getTemperatureMin())) + "\u00b0");
      } catch (Exception e) {
         temperatureView.setText(weatherInfo.getTemperatureMax() + "\u00b0/" + weatherInfo.getTemperatureMin() + "\u00b0");
      }

      try {
         h.timeView.setText(formatDay(adapter, Long.parseLong(weatherInfo.getTime())));
      } catch (Exception e) {
      }

      try {
         h.descriptionView.setText(weatherInfo.getSummary());
      } catch (Exception e) {
      }

   }

   public static String formatDay(NewsFeedAdapter adapter, long epochSeconds) {
      Context activityContext = adapter.context;
      Calendar time = Calendar.getInstance();
      // The time is in seconds, so it is scaled to milliseconds; fields 1 and 6 below are the year
      // and the day of the year.
      time.setTimeInMillis(epochSeconds * 1000L);
      Calendar now = Calendar.getInstance();
      if(time.get(1) == now.get(1) && time.get(6) == now.get(6)) {
         return activityContext.getString(R.string.news_card_weather_today);
      } else {
         Locale current = Locale.getDefault();

         try {
            // Uses the first locale of the context's configuration and keeps the default if that
            // lookup throws.
            current = activityContext.getResources().getConfiguration().getLocales().get(0);
         } catch (Exception e) {
         }

         Locale systemLang = LocaleUtils.normalize(current);
         // Field 7 is the day of the week and style 1 the short name. The long name (style 2) is
         // tried when no short one is given, and the first letter is then upper-cased.
         String str = time.getDisplayName(7, 1, systemLang);
         if(str == null || str.isEmpty()) {
            str = time.getDisplayName(7, 2, systemLang);
         }

         return str == null?"":Character.toUpperCase(str.charAt(0)) + str.substring(1);
      }
   }
}
