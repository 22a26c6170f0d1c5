/*
 * Checks that TicketPropertiesBinder lists a field only when a layout rule that shows it holds.
 * The test adds two rules to the DeskServer, creates a ticket through the API and reads the field
 * names from the binder's rows. Here await returns the value itself and throws on failure, so
 * setUp and the test stop as soon as any call fails.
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
import com.zoho.desk.asap.asap_tickets.databinders.TicketPropertiesBinder
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.repositorys.CreateTicketResultCallback
import com.zoho.desk.asap.asap_tickets.utils.FilterItemData
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.stub.DeskServer
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The layout's rules on a ticket's properties page: a field a rule shows is listed only while the rule's pattern holds. */
@RunWith(RobolectricTestRunner::class)
class TicketLayoutRulesTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        resetDesk(TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")
        startDesk(server.start())
        await<Unit> { done, failed ->
            ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
                override fun onUserSetSuccess() = done(Unit)
                override fun onException(exception: ZDPortalException) = failed(exception)
            })
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Keeps the first outcome reported, idling the main looper and sleeping 10 ms between checks
     * for up to 10,000 ms. A timeout ends in a NullPointerException from result!!, and a failure
     * is rethrown as an AssertionError by getOrThrow.
     */
    private fun <T> await(call: (done: (T) -> Unit, failed: (Any?) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call({ if (result == null) result = Result.success(it) }, { if (result == null) result = Result.failure(AssertionError(it)) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!.getOrThrow()
    }

    /**
     * Builds a map with one fieldConditions entry; the pattern string is passed as given and the
     * conditions keep the order they were passed in. For example, rule("1", "phone",
     * Triple("status", "is", "Closed")) gives pattern 1, showFields [phone] and one condition on
     * status with value list [Closed].
     */
    private fun rule(pattern: String, show: String, vararg conditions: Triple<String, String, String>) = mapOf("fieldConditions" to listOf(
        mapOf("pattern" to pattern, "actions" to mapOf("showFields" to listOf(show)),
            "conditions" to conditions.map { (field, condition, value) -> mapOf("fieldName" to field, "condition" to condition, "value" to listOf(value)) })))

    @Test
    fun aFieldIsListedOnlyWhileTheRuleThatShowsItHolds() {
        // Email is shown when condition 1 holds and either 2 or 3 does; the expected list keeps
        // email, so this pattern holds for the new ticket.
        server.layoutRules += rule("1 and (2 or 3)", "email", Triple("status", "is", "Open"),
            Triple("email", "contains", "@nowhere"), Triple("email", "ends with", "mail.example"))
        // Phone needs status Closed. The ticket's phone is set below, yet the expected list has no
        // phone, so a field that has a value is still left out while its rule fails.
        server.layoutRules += rule("1", "phone", Triple("status", "is", "Closed"))
        val ticket = await<Ticket> { done, failed ->
            ZDPortalTicketsAPI.createTicket(CreateTicketResultCallback({ done(it) }, { failed(it) }),
                hashMapOf("departmentId" to "1", "subject" to "Withdrawal pending", "phone" to "+44 20 7946 0000"), HashMap())
        }

        val binder = TicketPropertiesBinder(RuntimeEnvironment.getApplication())
        // ticketDetails carries the created ticket as Gson JSON alongside its id; the navigation
        // handler is null.
        binder.initialize(Bundle().apply { putString("ticketId", ticket.id); putString("ticketDetails", Gson().toJson(ticket)) }, {}, {}, null, null)
        // mapNotNull drops rows whose data has no ticketField; the cast throws if any row's data
        // is not a FilterItemData.
        val fields = await<ArrayList<ZPlatformContentPatternData>> { done, failed -> binder.getZPlatformListData(done, failed, null, false) }
            .mapNotNull { (it.data as FilterItemData).ticketField?.apiName }
        assertEquals(listOf("ticketId", "createdTime", "status", "onHoldTime", "departmentId", "email"), fields)
    }
}
