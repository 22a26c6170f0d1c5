/*
 * Failure callback that ignores the non-null exception and only calls leave on the group.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class ExceptionLeaveHandler(private val group: ASAPDispatcherGroup) : (ZDPortalException) -> Unit {
    override fun invoke(it: ZDPortalException) {
        group.leave()
    }
}
