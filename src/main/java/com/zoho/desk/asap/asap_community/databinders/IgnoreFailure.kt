/*
 * A failure callback for portal exceptions that does nothing.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException

val IgnoreFailure: (ZDPortalException) -> Unit = {}
