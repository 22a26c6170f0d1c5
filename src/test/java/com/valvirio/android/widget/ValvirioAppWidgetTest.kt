package com.valvirio.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.mvvm.view.activities.WidgetEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen price widget: its update and its list, and the list editor that picks the coins. */
@RunWith(RobolectricTestRunner::class)
class ValvirioAppWidgetTest {
    private val app = FlutterApp()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    private fun widgetRows(): Int {
        val factory = Robolectric.setupService(WidgetRemoteViewService::class.java).onGetViewFactory(Intent())
        factory.onDataSetChanged()
        return factory.count
    }

    @Test
    fun theWidgetShowsBitcoinAndEtherUntilTheUserPicksItsCoins() {
        app.start()
        val widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(ValvirioAppWidget::class.java, R.layout.valvirio_app_widget)
        assertNotNull(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById(R.id.lvWidgetPrice))
        // The home screen stored the wallet's country: BTC and ETH in SGD and in USD.
        assertEquals("SG", AppPreferences.preferences.getString("widget_counter_currency", null))
        assertEquals(4, widgetRows())

        AppPreferences.put("widget_filtered_list", """[{"symbol":"ETH","currency":"USD"}]""")
        assertEquals(1, widgetRows())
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
