/*
 * Wraps a failure callback so that a ticket fetch error first sets the binder's server error
 * header and then goes to invokeOnFail.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.R

internal class FetchFailureHandler(
    val binder: TicketDetailsBinder,
    val onFailure: (ZDPortalException) -> Unit
) : (ZDPortalException) -> Unit {

    override fun invoke(exception: ZDPortalException) {
        binder.serverErrorHeaderRes = R.string.DeskPortal_Errormsg_tickets_fetch_failure
        binder.invokeOnFail(onFailure, exception)
    }
}
