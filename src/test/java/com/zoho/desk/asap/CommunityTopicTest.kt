package com.zoho.desk.asap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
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
 * The help centre's community, from the app's settings through the side menu: a topic posted, opened and commented on;
 * the dashboard's recent topics and forums.
 * The user is signed in to the help centre (the token stands for the app's sign-in).
 */
@RunWith(RobolectricTestRunner::class)
class CommunityTopicTest {

    private val app = FlutterApp()
    private val desk = DeskServer()

    @Before
    fun setUp() {
        resetDesk(com.zoho.desk.asap.api.repositorys.CommunityRepository::class.java to "instance2",
            CommunityRepository::class.java to "instance", DeskCommunityDatabase::class.java to "instance",
            ZDPCommonUtil::class.java to "instance")
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        desk.shutdown()
        app.stop()
    }

    private fun all(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    // The side menu opens from the shown screen's menu icon, sliding in as the window draws its frames.
    private fun openMenu(root: View) {
        tagged(root, "zpMenu").last().performClick()
        val frame = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        repeat(20) { app.idle(50); root.draw(frame) }
    }

    // The side menu's rows are laid out in the drawer whether it is drawn open or not.
    private fun tapMenu(root: View, text: String) {
        all(root).filter { it is TextView && it.text.toString() == text }.firstNotNullOf { label ->
            generateSequence(label) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        }.performClick()
        app.settle(root)
    }

    // A web-view editor's page hands its text to the app as the user types.
    private fun typeInEditor(root: View, text: String) {
        val page = shadowOf(shown(root).filterIsInstance<WebView>().last()).getJavascriptInterface("ZDWebViewNativeHandler")
        page.javaClass.getMethod("onContentChanged", String::class.java).invoke(page, text)
        app.settle(root)
    }

    // The app started, signed in to the help centre, its settings' help centre opened.
    private fun openHelpCentreSignedIn(): View {
        app.start()
        var signedIn = false
        ZohoDeskPortalSDK.getInstance(app.activity).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() { signedIn = true }
            override fun onException(exception: ZDPortalException) {}
        })
        app.idle(1000)
        assertTrue(signedIn)
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_KNOWLEDGE_BASE")
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get().window.decorView
        app.settle(root)
        return root
    }

    @Test
    fun aSignedInUserPostsATopicFromTheSideMenuAndCommentsOnIt() {
        val root = openHelpCentreSignedIn()
        openMenu(root)
        // The topic form: its type and forum are the community's default type and the forum the user may post in.
        tapMenu(root, "Add topic")
        field(root, "1").setText("Is staking paused?")
        typeInEditor(root, "My rewards stopped yesterday.")
        tagged(root, "zpsend").single().performClick()
        app.settle(root)
        val topic = desk.topics.values.single()
        assertEquals(listOf("Is staking paused?", "My rewards stopped yesterday.", "QUESTION", "200"),
            listOf(topic["subject"], topic["content"], topic["type"], topic["categoryId"]))
        // The new topic opens in place of the form.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Question", "Is staking paused?", "ann")))

        // Its comments, and a comment written over them, listed on return.
        tagged(root, "zpReplyIcon").single().performClick()
        app.settle(root)
        tagged(root, "zpaddtopic").single().performClick()
        app.settle(root)
        typeInEditor(root, "Same here since Monday.")
        tagged(root, "zpsend").last().performClick()
        app.settle(root)
        assertEquals(listOf("Same here since Monday."), desk.comments.getValue(topic["id"] as String).map { it["content"] })
        assertEquals(1, topic["commentCount"])
        assertEquals(listOf("ann"), tagged(root, "zpCommenterName").map { (it as TextView).text.toString() })
    }

    @Test
    fun theDashboardOpensOnRecentTopicsAndItsForumsTabOpensAForumsTopics() {
        // Another user's topic in the forum, posted as the portal's web pages would.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(desk.url + "portal/api/communityTopics").header("Authorization", "Zoho-oauthtoken bob").header("portalId", desk.portalId)
            .post(okhttp3.RequestBody.create(null, """{"subject":"Is staking paused?","categoryId":"200"}""")).build()).execute().close()
        val root = openHelpCentreSignedIn()
        openMenu(root)
        tapMenu(root, "Community")
        // The portal's landing page is the recent topics, the pager's second page; the first lists the forums.
        val pager = shown(root).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single()
        assertEquals(1, pager.currentItem)
        assertTrue(texts(root).toString(), texts(root).contains("Is staking paused?"))
        shown(root).filterIsInstance<com.google.android.material.tabs.TabLayout>().single().getTabAt(0)!!.select()
        app.settle(root)
        assertEquals(0, pager.currentItem)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("General", "Ask and share")))
        tapMenu(root, "General")
        assertEquals("GET communityTopics", desk.log.last())
        assertTrue(texts(root).toString(), texts(root).contains("Is staking paused?"))
    }

    @Test
    fun theSideMenuListsItsModulesAgainFromTheCommunity() {
        val root = openHelpCentreSignedIn()
        openMenu(root)
        tapMenu(root, "Community")
        openMenu(root)
        tapMenu(root, "Help Centre")
        // The knowledge base's articles in the community's place.
        assertTrue(texts(root).toString(), "How do I reset my password?" in texts(root) && "Recent" !in texts(root))
    }
}
