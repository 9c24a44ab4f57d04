/*
 * Returns a NewsWidgetFactory for the live list; it does not read the intent's widget id.
 */
package com.example.hmo.bns.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.NewsWidgetFactory;

/** Feeds the Live widget's list. */
public class LiveWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent i) {
        return new NewsWidgetFactory(getApplicationContext());
    }
}
