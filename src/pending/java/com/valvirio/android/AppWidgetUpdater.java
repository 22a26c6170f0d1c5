/*
 * Builds the RemoteViews for a home-screen widget and applies them through AppWidgetManager.
 * updateWidget inflates the layout, then wires a refresh broadcast, an edit deep link and a list
 * whose rows come from WidgetRemoteViewService. It then tells the manager that the list's data
 * changed, before pushing the new views. Clicks on list rows go through a shared PendingIntent
 * template.
 */
package com.valvirio.android;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.valvirio.R;
import com.valvirio.widget.WidgetRemoteViewService;

/** Helper to populate and refresh the price App Widget. */
public abstract class AppWidgetUpdater {

    /** PendingIntent flags used for the widget's intents. */
    public static final int pendingIntentFlags() {
        // From API 34, a mutable PendingIntent wrapping an implicit intent also needs
        // FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT. The template intent in bindPriceList names only a
        // package, and it stays mutable so that row fill-in intents can complete it.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ? (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT)
            : PendingIntent.FLAG_MUTABLE;
    }

    public static final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.valvirio_app_widget);
        bindRefreshButton(context, widget);
        bindEditButton(context, widget);
        bindPriceList(context, widget, appWidgetId);

        // Makes the remote adapter reload the list data for this widget id, before the new views
        // are applied.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvWidgetPrice);
        appWidgetManager.updateAppWidget(appWidgetId, widget);
    }

    public static final void bindRefreshButton(Context context, RemoteViews widget) {
        // Tapping the refresh area sends the broadcast that WidgetBackgroundIntent builds for this
        // URI.
        Uri refreshUri = Uri.parse("homeWidgetCounter1://refresh");
        PendingIntent pendingIntent = WidgetBackgroundIntent.Companion.getBroadcast(context, refreshUri);
        widget.setOnClickPendingIntent(R.id.rlWidgetRefresh, pendingIntent);
    }

    public static final void bindEditButton(Context context, RemoteViews widget) {
        String pathUrl = "exampleapp://www.exchange.example/onboarding/widget/settings";
        Uri editUri = Uri.parse(pathUrl);
        Intent intent = new Intent("android.intent.action.VIEW", editUri);
        // This intent is complete and needs no fill-in, so it can be immutable; request code 0 is
        // used.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        widget.setOnClickPendingIntent(R.id.rlWidgetEdit, pendingIntent);
    }

    public static final void bindPriceList(Context context, RemoteViews widget, int appWidgetId) {
        Intent svcIntent = new Intent(context, WidgetRemoteViewService.class);
        svcIntent.putExtra("appWidgetId", appWidgetId);
        // toUri(1) uses Intent.URI_INTENT_SCHEME. Putting the serialized intent, with its widget
        // id extra, into the data makes the intents for different widget ids differ under
        // filterEquals, so the system keeps a separate adapter for each widget.
        svcIntent.setData(Uri.parse(svcIntent.toUri(1)));
        widget.setRemoteAdapter(R.id.lvWidgetPrice, svcIntent);

        Intent templateIntent = new Intent();
        templateIntent.setPackage(context.getPackageName());
        // The template uses pendingIntentFlags(); setPendingIntentTemplate pairs it with per-row
        // fill-in intents that supply each row's details.
        PendingIntent templatePendingIntent = PendingIntent.getActivity(context, 0, templateIntent, pendingIntentFlags());
        widget.setPendingIntentTemplate(R.id.lvWidgetPrice, templatePendingIntent);
    }
}
