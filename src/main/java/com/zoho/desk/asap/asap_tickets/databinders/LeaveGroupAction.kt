/*
 * No-argument callback whose only effect is leaving the given group.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class LeaveGroupAction(private val group: ASAPDispatcherGroup) : () -> Unit {
    override fun invoke() {
        group.leave()
    }
}
