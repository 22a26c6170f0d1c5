package com.zoho.desk.asap

import android.view.View
import android.webkit.WebView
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

/**
 * Submitting a ticket from the app's settings: the department's form, filled and sent, opens the new ticket with its
 * conversation (the description as its first thread); a reply and a comment from there join the conversation. That user
 * is signed in to the help centre (the token stands for the app's sign-in); a guest gives an email and stays on the form.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitTicketTest {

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

    /** Submit a ticket, as the app's settings open it: the one department and its one layout pass on to the form. */
    private fun openSubmitTicket(): View {
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_SUBMIT_A_TICKET")
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get().window.decorView
        app.settle(root)
        assertTrue(texts(root).toString(), "Subject" in texts(root))
        return root
    }

    /** Opens the editor of the detail's [action], types [text] (its page hands the text over as the user types) and sends it. */
    private fun write(root: View, action: String, text: String) {
        tagged(root, action).single().performClick()
        app.settle(root)
        val page = shadowOf(shown(root).filterIsInstance<WebView>().single()).getJavascriptInterface("ZDWebViewNativeHandler")
        page.javaClass.getMethod("onContentChanged", String::class.java).invoke(page, text)
        app.settle(root)
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
    }

    @Test
    fun aSignedInUserSubmitsATicketFromSettingsSeesItWithItsConversationAndAnswersOnIt() {
        app.start()
        var signedIn = false
        ZohoDeskPortalSDK.getInstance(app.activity).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() { signedIn = true }
            override fun onException(exception: ZDPortalException) {}
        })
        app.idle(1000)
        assertTrue(signedIn)

        val root = openSubmitTicket()
        field(root, "subject").setText("Withdrawal pending")
        field(root, "description").setText("Sent two hours ago, still not received")
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
        // The new ticket opens in place of the form, its description the first thread of its conversation.
        val ticket = desk.tickets.values.single()
        assertEquals("Withdrawal pending", ticket["subject"])
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Withdrawal pending", "#" + ticket["ticketNumber"],
            "Sent two hours ago, still not received")))

        // A reply, then a comment, from the ticket's detail join its conversation.
        write(root, "zpreplyParentHolder", "Any news?")
        assertEquals(listOf("Sent two hours ago, still not received", "Any news?"), desk.threads.getValue(ticket["id"] as String).map { it["content"] })
        assertTrue(texts(root).toString(), "Any news?" in texts(root))
        write(root, "zpcommentParentHolder", "Found the deposit address")
        assertEquals("Found the deposit address", desk.ticketComments.getValue(ticket["id"] as String).single()["content"])
        assertTrue(texts(root).toString(), "Found the deposit address" in texts(root))
    }

    @Test
    fun aGuestsTicketIsSentWithTheirEmailAndTheFormIsEmptiedForAnother() {
        app.start()
        val root = openSubmitTicket()
        field(root, "email").setText("guest@mail.example")
        // The subject left empty: the ticket stays back and the field shows why.
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
        assertTrue(desk.tickets.isEmpty())
        assertTrue(texts(root).toString(), "This field is required" in texts(root))
        field(root, "subject").setText("Withdrawal pending")
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
        assertEquals("guest@mail.example", desk.tickets.values.single()["email"])
        assertEquals("", field(root, "subject").text.toString())

        // Another ticket from the emptied form.
        field(root, "email").setText("guest@mail.example")
        field(root, "subject").setText("Deposit missing")
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
        assertEquals(listOf("Withdrawal pending", "Deposit missing"), desk.tickets.values.map { it["subject"] })
    }
}
