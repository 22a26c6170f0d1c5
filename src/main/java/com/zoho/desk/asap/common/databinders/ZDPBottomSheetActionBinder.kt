/*
 * Shows a bottom sheet of action menu entries decoded from the JSON string under "menuData" and
 * returns the id of the tapped entry. initialize has to run first, since it fills items;
 * getZPlatformListData then turns each entry into a row keyed by its id. bindListItem sets each
 * row's label, icon and badge text. Choosing a row puts its id under "selectedMenu" and ends the
 * sheet through setResultAndFinish with reqKey.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ZDPBottomSheetActionBinder(
    var context: Context,
) : BottomSheetDataBinder() {

    /**
     * Replaced only when the bundle carries menuData; without it the previous contents stay, which
     * is empty for a new instance.
     */
    var items= ArrayList<ZDPActionField>()
    var gson=Gson()

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val actionItem=data.data as? ZDPActionField
        items.forEach {
            when(it.key){
                "zpitemlabel"->{
                    it.setData(actionItem?.label)
                }
                "zpitemicon"->{
                    // Hide the icon view when there is no icon to show
                    actionItem?.icon?.toInt()?.let { icon ->
                        it.setImageData(drawable = deskCommonUtil.getDrawable(context,icon))
                    } ?: run { it.isHide = true }
                }
                "zpItemIconCount"->{
                    // The badge is hidden only when iconMessage is null; an empty string still
                    // shows it.
                    it.isHide= actionItem?.iconMessage==null
                    it.setData(actionItem?.iconMessage)
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        val actionItem=(data as? ZPlatformContentPatternData)?.data as? ZDPActionField
        when(actionKey){
            "zpSelection"->{
                val bundle=Bundle()
                // If the row's data is not a ZDPActionField, a null string is stored under
                // "selectedMenu".
                bundle.putString("selectedMenu",actionItem?.id)
                navHandler?.setResultAndFinish(reqKey,bundle)
            }
        }
    }

    override fun getZPlatformListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        isSyncData: Boolean
    ) {
        onSuccess.invoke(ArrayList(items.map {
            // Entries with a null id all get the same empty key.
            ZPlatformContentPatternData(it.id?:"",it)
        }))
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, onSuccess, onFail, bottomSheetUIHandler, navigationHandler)
        val menuDataString=bundle?.getString("menuData")
        menuDataString?.let {
            items.clear()
            // The TypeToken keeps the generic ArrayList<ZDPActionField> type for Gson; malformed
            // JSON makes Gson throw, so onSuccess is never reached.
            items.addAll(gson.fromJson(it, object : TypeToken<ArrayList<ZDPActionField>>() {}.type))
        }
        onSuccess.invoke()
        // Rendering of the list segment is requested only after success has been reported, and
        // navHandler is assigned after that.
        bottomSheetUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        navHandler = navigationHandler
    }
}
