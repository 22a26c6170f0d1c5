/*
 * Extends the base UI handler with list-data operations: inserting, updating and removing content
 * pattern data singly or in batches, plus clearing, refreshing, searching, toggling load-more and
 * scrolling.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

interface ZPlatformOnListUIHandler : ZPlatformOnUIHandler {
    fun insertData(data: ZPlatformContentPatternData)
    /**
     * Overloads with a position take an explicit index; those without one leave placement to the
     * implementer.
     */
    fun insertData(data: ZPlatformContentPatternData, position: Int)
    fun insertData(data: ArrayList<ZPlatformContentPatternData>)
    fun insertData(data: ArrayList<ZPlatformContentPatternData>, position : Int)
    fun updateData(data: ZPlatformContentPatternData)
    fun updateData(data: ZPlatformContentPatternData, position : Int)
    /**
     * These overloads pair the item with one or several view data entries.
     */
    fun updateData(data: ZPlatformContentPatternData, viewData: ZPlatformViewData)
    fun updateData(data: ZPlatformContentPatternData, viewData: List<ZPlatformViewData>)
    fun removeData(data: ZPlatformContentPatternData)
    fun removeData(data: List<ZPlatformContentPatternData>)
    fun clearData()
    fun refresh()
    fun search(searchValue: String)
    fun enableLoadMore(enable: Boolean)
    fun scrollToPosition(position: Int, smooth: Boolean)
    /**
     * The default body is empty, so this does nothing unless overridden; animate defaults to
     * false.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = false) {}
}
