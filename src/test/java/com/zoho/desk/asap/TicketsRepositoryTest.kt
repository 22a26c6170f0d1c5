/*
 * Covers ticket submission through ZDPortalTicketsAPI and the tickets list fetched through
 * TicketUtil's API repository. It also checks the rows that repository's DAOs keep in
 * DeskTicketsDatabase, and a list filter's sync done on the DAO directly. Here await passes the
 * ZDPortalException to failure unchanged, so a test can read its errorCode, such as 422 for a
 * refused ticket. The first test runs its steps in order on one ticket: refusal, creation,
 * listing, comment, conversation and close.
 */
package com.zoho.desk.asap

import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.repositorys.AddTicketCommentCallback
import com.zoho.desk.asap.asap_tickets.repositorys.ConversationCallback
import com.zoho.desk.asap.asap_tickets.repositorys.CreateTicketResultCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketStatusCallback
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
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

/** The tickets' repository: a submitted ticket is listed, kept on the device and read back with its conversation. */
@RunWith(RobolectricTestRunner::class)
class TicketsRepositoryTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        resetDesk(TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")
        startDesk(server.start())
        // setUp fails through assertTrue if setting the user token reports an exception.
        assertTrue(await<Unit> { done, failed ->
            ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
                override fun onUserSetSuccess() = done(Unit)
                override fun onException(exception: ZDPortalException) = failed(exception)
            })
        }.isSuccess)
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Keeps the first outcome, and failed puts the ZDPortalException into Result.failure
     * unchanged. The main looper is idled and the thread sleeps 10 ms between checks, for up to
     * 10,000 ms; with no callback by then, result!! throws a NullPointerException.
     */
    private fun <T> await(call: (done: (T) -> Unit, failed: (ZDPortalException) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ if (result == null) result = Result.success(it) }, { if (result == null) result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * Submits fields as a new ticket and returns the Result, leaving the caller to expect either
     * success or a refusal.
     */
    private fun submit(fields: HashMap<String, Any>) = await<Ticket> { done, failed ->
        ZDPortalTicketsAPI.createTicket(CreateTicketResultCallback({ done(it) }, { failed(it) }), fields, HashMap())
    }

    @Test
    fun aSubmittedTicketIsListedAndReadBackWithItsConversation() {
        // The layout's mandatory subject left empty: the portal refuses the ticket.
        val refused = submit(hashMapOf("departmentId" to "1", "subject" to " ", "description" to "Sent two hours ago"))
        // The subject is a single space, not empty. This assertion expects errorCode 422, and the
        // next one expects that nothing was stored on the server.
        assertEquals(422, (refused.exceptionOrNull() as ZDPortalException).errorCode)
        assertTrue(server.tickets.isEmpty())

        val ticket = submit(hashMapOf("departmentId" to "1", "subject" to "Withdrawal pending", "description" to "Sent two hours ago")).getOrThrow()
        val repo = TicketUtil.getInstance().getAPIRepoInstance(RuntimeEnvironment.getApplication())
        // Fetches page 1 of the list with the same filter values later passed to the DAO; the
        // callback's other two arguments are ignored.
        val listed = await<List<TicketEntity>> { done, failed ->
            repo.getTicketsList(1, "open", "1101", "101", "201", { list, _, _ -> done(list) }, { failed(it) })
        }.getOrThrow()
        assertEquals(listOf("Withdrawal pending"), listed.map { it.subject })
        // Reading the DAO with the same four filter values right after the fetch shows that the
        // listed ticket is kept on the device.
        assertEquals(listOf(ticket.id), repo.database.ticketDAO().checkConditionAndGetTickets("open", "1101", "101", "201").map { it.id })

        val comment = await<TicketCommentEntity> { done, failed ->
            ZDPortalTicketsAPI.addComment(AddTicketCommentCallback(repo, ticket.id, { done(it) }, { failed(it) }), ticket.id,
                hashMapOf("content" to "Any news?"), HashMap(), false)
        }.getOrThrow()
        // The ConversationCallback gets the repository, the ticket id and page 1. Its list arrives
        // newest first, so the comment comes before the thread made from the ticket's description.
        val conversation = await<ArrayList<ConversationItem>> { done, failed ->
            ZDPortalTicketsAPI.getTicketConversations(ConversationCallback(repo, ticket.id, 1, { list, _, _ -> done(list) }, { failed(it) }),
                ticket.id, HashMap())
        }.getOrThrow()
        assertEquals(listOf("comment" to "Any news?", "thread" to "Sent two hours ago"), conversation.map { it.type to it.content })
        // Kept on the device under the ticket.
        val thread = conversation.single { it.type == "thread" }
        assertEquals("Sent two hours ago", repo.database.ticketThreadDAO().getTicketThread(thread.id)?.content)
        // The comment is found by the id that the add call returned, and it must carry the
        // ticket's id.
        assertEquals(ticket.id, repo.database.ticketCommentDAO().getTicketComment(comment.id)?.ticketId)

        // Closing it from its detail: the portal and the kept ticket both hold the closed status.
        assertTrue(await<Unit> { done, failed ->
            ZDPortalTicketsAPI.updateTicket(TicketStatusCallback(repo, ticket.id, "Closed", { done(Unit) }, { failed(it) }), ticket.id,
                hashMapOf("status" to "Closed"), null)
        }.isSuccess)
        assertEquals("Closed", server.tickets.getValue(ticket.id)["status"])
        // getTicket takes the id as a Long, so ticket.id must be numeric text or toLong() throws.
        assertEquals("Closed", repo.database.ticketDAO().getTicket(ticket.id.toLong())?.status)
    }

    @Test
    fun aListFilterKeepsOnlyItsOwnTicketsOnTheDevice() {
        // Works on the DAO alone, without the server; every entity gets the same filterType and
        // accountId.
        val dao = DeskTicketsDatabase.getInstance(RuntimeEnvironment.getApplication()).ticketDAO()
        fun ticket(id: String, status: String, dept: String) = TicketEntity().apply {
            this.id = id; filterStatus = status; filterType = "1101"; departmentId = dept; accountId = "7"
        }
        // Three kept tickets: 1 is open in department 5, 2 is open in department 6, and 3 is
        // closed in department 5.
        dao.insertTicketsList(listOf(ticket("1", "open", "5"), ticket("2", "open", "6"), ticket("3", "closed", "5")))
        // A new first page of the open list replaces the open tickets only.
        dao.ticketsSync(listOf(ticket("4", "open", "5")), "open", "1101", "101", "201")
        // Both open tickets 1 and 2 are dropped, 2 despite its department 6, leaving only 4;
        // closed ticket 3 is untouched.
        assertEquals(listOf("4"), dao.checkConditionAndGetTickets("open", "1101", "101", "201").map { it.id })
        assertEquals(listOf("3"), dao.checkConditionAndGetTickets("closed", "1101", "101", "201").map { it.id })
        // A department other than "101" (every department) narrows the list.
        assertEquals(emptyList<String>(), dao.checkConditionAndGetTickets("closed", "1101", "6", "201").map { it.id })
    }
}
