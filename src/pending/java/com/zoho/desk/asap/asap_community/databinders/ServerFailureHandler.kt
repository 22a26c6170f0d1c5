/*
 * Turns any UI state callback into a failure by passing a generic "Server exception"
 * ZDPortalException to onFail through the binder's invokeOnFail, whatever the state is.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ServerFailureHandler(val binder: TopicDetailsBinder, val onFail: (ZDPortalException) -> Unit) : (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit {
    override fun invoke(state: ZPlatformUIProtoConstants.ZPUIStateType) {
        binder.invokeOnFail(onFail, ZDPortalException("Server exception"))
    }
}
