package unnamed;

import com.example.hmo.bns.R;

public abstract class WeatherIcons {

    /**
     * The drawable of a weather condition ("clear", "pcloudy", "cloudy", "rain", "storm", "snow",
     * "fog", "wind", "heat"); anything else gets the neutral icon.
     */
    public static int iconResource(String condition) {
        switch (condition == null ? "" : condition) {
            case "clear":
            case "heat":
                return R.drawable.wx_clear;
            case "pcloudy":
                return R.drawable.wx_partly_cloudy;
            case "cloudy":
            case "wind":
                return R.drawable.wx_cloudy;
            case "rain":
            case "showers":
                return R.drawable.wx_rain;
            case "storm":
                return R.drawable.wx_storm;
            case "snow":
                return R.drawable.wx_snow;
            case "fog":
                return R.drawable.wx_fog;
            default:
                return R.drawable.wtd_weather_none;
        }
    }
}
