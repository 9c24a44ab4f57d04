package com.example.hmo.bns.tools;

import unnamed.AppSettings;

/**
 * The weather page (More menu item 33): the weather site's page for the user's edition.
 */
public class WebPageLoaderWeather extends WebPageLoader {
    @Override
    public String pageUrl() {
        return AppSettings.getWeatherUrl(this);
    }
}
