/*
 * Home-screen widget provider. On each update broadcast, it asks AppWidgetUpdater to refresh each
 * widget id it receives. Enable and disable only check their argument.
 */
package com.valvirio;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.valvirio.android.AppWidgetUpdater;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of App Widget functionality.
 */
public final class ValvirioAppWidget extends AppWidgetProvider{

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Updates each id separately, in array order; an empty array makes no calls.
        for (int appWidgetId : appWidgetIds) {
            AppWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Checks only that context is not null; nothing happens when the first widget is added.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onDisabled(Context context) {
        // Likewise only a null check when the last widget is removed.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
