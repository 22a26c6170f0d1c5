package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

// The results a screen's view model posts on resultDataEvents: a data item or a state, and for lists a page
// with whether it is appended to the items already shown.

class Success(@JvmField val data: ZPlatformContentPatternData) : SealedMarker()

class Failure(@JvmField val errorState: ZPlatformUIProtoConstants.ZPUIStateType) : SealedMarker()

class SuccessWithLoadMore(@JvmField val items: ArrayList<ZPlatformContentPatternData>, @JvmField val append: Boolean) : SealedMarker()

class FailureWithLoadMore(@JvmField val error: ZPlatformUIProtoConstants.ZPUIStateType, @JvmField val append: Boolean) : SealedMarker()
