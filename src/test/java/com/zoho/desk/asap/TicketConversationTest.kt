/*
 * Checks TicketConversationBinder against a local DeskServer. setUp resets the SDK singletons,
 * starts the server and sets a user token. The test then makes a ticket and comments through
 * ZDPortalTicketsAPI and reads the binder's rows. Each asynchronous call goes through await, which
 * pumps the main looper until a callback fires. One binder instance is read before and after a
 * ticketResolution result, so the second read shows the reloaded list.
 */
package com.zoho.desk.asap

import android.os.Bundle
import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.asap_tickets.databinders.TicketConversationBinder
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.repositorys.AddTicketCommentCallback
import com.zoho.desk.asap.asap_tickets.repositorys.CreateTicketResultCallback
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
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

/** A ticket's conversation page: its thread and comments, newest first; a comment added from the detail is shown on reload. */
@RunWith(RobolectricTestRunner::class)
class TicketConversationTest {

    private val server = DeskServer()
    /**
     * Written only by the navigation handler below and keyed by request key; when a key repeats,
     * the latest bundle is kept.
     */
    private val parentResults = HashMap<String, Bundle?>()
    /**
     * Only setParentResult does anything, so any navigation the binder starts is ignored while
     * whatever it hands its parent is kept.
     */
    private val navigation = object : ZPlatformOnNavigationHandler {
        override fun startNavigation() {}
        override fun startNavigation(builder: ZPlatformNavigationData) {}
        override fun subscribeForResult(requestKey: String) {}
        override fun setResult(requestKey: String, data: Bundle?) {}
        override fun setResultAndFinish(requestKey: String, data: Bundle?) {}
        override fun setParentResult(requestKey: String, data: Bundle?) { parentResults[requestKey] = data }
        override fun onBackPressed() {}
        override fun restartFragment() {}
    }

    @Before
    fun setUp() {
        resetDesk(TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")
        startDesk(server.start())
        // getOrThrow fails setUp if setting the user token reports an exception.
        await<Unit> { done, failed ->
            ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
                override fun onUserSetSuccess() = done(Unit)
                override fun onException(exception: ZDPortalException) = failed(exception)
            })
        }.getOrThrow()
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Returns the first outcome reported, because both callbacks assign only while result is null.
     * Between checks it idles the main looper, so callbacks posted there run, and sleeps 10 ms,
     * for up to 10,000 ms in all; if nothing arrives, result!! throws a NullPointerException.
     * failed wraps any value in an AssertionError, so getOrThrow fails the test with it.
     */
    private fun <T> await(call: (done: (T) -> Unit, failed: (Any?) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ if (result == null) result = Result.success(it) }, { if (result == null) result = Result.failure(AssertionError(it)) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * The comment is created with content text through a callback built on TicketUtil's API
     * repository; the returned entity is the created comment, and any failure fails the test.
     */
    private fun comment(ticketId: String, text: String) = await<TicketCommentEntity> { done, failed ->
        ZDPortalTicketsAPI.addComment(AddTicketCommentCallback(TicketUtil.getInstance().getAPIRepoInstance(RuntimeEnvironment.getApplication()),
            ticketId, { done(it) }, { failed(it) }), ticketId, hashMapOf("content" to text), HashMap(), false)
    }.getOrThrow()

    /**
     * Binds each listed row to the single view item zpConversationContent and pairs the row's
     * patternKey with that item's data as text. A comment row reading Any news? becomes comment to
     * Any news?. single() throws unless exactly one item comes back.
     */
    private fun rows(binder: TicketConversationBinder) = await<ArrayList<ZPlatformContentPatternData>> { done, failed ->
        binder.getZPlatformListData(done, failed, null, false)
    }.getOrThrow().map { row ->
        row.patternKey to binder.bindListItem(row, arrayListOf(ZPlatformViewData("zpConversationContent"))).single().dataValue.data.toString()
    }

    @Test
    fun theConversationPageListsThreadsAndCommentsAndReloadsAfterAComment() {
        val ticket = await<Ticket> { done, failed ->
            ZDPortalTicketsAPI.createTicket(CreateTicketResultCallback({ done(it) }, { failed(it) }),
                hashMapOf("departmentId" to "1", "subject" to "Withdrawal pending", "description" to "Sent two hours ago"), HashMap())
        }.getOrThrow()
        // Made after the ticket, so it is the newest item and is expected first.
        comment(ticket.id, "Any news?")

        val binder = TicketConversationBinder(RuntimeEnvironment.getApplication())
        binder.initialize(Bundle().apply { putString("ticketId", ticket.id) }, {}, {}, null, navigation)
        assertEquals(listOf("comment" to "Any news?", "thread" to "Sent two hours ago"), rows(binder))
        // The newest thread goes to the detail, which sets its reply option from it.
        assertTrue(parentResults["firstThread"]?.getString("firstThread")!!.contains("Sent two hours ago"))

        // A comment added from the detail's editor comes back as "ticketResolution": the page reloads from the portal.
        comment(ticket.id, "Still waiting")
        // The second comment went through the API, not the binder. The binder receives this
        // result, with addEditRes set to addEditResSucc, before the list is read again, and all
        // three items are then expected newest first.
        binder.onResultData("ticketResolution", Bundle().apply { putString("addEditRes", "addEditResSucc") })
        assertEquals(listOf("Still waiting", "Any news?", "Sent two hours ago"), rows(binder).map { it.second })
    }
}
