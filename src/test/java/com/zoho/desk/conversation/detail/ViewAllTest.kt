/*
 * Opens the view-all screen on a bot message in the chat store. The test checks that the message's
 * options appear, that a search narrows them, and that tapping one marks only that layout as
 * selected. The message is the stub server's first flow entry plus the id, index, direction, time
 * and actor a stored message carries. Store reads and writes run through io, away from the main
 * thread.
 */
package com.zoho.desk.conversation.detail

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.io
import com.zoho.desk.conversation.views
import com.zoho.desk.conversation.waitFor
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.stub.ChatServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Hashtable

/** "View all" lists a message's options, narrows them by search and stores the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewAllTest {
    /**
     * Only text views that are shown count, so options the search hides drop out of the list.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun optionsAreSearchedAndSelected() {
        val store = NewChatDataStoreFactory.create(RuntimeEnvironment.getApplication())
        // Gson writes the map as JSON and reads it back, so the nested values arrive as
        // Gson-parsed maps, lists, strings and numbers inside a Hashtable, which is what
        // buildMessageFromTable takes.
        val table = Gson().fromJson(Gson().toJson(ChatServer.FLOW[0] + mapOf("id" to "71", "index" to 1, "direction" to "out", "createdTime" to "1",
            "actor" to mapOf("id" to "bot-1", "name" to "Support bot", "type" to "BOT"))), Hashtable::class.java)
        @Suppress("UNCHECKED_CAST")
        io { store.insertMessage(LiveChatHelper.buildMessageFromTable(table as Hashtable<String, Any>, "s-1", "app-1")) }

        val screen = Robolectric.buildActivity(ZDViewAllActivity::class.java,
            Intent().putExtra("messageId", "71").putExtra("isClickable", true)).setup().visible().get()
        waitFor("both options") { texts(screen.window.decorView).containsAll(listOf("Deposits", "Withdrawals")) }
        // "WITH" differs in case from "Withdrawals". The wait below only proves that "Deposits" is
        // no longer shown.
        screen.onQueryTextChange("WITH")
        waitFor("the search to narrow the list") { "Deposits" !in texts(screen.window.decorView) }

        views(screen.window.decorView).first { it is TextView && it.text.toString() == "Withdrawals" }.performClick()
        // "s1c3" is the layout the Withdrawals option stands on. The count that follows proves
        // that no other option was selected with it.
        waitFor("the choice to be stored") { io { store.findMessage("71") }!!.chatLayouts.single { it.id == "s1c3" }.isSelected }
        assertEquals(1, io { store.findMessage("71") }!!.chatLayouts.count { it.isSelected })
    }
}
