/*
 * Drives the ticket module's submit form and reply binders directly, with no activity, against a
 * DeskServer started for each test. Setup clears the portal SDK's and ticket module's singletons,
 * points the SDK at the server through startDesk and waits for a user token to be accepted;
 * teardown clears the URL property and stops the server. Outcomes are read from a created-ticket
 * callback installed on TicketUtil, from warning ZPlatformViewData objects bound to rows, and from
 * the server's stored tickets and request log. Every wait idles Robolectric's main looper, where
 * binder answers arrive.
 */
package com.zoho.desk.asap

import android.os.Bundle
import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder
import com.zoho.desk.asap.asap_tickets.databinders.TicketReplyBinder
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The submit-ticket form: a mandatory field left empty keeps the ticket from being sent; filled in, the ticket is created.
 * The reply editor likewise sends no empty reply.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitTicketFormTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        // Besides the SDK's own singletons, nulls the ticket repository, TicketUtil and the
        // tickets database, so none of them keeps state from an earlier test's server.
        resetDesk(TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")
        startDesk(server.start())
        var signedIn = false
        ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() { signedIn = true }
            override fun onException(exception: ZDPortalException) {}
        })
        waitFor { signedIn }
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds, draining the looper in 10 ms steps; a final assertion fails the
     * test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun anEmptyMandatoryFieldIsRefusedThenTheFilledFormIsSubmitted() {
        var created: Ticket? = null
        // Installed before the form is built, so the created ticket is captured here; the second
        // half of the test waits on it.
        TicketUtil.getInstance().createTicketCallback = object : ZDPortalCallback.CreateTicketCallback {
            override fun onTicketCreated(ticket: Ticket) { created = ticket }
            override fun onException(exception: ZDPortalException?) {}
        }
        val form = AddEditTicketBinder(RuntimeEnvironment.getApplication())
        // Department 1 and layout 10 are the ids the form opens with, and the rows asserted below
        // follow from them.
        form.initialize(Bundle().apply { putString("departmentId", "1"); putString("layoutId", "10") }, {}, {}, null, null)
        var rows: List<ZPlatformContentPatternData>? = null
        form.getZPlatformEditListData({ list -> rows = (list as ArrayList<*>).map { it as ZPlatformContentPatternData } }, {})
        waitFor { rows != null }
        // The department was chosen before the form and a signed-in user's email is the account's.
        assertEquals(listOf("subject", "description", "phone"), rows!!.map { it.uniqueId })
        // Hidden at first, so the assertFalse below shows that the binder revealed the subject
        // row's warning.
        val subjectError = ZPlatformViewData("warningHolder").apply { isHide = true }
        form.bindListItem(rows!![0], arrayListOf(subjectError, ZPlatformViewData("zpwarning")))

        form.onTextChange("description", "zpeditfield", "Sent two hours ago")
        // With the subject empty, the send must not reach the server; draining the looper and
        // waiting 300 ms gives any request time to show up.
        form.sendAction()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertTrue(server.tickets.isEmpty())
        assertFalse(subjectError.isHide)

        form.onTextChange("subject", "zpeditfield", "Withdrawal pending")
        form.sendAction()
        waitFor { created != null }
        // single() also checks that the refused attempt left no ticket behind.
        assertEquals("Withdrawal pending", server.tickets.values.single()["subject"])
        assertEquals("Sent two hours ago", server.tickets.values.single()["description"])
    }

    @Test
    fun anEmptyReplyIsRefusedAndNothingIsSent() {
        val reply = TicketReplyBinder(RuntimeEnvironment.getApplication())
        reply.initialize(Bundle().apply { putString("ticketId", "1"); putInt("convType", 0) }, {}, {}, null, null)
        var rows: List<ZPlatformContentPatternData>? = null
        reply.getZPlatformEditListData({ list -> rows = (list as ArrayList<*>).map { it as ZPlatformContentPatternData } }, {})
        waitFor { rows != null }
        val error = ZPlatformViewData("warningHolder").apply { isHide = true }
        // The reply form has exactly one row, and its warning is bound here.
        reply.bindListItem(rows!!.single(), arrayListOf(error, ZPlatformViewData("zpwarning")))

        // Sent with nothing typed; the test then allows 300 ms and checks that no POST under
        // tickets/ was logged.
        reply.sendAction()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertFalse(error.isHide)
        assertFalse(server.log.toString(), server.log.any { it.startsWith("POST tickets/") })
    }
}
