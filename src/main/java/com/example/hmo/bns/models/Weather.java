/*
 * Holds one weather forecast as a serializable model: time, current, minimum, maximum and felt
 * temperature, short and long summaries, icons, sunrise and sunset, the City it belongs to, an
 * optional WeatherAlert, and a nested list of further Weather entries in daily. Most values are
 * stored as strings exactly as set, with no parsing. isBeforeToday is a static helper that tests
 * whether a Unix-seconds timestamp falls well before the current local day. getLocation reduces
 * the city to its id string.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class Weather implements Serializable {

    public static final long serialVersionUID = 294455637L;

    private String time;
    private String temperature;
    private String temperatureMin;
    private String temperatureMax;
    private String temperatureLike;
    private String summary;
    private String longSummary;
    private String icon;
    /**
     * A separate flag set only through setHasAlert; storing a WeatherAlert does not change it.
     */
    private boolean hasAlert = false;
    private String bigIcon;

    private String sunrise;
    private String sunset;

    private City city;

    private WeatherAlert weatheralert;
    /**
     * Starts empty. getDaily and setDaily use the raw ArrayList type, so elements come back as
     * Object and must be cast to Weather.
     */
    private ArrayList<Weather> daily  = new ArrayList<>();

    /**
     * Returns {@code true} if the given Unix-seconds timestamp lies more than six hours
     * before the start of the current day (device local time). Unparsable or
     * non-positive values give {@code false}.
     */
    public static boolean isBeforeToday(String unixTs) {
        try {
            // Seconds become milliseconds. A null, blank or non-numeric string throws here and
            // ends in the catch, which returns false.
            long ms = Long.parseLong(unixTs.trim()) * 1000L;
            if (ms <= 0) return false;
            // Calendar.getInstance uses the device's default time zone, so despite the variable
            // name the cutoff is local midnight.
            Calendar todayUtc = Calendar.getInstance();
            todayUtc.set(Calendar.HOUR_OF_DAY, 0);
            todayUtc.set(Calendar.MINUTE, 0);
            todayUtc.set(Calendar.SECOND, 0);
            todayUtc.set(Calendar.MILLISECOND, 0);
            // Six hours of slack before midnight
            return ms < (todayUtc.getTimeInMillis() - 6 * 60 * 60 * 1000L);
        } catch (Exception e) {
            return false;
        }
    }


    public void setTemperatureLike(String temperatureLike) {
        this.temperatureLike = temperatureLike;
    }

    public void setTemperatureMax(String temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(String temperatureMin) {
        this.temperatureMin = temperatureMin;
    }


    public void setTime(String time) {
        this.time = time;
    }

    public void setWeatherAlert(WeatherAlert weatheralert) {
        this.weatheralert = weatheralert;
    }


    public WeatherAlert getWeatherAlert() {
        return this.weatheralert;
    }

    public String getBigIcon() {
        return this.bigIcon;
    }

    public String getTime() {
        return this.time;
    }

    public String getTemperatureLike() {
        return this.temperatureLike;
    }

    public String getTemperatureMax() {
        return this.temperatureMax;
    }

    public String getTemperatureMin() {
        return this.temperatureMin;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getIcon() {
        return this.icon;
    }

    public City getCity() {
        return this.city;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getLongSummary() {
        return this.longSummary;
    }

    public String getSunrise() {
        return this.sunrise;
    }

    public String getSunset() {
        return this.sunset;
    }

    public boolean isHasAlert() {
        return this.hasAlert;
    }

    public ArrayList getDaily() {
        return this.daily;
    }


    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLongSummary(String longSummary) {
        this.longSummary = longSummary;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setHasAlert(boolean hasAlert) {
        this.hasAlert = hasAlert;
    }

    public void setDaily(ArrayList daily) {
        this.daily = daily;
    }


    /** The place the forecast is asked for: its town's id ("" without a town). */
    public String getLocation() {
        return city == null ? "" : String.valueOf(city.getId());
    }
}
