/*
 * Drives the guided conversation from ZohoGC.show. Session variables set before opening reach the
 * server, and the bot's name becomes the title. The flow runs through a choice, a typed answer and
 * a file upload to its end, where the end-of-chat dialog restarts the chat in a new session. Other
 * tests send variable updates to an open session and check that a refused session start shows up
 * as SESSION_CREATE_FAILED. Answers are confirmed in the message store before each Submit, and
 * server state is read from ChatServer.
 */
package com.zoho.gc.livechat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.asService.GCChatFragment
import com.zoho.gc.livechat.util.ZDGCSessionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The guided conversation (service GC), opened through ZohoGC.show, against the GC API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GcChatTest : ChatTestBase(ZohoGCUtil.ZDServiceType.GC, "bot-1") {
    private fun openChat() = openChat { ZohoGC.getInstance(it).show(it, "org-1", "bot-1", url) }

    @Test
    fun conversationRunsToItsEndAndRestarts() {
        val variables = arrayListOf(hashMapOf<String, Any>("name" to "plan", "value" to "gold"))
        ZohoGC.getInstance(RuntimeEnvironment.getApplication()).setSessionVariables(variables)
        val chat = openChat()
        waitFor("the bot's first message") { chat.shown("Hi! What do you need help with?") }
        // The title comes from the server's bot name, which arrives after the first message, so it
        // is polled separately.
        waitFor("the bot's name as title") { chat.findViewById<TextView>(R.id.helpcenter_title)!!.text.toString() == "Support flow" }
        assertTrue(server.variables.single().contains("gold"))

        chat.click("Deposits")
        // The choice is stored off the main thread, and Submit reads the stored message: wait until it shows.
        waitFor("the choice to be selected") { views(chat.window.decorView).any { it is TextView && it.text.toString() == "Deposits" && it.isSelected } }
        chat.click("Submit")
        waitFor("the next question") { chat.shown("Tell us what happened.") }
        views(chat.window.decorView).filterIsInstance<EditText>().last { it.isShown && it.id == com.zoho.desk.conversation.R.id.input_box }.setText("My deposit is missing")
        val session = server.sessions.values.single()
        val store = NewChatDataStoreFactory.create(chat)
        // The newest message in the server session is the text question, and its id keys the
        // stored copy.
        val question = session.messages.last()["id"] as String
        waitFor("the typed answer to be stored") { io { store.findMessage(question) }!!.chatLayouts.any { it.value == "My deposit is missing" } }
        chat.click("Submit")
        waitFor("the file question") { chat.shown("Attach a screenshot, please.") }

        val fragment = chat.supportFragmentManager.findFragmentByTag("chat") as GCChatFragment
        val fileQuestion = io { store.findMessage(session.messages.last()["id"] as String) }!!
        val picked = File(chat.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Request code 100 with the file path as "uri" and the question as "payLoad" plays back a
        // file pick for that question.
        fragment.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("uri", picked.path).putExtra("payLoad", fileQuestion))
        waitFor("the upload") { io { store.findMessage(fileQuestion.chat.messageId) }!!.chatLayouts.any { it.value.contains("attachmentId") } }
        chat.click("Submit")
        waitFor("the closing message") { chat.shown("Thanks! An agent will reply here.") }

        // The flow's end opens the end-of-chat dialog; proceeding clears the chat and starts afresh.
        waitFor("the end-of-chat dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.proceed)!!.performClick()
        // Proceeding clears the chat and starts a new session, so ChatServer then holds two
        // sessions.
        waitFor("a new session") { server.sessions.size == 2 }
        waitFor("the bot's first message again") { chat.shown("Hi! What do you need help with?") }
        // The new session holds only the fresh greeting, which shows that the old answers were not
        // carried over.
        assertEquals(1, io { store.getMessageList(server.sessions.keys.last(), "bot-1") }.size)
    }

    @Test
    fun sessionVariablesUpdateTheOpenSession() {
        val chat = openChat()
        waitFor("the bot's first message") { chat.shown("Hi! What do you need help with?") }
        // The update is sent while the session is open, and the test passes once any variables
        // sent to the server include "silver".
        ZohoGC.getInstance(chat).updateSessionVariables(arrayListOf(hashMapOf<String, Any>("name" to "plan", "value" to "silver")))
        waitFor("the update's values at the server") { server.variables.any { it.contains("silver") } }
    }

    @Test
    fun aFailedSessionStartIsReported() {
        // Set before opening so that the very first session request is refused.
        server.refuseInitiate = true
        val chat = openChat()
        val fragment = chat.supportFragmentManager.findFragmentByTag("chat") as GCChatFragment
        // The failure is read from the view model's progress value, not from text on screen.
        waitFor("the failed start to be reported") { fragment.viewModel.progressLiveData.value == ZDGCSessionInfo.SESSION_CREATE_FAILED }
    }
}
