/*
 * Discards the loaded list and hands the wrapped handler the same empty content pattern the
 * failure handler gives.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

class HeaderSuccessHandler(private val handler: (ZPlatformContentPatternData) -> Unit) : (ArrayList<*>) -> Unit {
    override fun invoke(result: ArrayList<*>) {
        handler.invoke(ZPlatformContentPatternData("",""))
    }
}
