/*
 * A shared exception handler that ignores each exception and does nothing.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException

object NoOpErrorHandler : (ZDPortalException) -> Unit {
    override fun invoke(exception: ZDPortalException) = Unit
}
