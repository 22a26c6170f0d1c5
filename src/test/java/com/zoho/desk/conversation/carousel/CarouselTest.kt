package com.zoho.desk.conversation.carousel

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.gson.Gson
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.io
import com.zoho.desk.conversation.views
import com.zoho.desk.conversation.waitFor
import com.zoho.gc.livechat.util.LiveChatHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Hashtable

/** The carousel preview shows a message's pictures or clips a page each and stores what is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselTest {
    private val store = NewChatDataStoreFactory.create(RuntimeEnvironment.getApplication())

    private fun picked(id: String) = io { store.findMessage(id) }!!.chatLayouts.filter { it.isSelected }.map { it.id }.sorted()

    /** The radio button or checkbox of the page labelled "n/3". */
    private fun ZDCarouselActivity.button(n: Int): CompoundButton {
        val page = (0 until viewPager.childCount).map { viewPager.getChildAt(it) }
            .single { page -> views(page).any { it is TextView && it.text.toString() == "$n/3" } }
        return views(page).filterIsInstance<CompoundButton>().single { it.visibility == View.VISIBLE }
    }

    /** A tap: the button is pressed while its click runs. */
    private fun tap(view: View) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    /**
     * Stores a message of three pages of the type and opens the carousel on it; the first page is
     * picked, and once the screen has taken that pick the last page, built after it, is picked too.
     */
    private fun pickFirstAndLast(type: String, action: String): ZDCarouselActivity {
        val id = "$type-$action"
        val columns = (1..3).map { mapOf("id" to "$id-$it", "type" to type, type.lowercase() to mapOf("source" to "s$it", "value" to "v$it", "action" to action)) }
        val table = Gson().fromJson(Gson().toJson(mapOf("id" to id, "index" to 1, "type" to "LAYOUT", "direction" to "out", "createdTime" to "1",
            "actor" to mapOf("id" to "bot-1", "name" to "Support bot", "type" to "BOT"),
            "layout" to mapOf("rows" to listOf(mapOf("arrangement" to "carousel", "columns" to columns))))), Hashtable::class.java)
        @Suppress("UNCHECKED_CAST")
        io { store.insertMessage(LiveChatHelper.buildMessageFromTable(table as Hashtable<String, Any>, "s-1", "app-1")) }

        val screen = Robolectric.buildActivity(ZDCarouselActivity::class.java,
            Intent().putExtra("messageId", id).putExtra("type", type).putExtra("isClickable", true)).setup().visible().get()
        waitFor("the first page") { screen.viewPager.childCount > 0 }
        tap(screen.button(1))
        waitFor("the screen to take the first pick") { screen.submitButton.isEnabled }
        screen.viewPager.currentItem = 2
        tap(screen.button(3))
        waitFor("the last pick to be stored") { "$id-3" in picked(id) }
        return screen
    }

    /** With single choice, the first page, picked before the last, shows as not picked once the last is. */
    private fun assertTheFirstPickIsDropped(type: String) {
        val screen = pickFirstAndLast(type, "REPLY")
        screen.viewPager.currentItem = 0
        waitFor("the first page to show as not picked") { !screen.button(1).isChecked }
    }

    /** With several choices, picking the middle page keeps the first and last picks. */
    private fun assertPickingTheMiddleKeepsTheOthers(type: String) {
        val id = "$type-SELECT"
        val screen = pickFirstAndLast(type, "SELECT")
        waitFor("both picks to be counted") { screen.submitButton.text.endsWith("(2)") }
        tap(screen.button(2))
        waitFor("the middle pick to be stored") { "$id-2" in picked(id) }
        assertEquals(listOf("$id-1", "$id-2", "$id-3"), picked(id))
    }

    @Test
    fun aPictureStopsShowingAsPickedOnceAnotherIsPicked() = assertTheFirstPickIsDropped("IMAGE")

    @Test
    fun aClipStopsShowingAsPickedOnceAnotherIsPicked() = assertTheFirstPickIsDropped("VIDEO")

    @Test
    fun pickingAPictureKeepsATickOnAnotherPage() = assertPickingTheMiddleKeepsTheOthers("IMAGE")

    @Test
    fun pickingAClipKeepsATickOnAnotherPage() = assertPickingTheMiddleKeepsTheOthers("VIDEO")
}
