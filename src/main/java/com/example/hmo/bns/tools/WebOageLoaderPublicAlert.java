package com.example.hmo.bns.tools;

import unnamed.LocaleUtils2;

/**
 * The public alerts page (More menu item 22) for the user's country and language.
 */
public class WebOageLoaderPublicAlert extends WebPageLoader {
    @Override
    public String pageUrl() {
        return "https://www.newsportal.example/alerts/" + LocaleUtils2.getCountry(this) + "/" + LocaleUtils2.getLanguageCode(this);
    }
}
