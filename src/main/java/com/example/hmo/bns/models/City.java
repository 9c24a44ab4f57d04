/*
 * Serializable city model plus static helpers that follow, unfollow and look up cities. Following
 * goes through saveCity and unfollowing through selectCity. Both may set the "bn_tfx_user_edit"
 * preference, write or delete local AppDatabase rows, and reach ApiClient or analytics, and both
 * end with PushHelper.runAppContextTask. Each side step sits in its own try block, so a failing
 * database, network or preference call is swallowed and the later steps still run.
 * loadFollowedCities and isFollowed read the same database that those writes change.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import unnamed.ApiClient;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.CityThread;
import unnamed.PushHelper;

public class City
  implements Serializable
{
  public static final long serialVersionUID = 4543637L;
  /**
   * Fields without a modifier are package-visible, so same-package code such as joinCityIds reads
   * id directly.
   */
  int country;
  String countryLongName;
  String countryShortName;
  int followers;
  int id;
  private String latitude;
  private String longitude;
  String name;
  String region;
  String shortname;
  String state;
  Weather weather;
  boolean isPrimary = false;
  private int viewType = 0;
  
  // Comma-separated list of the cities' ids
  public static String joinCityIds(ArrayList<City> paramArrayList)
  {
    // An empty list gives ""; ids 4, 17 and 9 give "4,17,9", with a comma only between entries.
    String str = "";
    for (City localCity : paramArrayList)
    {
      if (str.isEmpty()) {
        str = str + localCity.id;
      } else {
        str = str + "," + localCity.id;
      }
    }
    return str;
  }
  
  public static void saveCity(Context paramContext, City paramCity, boolean paramBoolean)
  {
    // The preference is set only when paramBoolean is true, and written only if it is still false,
    // so repeat calls skip the write.
    if (paramBoolean) {
      try
      {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext.getApplicationContext());
        if (!localSharedPreferences.getBoolean("bn_tfx_user_edit", false)) {
          localSharedPreferences.edit().putBoolean("bn_tfx_user_edit", true).apply();
        }
      }
      catch (Exception localException) {}
    }
    try
    {
      AppDatabase.getInstance(paramContext);
      AppDatabase.saveCity(paramContext, paramCity);
    }
    catch (Exception localException) {}
    try
    {
      AppDatabase.trackCityNews(false, paramCity.id, -1, AppSettings.getCountryId(paramContext), AppSettings.getEditionId(paramContext));
    }
    catch (Exception localException) {}
    try
    {
      ApiClient.followCity(paramContext, paramCity);
    }
    catch (Exception localException) {}
    new ArrayList<>();
    // The only followed city becomes the primary one
    if (loadFollowedCities(paramContext, 0).size() == 1) {
      AppSettings.savePrimaryCity(paramContext, paramCity);
    }
    PushHelper.runAppContextTask(paramContext);
  }
  
  public static void selectCity(Context paramContext, City paramCity)
  {
    // Here the preference is always set, with no flag to skip it.
    try
    {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext.getApplicationContext());
      if (!localSharedPreferences.getBoolean("bn_tfx_user_edit", false)) {
        localSharedPreferences.edit().putBoolean("bn_tfx_user_edit", true).apply();
      }
    }
    catch (Exception localException) {}
    try
    {
      AppDatabase.getInstance(paramContext);
      // Deletes the city from the local database; the next step deletes the TrackNewsCityGo row
      // with the same id, and it is the only step here whose failure is printed instead of
      // silently dropped.
      AppDatabase.deleteCity(paramContext, paramCity);
    }
    catch (Exception localException) {}
    try
    {
      AppDatabase.deleteRowById(paramCity.id, "TrackNewsCityGo");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    try
    {
      boolean bool = ApiClient.enabled;
      // Records the city with false as the follow flag, then runs a CityThread built with 1 on its
      // own thread, so this method returns before that work ends.
      AnalyticsHelper.trackTownFollow(paramContext, paramCity, false);
      new CityThread(1, paramContext, paramCity).start();
    }
    catch (Exception localException) {}
    PushHelper.runAppContextTask(paramContext);
  }
  
  public static String stripTrailingDash(String paramString)
  {
    if (paramString == null) {
      return null;
    }
    // Removes one trailing dash together with the whitespace around it: "Springfield - " becomes
    // "Springfield", "x --" becomes "x -", and "A-B" is unchanged because its dash is not at the
    // end.
    return paramString.replaceAll("\\s*-\\s*$", "");
  }
  
  /**
   * Returns the raw list from AppDatabase.getFollowedCities, with paramInt passed through
   * unchanged; a failure yields a new empty list instead of an exception.
   */
  public static ArrayList loadFollowedCities(Context paramContext, int paramInt)
  {
    try
    {
      AppDatabase.getInstance(paramContext);
      return AppDatabase.getFollowedCities(paramContext, paramInt);
    }
    catch (Exception localException)
    {
      return new ArrayList<>();
    }
  }
  
  public static boolean isFollowed(Context paramContext, int paramInt)
  {
    // No try here: a database failure propagates to the caller.
    AppDatabase.getInstance(paramContext);
    return AppDatabase.isCityFollowed(paramInt);
  }
  
  public final int getCountry()
  {
    return this.country;
  }
  
  public final String getCountryLongName()
  {
    return this.countryLongName;
  }
  
  public final String getCountryShortName()
  {
    return this.countryShortName;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  public final String getLatitude()
  {
    return this.latitude;
  }
  
  public final String getLongitude()
  {
    return this.longitude;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getRegion()
  {
    return this.region;
  }
  
  public final String getShortname()
  {
    return this.shortname;
  }
  
  public final String getState()
  {
    return this.state;
  }
  
  public final int getViewType()
  {
    return this.viewType;
  }
  
  public final Weather getWeather()
  {
    return this.weather;
  }
  
  public final boolean isPrimary()
  {
    return this.isPrimary;
  }
  
  public final void setCountry(int paramInt)
  {
    this.country = paramInt;
  }
  
  public final void setCountryLongName(String paramString)
  {
    this.countryLongName = paramString;
  }
  
  public final void setCountryShortName(String paramString)
  {
    this.countryShortName = paramString;
  }
  
  public final void setFollowers(int paramInt)
  {
    this.followers = paramInt;
  }
  
  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public final void setLatitude(String paramString)
  {
    this.latitude = paramString;
  }
  
  public final void setLongitude(String paramString)
  {
    this.longitude = paramString;
  }
  
  public final void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public final void setPrimary(boolean paramBoolean)
  {
    this.isPrimary = paramBoolean;
  }
  
  public final void setRegion(String paramString)
  {
    this.region = paramString;
  }
  
  public final void setShortname(String paramString)
  {
    this.shortname = paramString;
  }
  
  public final void setState(String paramString)
  {
    this.state = paramString;
  }
  
  public final void setViewType(int paramInt)
  {
    this.viewType = paramInt;
  }
  
  public final void setWeather(Weather paramWeather)
  {
    this.weather = paramWeather;
  }
  
  public final String toString()
  {
    // Returns null when no name was set.
    return this.name;
  }

  /** The city an activity was started with (its "city" extra), or null when there is none. */
  public static City fromIntent(android.content.Intent intent) {
    try {
      // A missing extra and one of another type both give null, because the failing cast throws
      // and is caught.
      return (City) intent.getSerializableExtra("city");
    } catch (Exception e) {
      return null;
    }
  }
}
