package com.valvirio;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.valvirio.android.AppWidgetUpdater;
import com.valvirio.android.NullChecks;

/**
 * Implementation of App Widget functionality.
 */
public final class ValvirioAppWidget extends AppWidgetProvider{

    /**
     * An empty id array updates nothing. Each id is updated on its own.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(appWidgetManager, "appWidgetManager");
        NullChecks.checkParameterNotNull(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            AppWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Apart from the null check, enabling has no side effects.
        NullChecks.checkParameterNotNull(context, "context");
    }

    @Override
    public void onDisabled(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
    }
}
