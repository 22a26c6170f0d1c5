/*
 * Drives the community module's topic form and topic-detail binders directly, with no activity or
 * views, against a DeskServer started for each test. Setup clears the portal SDK's singletons,
 * points the SDK at the server through startDesk and waits for a user token to be accepted;
 * teardown clears the URL property and stops the server. Input goes in through the binders'
 * onTextChange, sendAction, onResultData and doPerform calls. Results are read from
 * ZPlatformViewData objects the binders fill in, and from the server's stored topics and request
 * log. Binder answers land on Robolectric's main looper, so every wait idles it.
 */
package com.zoho.desk.asap

import android.os.Bundle
import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.asap_community.databinders.AddEditTopicBinder
import com.zoho.desk.asap.asap_community.databinders.TagInputBinder
import com.zoho.desk.asap.asap_community.databinders.TopicDetailsBinder
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The new-topic form: a title over 200 characters is refused and nothing is posted; a topic saved as a draft counts
 * among the user's drafts and stays out of the forum; the topic then posted goes to the forum with the default type.
 * A tag is typed letter by letter up to its comma, and a tag left typed goes with the topic. On the topic's screen a
 * user likes it once.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityTopicFormTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server with
     * its own topics and log.
     */
    private val server = DeskServer()

    @Before
    fun setUp() {
        // Nulls the SDK's shared singletons, both community repositories and the community
        // database, so nothing cached against an earlier test's server carries over.
        resetDesk(com.zoho.desk.asap.api.repositorys.CommunityRepository::class.java to "instance2",
            CommunityRepository::class.java to "instance", DeskCommunityDatabase::class.java to "instance")
        // startDesk returns only once the portal's deskKey is stored or 10 seconds pass, so the
        // token request below does not run alongside the configuration fetch.
        startDesk(server.start())
        var signedIn = false
        // onException does nothing, so a refused token shows up only as waitFor's assertion
        // failing after its 10-second limit.
        ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() { signedIn = true }
            override fun onException(exception: ZDPortalException) {}
        })
        waitFor { signedIn }
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds, draining main-looper tasks and sleeping 10 ms each round; the
     * closing assertTrue re-checks the condition, so a timeout fails the test instead of returning
     * quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun aTooLongTitleIsRefusedADraftIsCountedAndTheTopicIsPosted() {
        val form = AddEditTopicBinder(RuntimeEnvironment.getApplication())
        form.initialize(Bundle(), {}, {}, null, null)
        var rows: List<ZPlatformContentPatternData>? = null
        // The rows arrive as an untyped ArrayList and each element is cast, so a row of any other
        // type fails the test with a ClassCastException.
        form.getZPlatformEditListData({ list -> rows = (list as ArrayList<*>).map { it as ZPlatformContentPatternData } }, {})
        waitFor { rows != null }
        // Type, title, content, forum, sub-forum, tags, notify me.
        assertEquals(listOf("7", "1", "2", "3", "4", "5", "6"), rows!!.map { it.uniqueId })
        // Starts hidden so that the assertFalse below proves the binder showed the warning of row
        // 1, the title row.
        val titleError = ZPlatformViewData("warningHolder").apply { isHide = true }
        form.bindListItem(rows!![1], arrayListOf(titleError, ZPlatformViewData("zpwarning")))
        val draftCount = ZPlatformViewData("zpdraftcount")
        form.bindTopNavigation(arrayListOf(draftCount))

        // 201 characters is one past the 200 the title allows, while the content is valid, so only
        // the title can block the post.
        form.onTextChange("1", "zpeditfield", "x".repeat(201))
        form.onTextChange("2", "zpeditfield", "<p>Sent two hours ago</p>")
        form.sendAction()
        // Absence cannot be awaited, so the looper is drained and a fixed 300 ms is allowed for
        // any request before the log is checked.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertFalse(titleError.isHide)
        assertFalse(server.log.toString(), server.log.any { it.startsWith("POST communityTopics") })

        form.onTextChange("1", "zpeditfield", "Withdrawal pending")
        // Picks the save-as-draft entry of the form's more menu, handed in as the result that menu
        // returns.
        form.onResultData("onMoreClick", Bundle().apply { putString("selectedMenu", "topicSaveAsDraft") })
        waitFor { server.topics.isNotEmpty() }
        assertEquals(true, server.topics.values.single()["isDraft"])
        // The form's answer reaches the main thread, where it records the draft.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // The next form counts the draft, and posts its topic to the forum.
        val next = AddEditTopicBinder(RuntimeEnvironment.getApplication())
        next.initialize(Bundle(), {}, {}, null, null)
        // The same draftCount view, now bound to the second form, receives that form's count of
        // the user's drafts.
        next.bindTopNavigation(arrayListOf(draftCount))
        next.getZPlatformEditListData({}, {})
        waitFor { draftCount.dataValue.data == "1" }
        next.onTextChange("1", "zpeditfield", "How long does a withdrawal take?")
        next.onTextChange("2", "zpeditfield", "<p>Mine took a day</p>")
        next.sendAction()
        // Two topics: the earlier draft and this post.
        waitFor { server.topics.size == 2 }
        val posted = server.topics.values.last()
        assertEquals("How long does a withdrawal take?", posted["subject"])
        // This test never sets a type or a forum, so QUESTION and forum 200 are values the form
        // chose itself.
        assertEquals("QUESTION", posted["type"])
        assertEquals("200", posted["categoryId"])
        assertEquals(false, posted["isDraft"])
    }

    @Test
    fun aTagIsTypedLetterByLetterAndATagLeftTypedGoesWithTheTopic() {
        val form = AddEditTopicBinder(RuntimeEnvironment.getApplication())
        form.initialize(Bundle(), {}, {}, null, null)
        var rows: List<ZPlatformContentPatternData>? = null
        form.getZPlatformEditListData({ list -> rows = (list as ArrayList<*>).map { it as ZPlatformContentPatternData } }, {})
        waitFor { rows != null }
        val tagsRow = ZPlatformViewData("zpeditfield")
        // Binding row 5, the tags row, installs a TagInputBinder as the view's list bridge; the
        // cast fails if anything else is there.
        form.bindListItem(rows!![5], arrayListOf(tagsRow))
        val tags = tagsRow.listDataValue.listDataBridge as TagInputBinder

        // The comma ends the tag; the letters before it add nothing.
        "staking,".indices.forEach { tags.onTextChange("editableCell", "zpeditfield", "staking,".take(it + 1)) }
        // No comma follows, so fees stays as typed text and the list still holds only staking.
        tags.onTextChange("editableCell", "zpeditfield", "fees")
        assertEquals(listOf("staking"), tags.tags!!.map { it.name })

        form.onTextChange("1", "zpeditfield", "Staking fees")
        form.onTextChange("2", "zpeditfield", "<p>What do they come to?</p>")
        form.sendAction()
        waitFor { server.topics.isNotEmpty() }
        // After the send, the pending fees is in the list as well.
        assertEquals(listOf("staking", "fees"), tags.tags!!.map { it.name })
    }

    @Test
    fun aTopicIsLikedOnceOnly() {
        var posted: CommunityTopic? = null
        ZDPortalCommunityAPI.addNewTopic(object : ZDPortalCallback.CommunityAddTopicCallback {
            override fun onTopicAdded(topic: CommunityTopic) { posted = topic }
            override fun onException(exception: ZDPortalException) {}
        }, hashMapOf("subject" to "Is staking paused?", "content" to "<p>Since Monday</p>", "type" to "QUESTION", "categoryId" to "200"), HashMap())
        waitFor { posted != null }
        val id = posted!!.id
        val detail = TopicDetailsBinder(RuntimeEnvironment.getApplication())
        detail.initialize(Bundle().apply {
            putString("communityTopicId", id); putBoolean("isLocked", false); putBoolean("communityPermission", true)
        }, {}, {}, null, null)
        var header: ZPlatformContentPatternData? = null
        // The bottom bar is bound only after the header has loaded.
        detail.getZPlatformHeaderData({ header = it }, {})
        waitFor { header != null }
        val likes = ZPlatformViewData("zpThumpsUpCount")
        detail.bindBottomNavigation(arrayListOf(likes))
        assertEquals("0", likes.dataValue.data)

        detail.doPerform("zpThumpsUp", null)
        waitFor { likes.dataValue.data == "1" }
        // This second tap comes after the count already shows 1, and it must send no request.
        detail.doPerform("zpThumpsUp", null)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        // The log is the failure message. Exactly one like request, together with a server-side
        // likeCount of 1, shows the second tap was ignored.
        assertEquals(server.log.toString(), 1, server.log.count { it.startsWith("POST communityTopics/$id/like") })
        assertEquals(1, server.topics.getValue(id)["likeCount"])
    }
}
