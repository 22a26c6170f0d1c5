package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil

/** The section and field labels that replace the portal's own for one organisation (none are set). */
object OrgLabelOverrides {
    @JvmField
    val labelMap = HashMap<String, String>()

    /** Whether the field is kept from this organisation's users: its priority, as the ticket form drops it (TicketsAPIRepo). */
    @JvmStatic
    fun shouldHideField(context: Context, apiName: String?): Boolean =
        "priority" == apiName && ZohoDeskPrefUtil.getInstance(context).orgId == 60006847101L
}
