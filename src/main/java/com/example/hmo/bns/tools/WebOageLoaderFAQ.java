package com.example.hmo.bns.tools;

import unnamed.LocaleUtils2;

/**
 * The app's FAQ page (More menu item 3), in the user's language.
 */
public class WebOageLoaderFAQ extends WebPageLoader {
    @Override
    public String pageUrl() {
        return "https://www.newsportal.example/faq/" + LocaleUtils2.getLanguageCode(this);
    }
}
