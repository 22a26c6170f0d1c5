package com.zoho.desk.asap.asap_tickets.utils

/** The section and field labels that replace the portal's own for one organisation (none are set). */
object OrgLabelOverrides {
    @JvmField
    val labelMap = HashMap<String, String>()
}
