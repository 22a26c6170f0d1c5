/*
 * Ignores the portal exception and hands the wrapped handler an empty content pattern, so a failed
 * load still yields a blank header.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

class HeaderFailHandler(private val handler: (ZPlatformContentPatternData) -> Unit) : (ZDPortalException) -> Unit {
    override fun invoke(exception: ZDPortalException) {
        handler.invoke(ZPlatformContentPatternData("",""))
    }
}
