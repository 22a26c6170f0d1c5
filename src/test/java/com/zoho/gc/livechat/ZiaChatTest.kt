/*
 * Runs the Zia bot chat from ZohoGC.show through a chosen option and a typed answer until the file
 * question arrives. It checks that the answer was recorded as TEXT and that exactly two chat
 * requests reached the bots API.
 */
package com.zoho.gc.livechat

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.gc.gc_base.ZohoGCUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Zia bot chat (service ZIA), opened through ZohoGC.show, against the bots API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZiaChatTest : ChatTestBase(ZohoGCUtil.ZDServiceType.ZIA, "zia-1") {

    @Test
    fun botAnswersAChoiceAndATypedAnswer() {
        // The lambda receives the host activity that ChatTestBase created, and show starts the
        // chat screen from it.
        val chat = openChat { ZohoGC.getInstance(it).show(it, "org-1", "zia-1", url) }
        waitFor("the bot's first message") { chat.shown("Hi! What do you need help with?") }
        chat.click("Deposits")
        waitFor("the choice to be selected") { views(chat.window.decorView).any { it is TextView && it.text.toString() == "Deposits" && it.isSelected } }
        chat.click("Submit")
        waitFor("the next question") { chat.shown("Tell us what happened.") }
        val box = views(chat.window.decorView).filterIsInstance<EditText>().last { it.isShown && it.id == com.zoho.desk.conversation.R.id.input_box }
        box.setText("My deposit is missing")
        val question = server.sessions.values.single().messages.last()["id"] as String
        // A store is made on each poll through the factory, and the read runs off the main thread.
        // Submit is pressed only once the typed text is stored.
        waitFor("the typed answer to be stored") { io { NewChatDataStoreFactory.create(chat).findMessage(question) }!!.chatLayouts.any { it.value == "My deposit is missing" } }
        chat.click("Submit")
        waitFor("the file question") { chat.shown("Attach a screenshot, please.") }
        val session = server.sessions.values.single()
        // The last message is the file question, so the one before it is the stored typed answer.
        assertEquals("TEXT", session.messages[session.messages.size - 2]["type"])
        // Exactly two chat posts are expected, one for the choice and one for the typed answer;
        // the opening greeting is not sent through this path.
        assertEquals(2, server.log.count { it.startsWith("POST api/v1/bots/public/sessions/chat") })
    }
}
