/*
 * Runs the whole flow through FlutterApp's activity and the ZDPBaseActivity it starts. A ticket is
 * submitted from the settings entry, then the detail's Properties tab is checked against the
 * DeskServer's stored ticket, edited and closed. Views are found by text or by tag keys under the
 * new activity's decor view, and app.settle(root) follows every click before the next lookup. The
 * server's URL goes straight into the system property.
 */
package com.zoho.desk.asap

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.activities.ZDPBaseActivity
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A ticket's properties page: after submitting a ticket from the app's settings, its detail's second tab lists the
 * ticket's fields with their values; an edit and a close made there reach the portal and the page.
 */
@RunWith(RobolectricTestRunner::class)
class TicketPropertiesTest {

    private val app = FlutterApp()
    private val desk = DeskServer()

    @Before
    fun setUp() {
        resetDesk(TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        desk.shutdown()
        app.stop()
    }

    /**
     * Clicks the first shown TextView whose text equals text exactly, or its nearest clickable
     * ancestor when the label itself is not clickable. first() throws if no view matches, and
     * view!! throws if no ancestor is clickable.
     */
    private fun tap(root: View, text: String) {
        var view: View? = shown(root).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        app.settle(root)
    }

    @Test
    fun aSubmittedTicketsPropertiesTabListsItsFieldsAndTakesAnEditAndAClose() {
        app.start()
        // The callbacks do nothing, so the test gives the sign-in a fixed app.idle(1000) instead
        // of waiting for a result.
        ZohoDeskPortalSDK.getInstance(app.activity).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() {}
            override fun onException(exception: ZDPortalException) {}
        })
        app.idle(1000)
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_SUBMIT_A_TICKET")
        // The settings call starts a new activity. Its intent is taken from the app activity's
        // shadow and built with setup(), and its decor view is the root for every later lookup.
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get().window.decorView
        app.settle(root)
        field(root, "subject").setText("Withdrawal pending")
        field(root, "phone").setText("+44 20 7946 0000")
        // The trailing comma in key=zpsend, keeps keys that merely start with zpsend from
        // matching; single() throws unless exactly one view matches.
        shown(root).single { it.tag?.toString()?.contains("key=zpsend,") == true }.performClick()
        app.settle(root)

        tap(root, "Properties")
        // single() asserts that the portal holds exactly one ticket, the one just submitted.
        val ticket = desk.tickets.values.single()
        // The page's texts are the failure message, so a missing value shows what the page did
        // show.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Id", "#" + ticket["ticketNumber"], "Status", "Open",
            "Ticket Information", "Department", "Support", "Email", "ann@mail.example", "Phone", "+44 20 7946 0000")))

        // An edit from the page's bar is saved at the portal and shown on the page.
        shown(root).single { it.tag?.toString()?.contains("key=zpEditTicketParentHolder,") == true }.performClick()
        app.settle(root)
        field(root, "phone").setText("+44 20 7946 1111")
        shown(root).single { it.tag?.toString()?.contains("key=zpsend,") == true }.performClick()
        app.settle(root)
        assertEquals("+44 20 7946 1111", ticket["phone"])
        assertTrue(texts(root).toString(), "+44 20 7946 1111" in texts(root))

        // Closing it from the page's bar (after the alert's OK) closes it at the portal and on the page.
        shown(root).single { it.tag?.toString()?.contains("key=zpcloseTicketParentHolder,") == true }.performClick()
        app.settle(root)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle(root)
        assertEquals("Closed", ticket["status"])
        assertTrue(texts(root).toString(), "Closed" in texts(root))
    }
}
