/*
 * Drives the ASAP bot chat from ZohoGC.show through a full conversation: a choice, a refused empty
 * answer, a typed answer, a file upload and the closing message. A second test checks that
 * clearing data empties the stored messages. Screens are read and tapped through the ChatTestBase
 * helpers. Stored messages are read from NewChatDataStoreFactory's store off the main thread, and
 * requests are checked through ChatServer's sessions and request log.
 */
package com.zoho.gc.livechat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.asap.AsapChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The Desk ASAP bot chat, opened through ZohoGC.show, against the IM API stand-in and the WMS stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsapChatTest : ChatTestBase(ZohoGCUtil.ZDServiceType.ASAP, "app-1") {
    /**
     * The same org and app id that the base class clears, so each test opens a chat with no old
     * messages.
     */
    private fun openChat() = openChat { ZohoGC.getInstance(it).show(it, "org-1", "app-1", url) }

    @Test
    fun chatRunsFromFirstMessageToPushedReply() {
        val chat = openChat()
        waitFor("the bot's first message") { chat.shown("Hi! What do you need help with?") }
        // single() also asserts that opening the chat started exactly one session.
        val session = server.sessions.values.single()

        chat.click("Deposits")
        // Submit reads the stored choice, so the tap waits until the option shows as selected.
        waitFor("the choice to be selected") { views(chat.window.decorView).any { it is TextView && it.text.toString() == "Deposits" && it.isSelected } }
        chat.click("Submit")
        // The next question comes over the WMS stand-in, not in the chat reply.
        waitFor("the pushed question") { chat.shown("Tell us what happened.") }
        // The answer itself still goes out as a chat request, even though the reply arrives by
        // push.
        assertTrue(server.log.any { it.contains("action=chat") })

        val fragment = chat.supportFragmentManager.findFragmentByTag("chat") as AsapChatFragment
        val store = NewChatDataStoreFactory.create(chat)
        val question = session.messages.last()["id"] as String
        // A required input left empty is refused: nothing is sent and the message shows the error.
        val sent = server.log.size
        // The action runs on the newest question with an empty map, as if Submit were pressed with
        // the input box blank.
        fragment.onAction(session.id, question, "submitChoice", HashMap())
        waitFor("the refusal") { io { store.findMessage(question) }?.chat?.status == "ERROR" }
        assertEquals(sent, server.log.size)

        views(chat.window.decorView).filterIsInstance<EditText>().last { it.isShown && it.id == com.zoho.desk.conversation.R.id.input_box }.setText("My deposit is missing")
        // Typing is stored asynchronously, and Submit would send whatever is stored, so the test
        // waits for the text in the message's layouts.
        waitFor("the typed answer to be stored") { io { store.findMessage(question) }!!.chatLayouts.any { it.value == "My deposit is missing" } }
        chat.click("Submit")
        waitFor("the file question") { chat.shown("Attach a screenshot, please.") }
        // The last message is the new question, so the one before it is the answer that was just
        // sent.
        assertEquals("TEXT", session.messages[session.messages.size - 2]["type"])

        val fileQuestion = io { store.findMessage(session.messages.last()["id"] as String) }!!
        val picked = File(chat.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The picked file comes back as a result with code 100. It carries the file path as "uri"
        // and the question message as "payLoad", so the fragment knows which message the upload
        // answers.
        fragment.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("uri", picked.path).putExtra("payLoad", fileQuestion))
        // The upload is done once the question's stored layout holds a value naming an
        // attachmentId.
        waitFor("the upload") { io { store.findMessage(fileQuestion.chat.messageId) }!!.chatLayouts.any { it.value.contains("attachmentId") } }
        assertEquals("screen.png", server.attachments.values.single().name)
        // The uploaded picture's preview takes the place of the upload button.
        waitFor("the preview") { views(chat.window.decorView).any { it.id == com.zoho.desk.conversation.R.id.preview_layout && it.isShown } }
        assertFalse(views(chat.window.decorView).any { it.id == com.zoho.desk.conversation.R.id.action_button && it.isShown })
        chat.click("Submit")
        waitFor("the pushed closing message") { chat.shown("Thanks! An agent will reply here.") }
        assertEquals("ATTACHMENT", session.messages[session.messages.size - 2]["type"])
    }

    @Test
    fun clearDataEmptiesTheChat() {
        val chat = openChat()
        waitFor("the bot's first message") { chat.shown("Hi! What do you need help with?") }
        val session = server.sessions.values.single()
        val store = NewChatDataStoreFactory.create(chat)
        assertTrue(io { store.getMessageList(session.id, "app-1") }.isNotEmpty())
        clear(chat)
        // Clearing is asynchronous even after its callback, so the test polls until the session's
        // message list is empty.
        waitFor("the stored messages to go") { io { store.getMessageList(session.id, "app-1") }.isEmpty() }
    }
}
