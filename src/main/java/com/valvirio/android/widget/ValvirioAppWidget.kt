/*
 * Drives the home-screen price widget: onUpdate builds the views of each placed widget, binds the
 * price list to WidgetRemoteViewService and wires the edit, refresh and row-tap clicks. A shared
 * single-thread scheduler ticks every 15 s while widgets exist. Each tick, like a refresh tap,
 * calls updateWidget, which hands WidgetBroadcaster an update intent naming every widget id of
 * this provider. If that broadcast arrives here, AppWidgetProvider.onReceive routes it to
 * onUpdate. onEnabled starts the ticks, onDisabled stops them and swaps in a fresh executor, and
 * onUpdate restarts them when the executor holds no task.
 */
package com.valvirio.android.widget

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.valvirio.R
import com.valvirio.android.Logger
import com.valvirio.android.WidgetBroadcaster
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.mvvm.view.activities.WidgetEditActivity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Implementation of App Widget functionality.
 */
class ValvirioAppWidget : AppWidgetProvider() {
    /**
     * Schedules the tick only when the executor holds no task, so repeated onUpdate calls never
     * stack ticks through this path. The first tick comes 15000 ms after scheduling, then one
     * every 15000 ms.
     */
    private fun checkOrStartScheduler(context: Context) {
        // Nothing scheduled on the executor yet, e.g. the process was started anew with widgets
        // placed, so no onEnabled came.
        if ((scheduler as ScheduledThreadPoolExecutor).taskCount == 0L) {
            scheduler.scheduleAtFixedRate({
                Logger.log("Update widget after 15s")
                updateWidget(context)
            }, 15000, 15000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Builds the template for taps on list rows: the activity opens on top of its declared parent
     * stack, so Back leads to the parent. From Android 12 the intent is mutable, so each row's
     * fill-in intent can be merged into it. Earlier versions use FLAG_UPDATE_CURRENT, which
     * replaces the extras of a matching existing intent.
     */
    private fun getPendingItemSelfIntent(context: Context): PendingIntent {
        val intent = Intent(context, CHMainActivity::class.java)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TaskStackBuilder.create(context).addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_MUTABLE)
        } else {
            TaskStackBuilder.create(context).addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntent
    }

    /**
     * Both callers use request code 0, but their actions differ, so the system keeps two distinct
     * PendingIntents. A tap broadcasts back to this provider carrying the chosen action.
     */
    private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, ValvirioAppWidget::class.java)
        intent.action = action

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent,
                    0)
        }
    }

    /**
     * A null context, which onReceive can pass, makes this a no-op. The ids are read fresh on
     * every call, so widgets added or removed since the last tick are covered. If none remain, the
     * array is empty.
     */
    private fun updateWidget(context: Context?) {
        if (context == null) {
            return
        }

        val intent = Intent(context, ValvirioAppWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, ValvirioAppWidget::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        WidgetBroadcaster.broadcast(intent)
    }

    /**
     * Runs when the last instance is removed, and stops the periodic ticks; a new executor waits
     * for the next onEnabled.
     */
    override fun onDisabled(context: Context) {
        scheduler.shutdown()
        // A shut-down executor rejects new tasks, so a fresh one is needed before a later
        // onEnabled or onUpdate can schedule on it.
        scheduler = Executors.newScheduledThreadPool(1)
    }

    /**
     * Runs when the first instance is placed, and the lambda keeps this context for every later
     * tick.
     */
    override fun onEnabled(context: Context) {
        scheduler.scheduleAtFixedRate({
            Logger.log("Update widget after 15s")
            updateWidget(context)
        }, 15000, 15000, TimeUnit.MILLISECONDS)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Calling super first lets AppWidgetProvider turn the standard widget broadcasts into
        // onUpdate, onEnabled, onDisabled and the like. The two custom actions below reach the
        // when branch only.
        super.onReceive(context, intent)
        when (intent?.action) {
            WIDGET_EDIT_ACTION -> {
                Logger.log("Widget edit action")
                context?.let {
                    val customIntent = Intent(context, WidgetEditActivity::class.java)
                    // A broadcast receiver is not an activity, so the activity must be started in
                    // a new task.
                    customIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(customIntent)
                }
            }
            WIDGET_REFRESH_ACTION -> {
                Logger.log("Widget update action")
                updateWidget(context)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Logger.log("onUpdate")
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.valvirio_app_widget).apply {
                // Each widget's adapter intent carries that widget's own id as an extra.
                val intent = Intent(context, WidgetRemoteViewService::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setRemoteAdapter(R.id.lvWidgetPrice, intent)
                setOnClickPendingIntent(R.id.rlWidgetEdit,
                    getPendingSelfIntent(context, WIDGET_EDIT_ACTION)
                )
                setOnClickPendingIntent(R.id.rlWidgetRefresh,
                    getPendingSelfIntent(context, WIDGET_REFRESH_ACTION)
                )
                setPendingIntentTemplate(R.id.lvWidgetPrice, getPendingItemSelfIntent(context))
            }
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            // Makes the list's factory reload its rows, so prices refresh even when the layout
            // itself is unchanged.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvWidgetPrice)
        }
        // Runs after every widget has been rebuilt. If the tick is already scheduled, this adds
        // nothing.
        checkOrStartScheduler(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        const val WIDGET_REFRESH_ACTION = "com.valvirio.android.widget.WIDGET_REFRESH_ACTION"
        const val WIDGET_EDIT_ACTION = "com.valvirio.android.widget.WIDGET_EDIT_ACTION"

        /**
         * A single thread, so the periodic refresh ticks never run at the same time. Each broadcast
         * gets a new provider instance, so the executor is shared: onDisabled stops what onEnabled
         * started.
         */
        private var scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    }
}
