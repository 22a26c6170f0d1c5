/*
 * Maps every portal exception, whatever its details, to the dataError UI state and passes that
 * state to the callback.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class DataErrorForwarder(
    private val onState: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
) : (ZDPortalException) -> Unit {

    override fun invoke(exception: ZDPortalException) {
        onState(ZPlatformUIProtoConstants.ZPUIStateType.dataError)
    }
}
