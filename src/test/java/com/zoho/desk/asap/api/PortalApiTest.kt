/*
 * Exercises the SDK's public portal calls against a DeskServer: knowledge base articles and votes,
 * a guest ticket, and a signed-in user's ticket with its conversation. setUp resets five
 * repository singletons before startDesk, and the test that needs a user sets the token first.
 * Each call is wrapped in a callback object whose success and onException methods feed await's
 * done and failed. Assertions then read the server's stored maps to see what reached the portal.
 */
package com.zoho.desk.asap.api

import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.repositorys.CommunityRepository
import com.zoho.desk.asap.api.repositorys.ContactRepository
import com.zoho.desk.asap.api.repositorys.GameAchievementRepository
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.api.response.KBArticlesList
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketConversation
import com.zoho.desk.asap.resetDesk
import com.zoho.desk.asap.startDesk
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

/** The help centre's portal calls, as the start sets the SDK up, against the portal stand-in. */
@RunWith(RobolectricTestRunner::class)
class PortalApiTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        // The SDK's singletons hold the context (and the portal) of the app they were made for.
        resetDesk(KnowledgeBaseRepository::class.java to "instance4", TicketRepository::class.java to "instance3",
            CommunityRepository::class.java to "instance2", GameAchievementRepository::class.java to "instance",
            ContactRepository::class.java to "instance")
        startDesk(server.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /** Runs a call and waits for its callback, which the SDK delivers on the main thread. */
    private fun <T> await(call: (done: (T) -> Unit, failed: (ZDPortalException) -> Unit) -> Unit): Result<T> {
        // Both callbacks assign unconditionally, so the loop returns whichever outcome is in place
        // when it next checks. It idles the main looper and sleeps 10 ms between checks for up to
        // 10,000 ms; with no callback, result!! throws a NullPointerException.
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun aReaderOpensAnArticleAndVotesOnIt() {
        val list = await<KBArticlesList> { done, failed ->
            ZDPortalKBAPI.getArticlesList(object : ZDPortalCallback.ArticlesCallback {
                override fun onArticlesDownloaded(articlesList: KBArticlesList) = done(articlesList)
                override fun onException(exception: ZDPortalException) = failed(exception)
            }, HashMap())
        }.getOrThrow()
        // first throws NoSuchElementException if no listed article has this title; its id drives
        // the detail and vote calls.
        val id = list.data.first { it.title == "How do I reset my password?" }.id
        // Details are requested with locale en, as is the vote below.
        val article = await<KBArticle> { done, failed ->
            ZDPortalKBAPI.getArticleDetails(object : ZDPortalCallback.ArticleDetailsCallback {
                override fun onArticleDetailsDownloaded(kbArticle: KBArticle) = done(kbArticle)
                override fun onException(exception: ZDPortalException) = failed(exception)
            }, id, "en", HashMap())
        }.getOrThrow()
        assertTrue(article.answer.contains("Reset password"))

        // Kept as a value so the identical like call can be run twice through await.
        val vote = { done: (Unit) -> Unit, failed: (ZDPortalException) -> Unit ->
            ZDPortalKBAPI.likeArticle(object : ZDPortalCallback.ArticleUpdateVoteCallback {
                override fun onArticleUpdated() = done(Unit)
                override fun onException(exception: ZDPortalException) = failed(exception)
            }, id, "en", HashMap())
        }
        assertTrue(await(vote).isSuccess)
        // The server's article map shows that the first like raised likeCount to 1.
        assertEquals(1, server.articles.getValue(id)["likeCount"])
        // The same vote twice is refused.
        assertEquals(422, (await(vote).exceptionOrNull() as ZDPortalException).errorCode)
    }

    @Test
    fun aGuestTicketWithoutItsSubjectIsRefused() {
        // Each call creates a guest ticket from data and returns the Result, so a refusal can be
        // inspected.
        val create = { data: HashMap<String, Any> ->
            await<Ticket> { done, failed ->
                ZDPortalTicketsAPI.createGuestTicket(object : ZDPortalCallback.CreateGuestTicketCallback {
                    override fun onGuestTicketCreated(ticket: Ticket) = done(ticket)
                    override fun onException(exception: ZDPortalException) = failed(exception)
                }, data, HashMap())
            }
        }
        // An empty subject is expected to fail with errorCode 422 and to leave the server's
        // tickets empty.
        val refused = create(hashMapOf("email" to "guest@mail.example", "departmentId" to "1", "subject" to ""))
        assertEquals(422, (refused.exceptionOrNull() as ZDPortalException).errorCode)
        assertTrue(server.tickets.isEmpty())

        val ticket = create(hashMapOf("email" to "guest@mail.example", "departmentId" to "1", "subject" to "Deposit missing")).getOrThrow()
        // The created ticket's id keys the server's tickets, and the stored subject must match
        // what was sent.
        assertEquals("Deposit missing", server.tickets.getValue(ticket.id)["subject"])
    }

    @Test
    fun aSignedInUserSubmitsATicketAndReadsItsConversation() {
        // The user token is set before the ticket calls, and it must succeed.
        assertTrue(await<Unit> { done, failed ->
            ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
                override fun onUserSetSuccess() = done(Unit)
                override fun onException(exception: ZDPortalException) = failed(exception)
            })
        }.isSuccess)
        val ticket = await<Ticket> { done, failed ->
            ZDPortalTicketsAPI.createTicket(object : ZDPortalCallback.CreateTicketCallback {
                override fun onTicketCreated(ticket: Ticket) = done(ticket)
                override fun onException(exception: ZDPortalException) = failed(exception)
            }, hashMapOf("subject" to "Withdrawal pending", "departmentId" to "1", "description" to "Sent two hours ago"), HashMap())
        }.getOrThrow()
        // The ticket's description is expected back as the only conversation item, read from the
        // content key of its data map.
        val conversation = await<TicketConversation> { done, failed ->
            ZDPortalTicketsAPI.getTicketConversations(object : ZDPortalCallback.TicketConversationCallback {
                override fun onConversationDownloaded(ticketConversation: TicketConversation) = done(ticketConversation)
                override fun onException(exception: ZDPortalException) = failed(exception)
            }, ticket.id, HashMap())
        }.getOrThrow()
        assertEquals("Sent two hours ago", conversation.data.single()["content"])
    }
}
