/*
 * Displays a fixed list of tag strings as chips, one row per tag, taken from the tags passed to
 * the constructor. getZPlatformListData builds the rows synchronously from tags, with no fetching,
 * and a null tags list gives an empty list. initialize reports success and then asks the list
 * handler to draw list items.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

open class ZDPChipListBaseBinder(var c: Context, var tags:List<String>?) : ZDPortalListBinder(c) {

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Only the first view with key zpTag receives the text, and data that is not a String
        // binds null.
        items.find {
            it.key=="zpTag"
        }?.apply {
            setData(data.data as? String)
        }
        return items
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pattern: String?,
        isSyncData: Boolean
    ) {
        // Rows are keyed by position, so tags ["a","a"] still get distinct keys "0" and "1".
        onListSuccess.invoke(ArrayList<ZPlatformContentPatternData>().apply {
            tags?.forEachIndexed { index, tag ->
                add(ZPlatformContentPatternData(index.toString(),tag))
            }
        })
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        onSuccess.invoke()
        // This runs after success is reported, and a null listUIHandler skips the render request.
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

}
