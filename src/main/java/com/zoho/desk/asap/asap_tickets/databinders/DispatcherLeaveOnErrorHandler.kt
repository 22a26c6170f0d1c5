/*
 * Error callback that ignores the exception, which may be null, and only leaves the group.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class DispatcherLeaveOnErrorHandler(
    private val group: ASAPDispatcherGroup,
) : (ZDPortalException?) -> Unit {
    override fun invoke(e: ZDPortalException?) {
        group.leave()
    }
}
