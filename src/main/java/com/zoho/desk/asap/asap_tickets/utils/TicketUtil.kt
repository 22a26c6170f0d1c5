package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import java.util.Date

/** The tickets module's shared state: its repository, its configuration and the caller's submit-ticket callback. */
class TicketUtil private constructor() {
    private var apiRepo: TicketsAPIRepo? = null

    /** What the host allows in the tickets screens; null allows everything. */
    var configuration: ZDPTicketConfiguration? = null

    val ticketConfig: ZDPTicketConfiguration?
        get() = configuration

    /** What is allowed: the configuration, or everything where the host set none. */
    val ticketAccessUtil: ZDPTicketConfiguration
        get() = configuration ?: ZDPTicketConfiguration.Builder().build()

    /** Told of the ticket that the submit-ticket form created. */
    @JvmField var createTicketCallback: ZDPortalCallback.CreateTicketCallback? = null

    @Synchronized
    fun getAPIRepoInstance(context: Context): TicketsAPIRepo =
        apiRepo ?: TicketsAPIRepo(context.applicationContext).also { apiRepo = it }

    /** The portal's time ("2024-05-01T10:00:00.000Z"). */
    fun parseDate(date: String?): Date = Date.from(java.time.Instant.parse(date))

    /** A date field's value ("2024-05-01") as the user reads it ("01 May 2024"); a value that is no such date stays. */
    fun getDisplayDate(date: String?): String? = runCatching {
        java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault())
            .format(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).parse(date!!)!!)
    }.getOrDefault(date)

    /**
     * Whether a layout rule's pattern ("1", "1 and 2", "(1 or 2) and 3": its conditions by their numbers from 1) holds,
     * given the numbers of the conditions that hold.
     */
    fun isPatternMatched(pattern: String?, matchedConditions: List<Int>?): Boolean =
        RulePattern(Regex("\\d+|\\(|\\)|and|or", RegexOption.IGNORE_CASE).findAll(pattern ?: "").map { it.value.lowercase() }.toList(),
            matchedConditions).matches()

    /** The icon of the channel a ticket came through. */
    fun getChannelIcon(channel: String?): Int = when (channel?.uppercase()) {
        "EMAIL" -> R.drawable.zdp_ic_channel_email
        "PHONE" -> R.drawable.zdp_ic_channel_phone
        "CHAT" -> R.drawable.zdp_ic_channel_chat
        else -> R.drawable.zdp_ic_channel_web
    }

    companion object {
        private var instance: TicketUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TicketUtil = instance ?: TicketUtil().also { instance = it }
    }
}

/** A layout rule's pattern: an "or" of "and"s of condition numbers or bracketed patterns ("and" binds first). */
private class RulePattern(private val tokens: List<String>, private val matched: List<Int>?) {
    private var pos = 0

    fun matches() = tokens.isNotEmpty() && anyOf()

    private fun anyOf(): Boolean {
        var result = allOf()
        while (tokens.getOrNull(pos) == "or") { pos++; result = allOf() || result }
        return result
    }

    private fun allOf(): Boolean {
        var result = operand()
        while (tokens.getOrNull(pos) == "and") { pos++; result = operand() && result }
        return result
    }

    private fun operand(): Boolean = if (tokens.getOrNull(pos) == "(") {
        pos++
        anyOf().also { pos++ }
    } else {
        matched?.contains(tokens.getOrNull(pos++)?.toIntOrNull()) == true
    }
}

/** The same class under its other name. */
typealias e = TicketUtil
