/*
 * Tests the community repository against a DeskServer through ZohoDeskPortalSDK callbacks. setUp
 * hands resetDesk three classes, each paired with a field name, then passes the started server to
 * startDesk. Each test instance has its own DeskServer. tearDown clears the desk URL property and
 * shuts the server down. await turns each callback-style call into a Result by running the main
 * looper until a callback fires. signIn uses await to set the user token before the repository is
 * used.
 */
package com.zoho.desk.asap

import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.asap_community.entities.TopicCommentEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommentAddCallback
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepoGetTopicComments
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.TopicAddCallback
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The community's repository: a posted topic is listed, kept on the device, read back and commented on. */
@RunWith(RobolectricTestRunner::class)
class CommunityRepositoryTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        resetDesk(com.zoho.desk.asap.api.repositorys.CommunityRepository::class.java to "instance2",
            CommunityRepository::class.java to "instance", DeskCommunityDatabase::class.java to "instance")
        startDesk(server.start())
    }

    @After
    fun tearDown() {
        // System properties are process-wide, so this one is cleared rather than left for the next
        // test.
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * call receives two callbacks and must invoke one. The result is written only while still
     * empty, so a second callback cannot replace the first outcome.
     */
    private fun <T> await(call: (done: (T) -> Unit, failed: (ZDPortalException) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ if (result == null) result = Result.success(it) }, { if (result == null) result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        // Main-looper tasks run every 10 ms for up to 10 s, so callbacks posted to the main thread
        // are delivered. If none has fired by then, result!! throws.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * Setting the user token goes through await, and a call to onException makes this assertion
     * fail.
     */
    private fun signIn() = assertTrue(await<Unit> { done, failed ->
        ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() = done(Unit)
            override fun onException(exception: ZDPortalException) = failed(exception)
        })
    }.isSuccess)

    @Test
    fun aPostedTopicIsListedReadBackAndCommentedOn() {
        signIn()
        val repo = CommunityRepository.getInstance(RuntimeEnvironment.getApplication())
        // TopicAddCallback takes the repository as well as both lambdas. The returned topic's id
        // is what the list and detail checks below compare against.
        val topic = await<CommunityTopic> { done, failed ->
            ZDPortalCommunityAPI.addNewTopic(TopicAddCallback(repo, { t: CommunityTopic -> done(t) }, { e: ZDPortalException -> failed(e) }),
                hashMapOf("subject" to "When are staking rewards paid?", "content" to "Mine are late.", "type" to "QUESTION", "categoryId" to "200"),
                HashMap())
        }.getOrThrow()

        val listed = await<List<TopicEntity>> { done, failed ->
            repo.getTopics(null, "200", false, null, null, null, null, 1, true, onSuccess = { list, _, _ -> done(list) }, onFailure = { failed(it) })
        }.getOrThrow()
        // The server lists exactly the one posted topic in category 200.
        assertEquals(listOf(topic.id), listed.map { it.id })
        // Kept on the device, as the list reads it on a silent refresh.
        assertEquals(listOf("When are staking rewards paid?"), repo.database.topicDAO().getTopics("200", "QUESTION", null).map { it.subject })

        val read = await<TopicEntity> { done, failed -> repo.getTopicDetails(topic.id, false, { t, _ -> done(t) }, { failed(it) }) }.getOrThrow()
        assertEquals("Mine are late.", read.content)

        await<TopicCommentEntity> { done, failed ->
            ZDPortalCommunityAPI.addTopicComment(CommentAddCallback(repo, "200", null, { c: TopicCommentEntity -> done(c) },
                { e: ZDPortalException -> failed(e) }), hashMapOf("content" to "Every Monday."), topic.id, null)
        }.getOrThrow()
        // Comments are read back from the server with from 1 and limit 25, so the posted comment
        // must come back as the only one.
        val comments = await<List<TopicCommentEntity>> { done, failed ->
            ZDPortalCommunityAPI.getTopicComments(CommunityAPIRepoGetTopicComments(repo, { list: List<TopicCommentEntity>, _: Boolean -> done(list) },
                { e: ZDPortalException -> failed(e) }), topic.id, hashMapOf("from" to "1", "limit" to "25"))
        }.getOrThrow()
        assertEquals(listOf("Every Monday."), comments.map { it.content })
    }

    @Test
    fun aCommentedTopicKeepsItsPlaceInTheForumsStoredTopics() {
        val dao = CommunityRepository.getInstance(RuntimeEnvironment.getApplication()).database.topicDAO()
        // Inserts topics 1, 2 and 3 in category 200, then gives topic 1 a comment count and a
        // time.
        dao.insertTopics(listOf("1", "2", "3").map { TopicEntity().apply { id = it; categoryId = "200"; subject = "Topic $it" } })
        dao.updateCommentCount("1", "1", "2026-12-16T21:33:00.000Z")
        // Updating topic 1's comment count leaves the category's order 1, 2, 3 unchanged.
        assertEquals(listOf("1", "2", "3"), dao.getTopics("200", null, null).map { it.id })
        assertEquals("1", dao.getTopic("1")?.commentCount)
    }

    @Test
    fun anEmptyFirstPageIsNoDataAndDropsTheForumsStoredTopics() {
        val repo = CommunityRepository.getInstance(RuntimeEnvironment.getApplication())
        repo.database.topicDAO().insertTopics(listOf(TopicEntity().apply { id = "1"; categoryId = "200"; subject = "Gone" }))
        // Nothing is posted first, so the server has no topics for category 200.
        val result = await<List<TopicEntity>> { done, failed ->
            repo.getTopics(null, "200", false, null, null, null, null, 1, true, onSuccess = { list, _, _ -> done(list) }, onFailure = { failed(it) })
        }
        // The empty first page comes back as a failure with error code 104, not as an empty
        // success list.
        assertEquals(104, (result.exceptionOrNull() as ZDPortalException).errorCode)
        // The topic stored before the call is dropped from the category after that failure.
        assertEquals(emptyList<TopicEntity>(), repo.database.topicDAO().getTopics("200", null, null))
    }
}
