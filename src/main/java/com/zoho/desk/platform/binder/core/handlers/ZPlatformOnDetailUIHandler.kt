/*
 * Extends the base UI handler with detail-screen operations: refreshing, updating one or several
 * header items, scrolling and expanding.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

interface ZPlatformOnDetailUIHandler : ZPlatformOnUIHandler {
    fun refresh()
    fun updateHeaderItemUI(data: ZPlatformViewData)
    fun updateHeaderItemUI(data: ArrayList<ZPlatformViewData>)
    fun scrollTo(to:Int, maxScrollBy:Int, limit:Boolean, from: String)
    /**
     * animate defaults to false.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = false)
    /**
     * The default body is empty, so an implementer that does not override it never invokes result
     * and callers get no reply.
     */
    fun getViewOffsetTop(sType: ZPlatformUIProtoConstants.ZPSegmentType, data: ZPlatformViewData? = null, result: ((Any) -> Unit)) {}
}
