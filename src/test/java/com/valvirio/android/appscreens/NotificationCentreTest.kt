/*
 * Covers the notification centre opened through its graph for a user given one added notice. It
 * reads tab badges from each tab's custom view and rows from the list. It then walks through
 * reading a notice, the action dialog's mark-all-read, and delete-all behind a confirm dialog.
 * Every change is checked both on the server's notice list and on the screen.
 */
package com.valvirio.android.appscreens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.ActionDialog
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.feature.notification.ui.dialog.NotificationDetailDialog
import com.valvirio.android.feature.notification.ui.tab.NotificationTabFragment
import com.valvirio.stub.AppScreensEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notifications centre the home shell opens: unread badges, reading one, mark all read, delete all. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The badge is the tvBadge view inside the tab's custom view. It fails if the tab or its
     * custom view is missing.
     */
    private fun NotificationTabFragment.badge(index: Int) =
        binding.tabLayout.getTabAt(index)!!.customView!!.requireViewById<TextView>(R.id.tvBadge)

    @Test
    fun readingMarkingAllReadAndDeletingAll() {
        AppScreensEndpoints.notify(app.user, "Order filled", "<p>Your BTC order was filled.</p>", "trade")
        val notices = AppScreensEndpoints.noticesOf(app.user)
        val centre = app.open(R.id.notification_graph).screen<NotificationTabFragment>()
        app.until { centre.binding.tabLayout.tabCount == 5 }
        // The badges expect two on the first tab and one on the second. The list expects two rows.
        // So the user already holds one notice beyond the one added here.
        assertEquals("2", centre.badge(0).text.toString())
        assertEquals("1", centre.badge(1).text.toString())

        val list = centre.requireView().findViewById<RecyclerView>(R.id.rvNotifications)!!
        app.until { list.childCount == 2 }
        app.tap(list.getChildAt(0))
        app.idle()
        val detail = centre.childFragmentManager.fragments.filterIsInstance<NotificationDetailDialog>().single()
        assertEquals("Order filled", detail.binding.tvNotificationTitle.text.toString())
        // Opening the first row marks notices[0] read, and the first badge drops from 2 to 1.
        app.until { notices[0].isRead && centre.badge(0).text.toString() == "1" }

        app.tap(centre.binding.btnAction)
        val actions = centre.childFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        app.tap(actions.requireView().requireViewById(R.id.btnMarkAllRead))
        app.until { notices.all { it.isRead } && centre.badge(0).text.toString() == "0" }

        app.tap(centre.binding.btnAction)
        app.idle()
        // The idle lets the new action dialog attach. last() picks it over the earlier one, which
        // may still be in the manager.
        app.tap(centre.childFragmentManager.fragments.filterIsInstance<ActionDialog>().last().requireView().requireViewById(R.id.btnDeleteAll))
        val confirm = centre.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        app.idle()
        app.tap(confirm.requireView().requireViewById(R.id.btnConfirmPositive))
        app.until { notices.isEmpty() && list.adapter?.itemCount == 0 }
        // No action dialog is left attached and not already being removed.
        assertTrue(centre.childFragmentManager.fragments.none { it is ActionDialog && it.isAdded && !it.isRemoving })
    }
}
