package com.zoho.gc.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.gc.gc_base.ZDChatCallback
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.stub.ChatServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A chat against the stand-in server, driven as a user would: wait for text, tap, type. */
abstract class ChatTestBase(private val service: ZohoGCUtil.ZDServiceType, private val appId: String) {
    protected val server = ChatServer()
    protected lateinit var url: String
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun startServer() {
        url = server.start()
        ZohoGCUtil.setServiceType(service)
        // The SDK's stores outlive a test, so each test starts from cleared chat data.
        clear(RuntimeEnvironment.getApplication())
    }

    /** A screen left open would keep refreshing its list from the shared stores in later tests. */
    @After
    fun stopServer() {
        screens.forEach { it.close() }
        server.shutdown()
    }

    protected fun clear(context: Context) {
        var cleared = false
        ZohoGC.getInstance(context).clearData(appId, object : ZDChatCallback.ZDClearDataCallback {
            override fun onSuccess() { cleared = true }
            override fun onFailed(exc: Exception) {}
        })
        waitFor("the clear") { cleared }
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what ${server.log}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Room refuses the main thread, so the stored messages are read off it. */
    protected fun <T> io(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    protected fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Whether the text shows once the list is scrolled to its newest message, as a user would. */
    protected fun Activity.shown(text: String): Boolean {
        views(window.decorView).filterIsInstance<RecyclerView>().filter { it.id == com.zoho.desk.conversation.R.id.chat_list }
            .forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        shadowOf(Looper.getMainLooper()).idle()
        return views(window.decorView).any { it is TextView && it.isShown && it.text.toString() == text }
    }

    protected fun Activity.click(text: String) = views(window.decorView).last { it is TextView && it.isShown && it.text.toString().startsWith(text) }.performClick()

    /** Opens the chat through the public API and starts the screen it asks for. */
    protected fun openChat(show: (Activity) -> Unit): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        show(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("com.zoho.gc.livechat.GCChatActivity", intent.component!!.className)
        val screen = Class.forName(intent.component!!.className).asSubclass(AppCompatActivity::class.java)
        return Robolectric.buildActivity(screen, intent).also { screens += it }.setup().visible().get()
    }
}
