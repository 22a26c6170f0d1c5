package com.valvirio.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.PriceFormatter
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.mvvm.view.activities.WidgetEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import kotlin.concurrent.thread

/** The home-screen price widget: its update and its list, and the list editor that picks the coins. */
@RunWith(RobolectricTestRunner::class)
class ValvirioAppWidgetTest {
    private val app = FlutterApp()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The last widget removed: a 15 s refresh, on a thread of its own, would go on ticking into the tests that come
        // after this one.
        ValvirioAppWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        app.stop()
    }

    /** The widget's list as the home screen reads it, on a thread of the host's own. */
    private fun widgetList(): RemoteViewsService.RemoteViewsFactory {
        val factory = Robolectric.setupService(WidgetRemoteViewService::class.java).onGetViewFactory(Intent())
        thread { factory.onDataSetChanged() }.join()
        return factory
    }

    private fun widgetRows(): Int = widgetList().count

    /** The refresh's thread, if [placing] the widget started one: a thread waiting on a scheduled executor's queue for its tick. */
    private fun refreshStartedBy(placing: () -> Unit): Thread? {
        val before = Thread.getAllStackTraces().keys
        placing()
        val started = Thread.getAllStackTraces().keys - before
        var refresh: Thread? = null
        val end = System.currentTimeMillis() + 10_000
        while (refresh == null && System.currentTimeMillis() < end) {
            refresh = started.firstOrNull { t -> t.stackTrace.any { it.className.endsWith("ScheduledThreadPoolExecutor\$DelayedWorkQueue") } }
            Thread.sleep(20)
        }
        return refresh
    }

    @Test
    fun theWidgetShowsBitcoinAndEtherUntilTheUserPicksItsCoins() {
        app.start()
        val widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(ValvirioAppWidget::class.java, R.layout.valvirio_app_widget)
        assertNotNull(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById(R.id.lvWidgetPrice))
        // The home screen stored the wallet's country: BTC and ETH in SGD and in USD.
        assertEquals("SG", AppPreferences.preferences.getString("widget_counter_currency", null))
        val list = widgetList()
        assertEquals(4, list.count)
        // A row: the coin, its price and its icon, loaded from the exchange.
        var row: RemoteViews? = null
        thread { row = list.getViewAt(0) }.join()
        val rowView = row!!.apply(context, FrameLayout(context))
        assertEquals("Bitcoin", rowView.findViewById<TextView>(R.id.tvWidgetCryptoName)!!.text.toString())
        val price = PriceFormatter.format(app.server.state.buyPrice("BTC", "SGD").toPlainString())
        assertEquals("$price SGD", rowView.findViewById<TextView>(R.id.tvWidgetBuyPrice)!!.text.toString())
        assertNotNull((rowView.findViewById<ImageView>(R.id.ivWidgetCryptoIcon)!!.drawable as BitmapDrawable).bitmap)

        AppPreferences.put("widget_filtered_list", """[{"symbol":"ETH","currency":"USD"}]""")
        assertEquals(1, widgetRows())
    }

    @Test
    fun removingTheLastWidgetStopsItsRefresh() {
        app.start()
        // The refresh's thread: the one the first widget started.
        val refresh = refreshStartedBy {
            shadowOf(AppWidgetManager.getInstance(context)).createWidget(ValvirioAppWidget::class.java, R.layout.valvirio_app_widget)
        }
        // The last widget removed: the system hands the broadcast to a new provider, as it does each one.
        ValvirioAppWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        refresh!!.join(10_000)
        assertFalse(refresh.isAlive)
    }

    @Test
    fun anUpdateStartsTheRefreshWhenNoneRuns() {
        app.start()
        // The app's process was started anew with the widget placed: the system sends the widget's update, and no
        // onEnabled, which comes only with the first widget placed.
        ReflectionHelpers.setStaticField(ShadowAppWidgetManager::class.java, "isWidgetsEnabled", true)
        val refresh = refreshStartedBy {
            shadowOf(AppWidgetManager.getInstance(context)).createWidget(ValvirioAppWidget::class.java, R.layout.valvirio_app_widget)
        }
        assertNotNull(refresh)
    }

    @Test
    fun theEditorSavesTheCheckedCoinsAndUpdatesTheWidget() {
        app.start()
        val editor = Robolectric.buildActivity(WidgetEditActivity::class.java).setup().get()
        app.idle(3000)
        val list = editor.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        editor.findViewById<View>(R.id.btnSave)!!.performClick()

        val saved = AppPreferences.preferences.getString("widget_filtered_list", null).orEmpty()
        assertTrue(saved, saved.contains("\"currency\":\"SGD\""))
        assertEquals("SG", AppPreferences.preferences.getString("widget_counter_currency", null))
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(context).broadcastIntents.last().action)
        assertTrue(editor.isFinishing)
    }
}
