package com.zoho.desk.asap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository
import com.zoho.desk.asap.common.activities.ZDPBaseActivity
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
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
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The help centre's knowledge base, opened from the app's settings: categories, a category's articles, an article,
 * and a vote on it.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseTest {

    private val app = FlutterApp()
    private val desk = DeskServer()

    @Before
    fun setUp() {
        // The portal SDK's singletons outlive a test (one process); each test starts them anew, as a new process would.
        resetDesk(KnowledgeBaseRepository::class.java to "instance4", KBAPIRepo::class.java to "instance",
            DeskKBDatabase::class.java to "instance")
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        desk.shutdown()
        app.stop()
    }

    // The device loses its network, and gets it back.
    private fun online(on: Boolean = true) = shadowOf(app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
        if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)

    /** The help centre as settings opens it. */
    private fun openKnowledgeBase(): View {
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_KNOWLEDGE_BASE")
        val intent = shadowOf(app.activity).nextStartedActivity
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, intent).setup().get().window.decorView
        app.settle(root)
        return root
    }

    private fun tap(root: View, text: String) {
        var view: View? = shown(root).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        app.settle(root)
    }

    @Test
    fun aReaderOpensTheKnowledgeBaseFromSettingsReadsAnArticleAndVotesOnIt() {
        app.start()
        val root = openKnowledgeBase()
        // The portal has one root category, so its articles open in place of the category list.
        assertTrue(texts(root).toString(), "How do I reset my password?" in texts(root))

        tap(root, "How do I reset my password?")
        assertTrue(texts(root).toString(), "Was this article helpful?" in texts(root))

        val article = desk.articles.values.first { it["title"] == "How do I reset my password?" }
        shown(root).first { it.tag?.toString()?.contains("key=zpThumpsUpIcon,") == true }.performClick()
        app.settle(root)
        assertEquals(1, article["likeCount"])
        assertTrue(texts(root).toString(), "1" in texts(root))
    }

    @Test
    fun offlineTheListOffersAReloadThatShowsTheArticlesOnceOnline() {
        app.start()
        online(false)
        val root = openKnowledgeBase()
        assertTrue(texts(root).toString(), "No internet connection" in texts(root))
        online()
        tap(root, "Reload")
        assertTrue(texts(root).toString(), "How do I reset my password?" in texts(root))
    }
}
