/*
 * Runs the app's Flutter host through FlutterApp and opens the KYC popup. It triggers the popup's
 * support call, then follows the chat activity that results, while a local DeskServer and
 * ChatServer answer the help desk SDK. setUp resets the SDK's global state and points it at both
 * servers through system properties; tearDown clears those properties and stops the servers and
 * the app. shown polls the live view tree until a given text appears, which lets the test click
 * through the bot's prompts and then read the session the chat server recorded.
 */
package com.valvirio.android.support

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.resetDesk
import com.zoho.stub.ChatServer
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * "Contact support", as the KYC popup's rejection dialog offers it, opens the help desk's support chat (the portal's
 * bot), and the user's answer reaches the chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {

    private val app = FlutterApp()
    private val desk = DeskServer()
    private val chat = ChatServer()

    @Before
    fun setUp() {
        // The SDK keeps state in statics, so it is reset before each test. Both URL properties are
        // set here, before the test calls app.start.
        resetDesk()
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
        System.setProperty(SupportInit.CHAT_URL_PROPERTY, chat.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        System.clearProperty(SupportInit.CHAT_URL_PROPERTY)
        desk.shutdown()
        chat.shutdown()
        app.stop()
    }

    /**
     * Pre-order walk: the root first, then each child's subtree in child order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The view showing [text] once it shows ([also] holding), the chat list scrolled to its newest message as a user would. */
    private fun shown(screen: Activity, text: String, also: (View) -> Boolean = { true }): View {
        // Up to 20 s of real time. Each round idles the app, scrolls every list, and then searches
        // again.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            app.idle(100)
            // Each RecyclerView is scrolled to its last item, so the newest chat message gets
            // bound and can count as shown.
            views(screen.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            // The last match in walk order wins, which for a chat list is the newest message with
            // that text. also lets the caller add a condition, such as the view being selected.
            views(screen.window.decorView).lastOrNull { it is TextView && it.isShown && it.text.toString() == text && also(it) }?.let { return it }
        }
        // The chat server's log goes into the failure to show how far the conversation got.
        throw AssertionError("\"$text\" never showed: ${chat.log}")
    }

    @Test
    fun contactSupportOpensTheSupportChatWhereTheAnswerReachesTheChatServer() {
        app.start()
        app.navigate(R.id.newFlowKYCPopUpFlutter)
        // Calls the KYC popup engine's channel method as its Flutter side would, which shows the
        // dialog found by tag just below.
        app.call("ENGINE_KYC_POPUP", "CHANNEL_KYC", "OPEN_ZOHO")
        val dialog = app.activity.supportFragmentManager.findFragmentByTag("RejectionDialog") as ConfirmDialog
        // The positive button is the dialog's "Contact support" action; pressing it starts the
        // chat activity.
        dialog.requireView().requireViewById<View>(R.id.btnConfirmPositive).performClick()
        app.idle()

        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals("com.zoho.gc.livechat.GCChatActivity", intent.component!!.className)
        // Robolectric does not launch a started intent, so the activity is built from it by hand.
        // It is made visible so that isShown can become true.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().visible()
        try {
            shown(screen.get(), "Deposits").performClick()
            // Waiting for a selected "Deposits" confirms the tap took effect before Submit is
            // pressed.
            shown(screen.get(), "Deposits") { it.isSelected }
            shown(screen.get(), "Submit").performClick()
            shown(screen.get(), "Tell us what happened.")
            // The portal's bot (its configuration's asapId) holds the conversation, with the user's answer in it.
            val session = chat.sessions.values.single()
            assertEquals("1", session.appId)
            // The second message of the only session must have the direction "in", which is the
            // user's answer reaching the server.
            assertEquals("in", session.messages[1]["direction"])
        } finally {
            // The activity is closed even when an assertion fails.
            screen.close()
        }
    }
}
