/*
 * Creates a NewsRemoteViewsFactory for each local-news widget. It passes the widget id from the
 * intent (INVALID_APPWIDGET_ID if the extra is missing) and type 1, where HeadlinesWidgetService
 * passes 0.
 */
package com.example.hmo.bns.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.NewsRemoteViewsFactory;

/** Feeds the local-news widget's list. */
public class LocalNewsWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        int wid = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return new NewsRemoteViewsFactory(getApplicationContext(), wid, 1);
    }
}
