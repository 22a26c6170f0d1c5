/*
 * Base row view for list items: a full-width vertical layout that, on bindData, takes the list
 * data bridge from the bound data, reports it through the screen's onPick, and builds its content
 * from the item with conditional styles. buildComponentListener forwards the row's actions to both
 * the screen and that bridge, and updateUiState uses it to show a state segment from the app data
 * provider. bindData must run before the other two for the bridge to be set.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview

import android.content.Context
import android.widget.LinearLayout
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyConditionalStyle
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyGroupItem
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt.addErrorScreenSegment

abstract class AbstractListItemView(context: Context, val item: ZPlatformUIProto.ZPItem,  val componentListener: ClassicScreen) : LinearLayout(context) {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }
    var listDataBridge: ZPlatformListDataBridge? = null

    open fun bindData(data: ZPlatformViewData?, recordId: String) {
        // Overwritten on every bind, so a row rebound with data that has no bridge ends up with
        // null.
        this.listDataBridge = data?.listDataValue?.listDataBridge
        listDataBridge?.also { componentListener.onPick?.invoke(it) }
        applyConditionalStyle(item, componentListener, data) {
            applyGroupItem(this,item,componentListener,it,data)
        }
    }

    /**
     * Submits go to both the screen handler and the row's bridge. The bridges passed on are null
     * when bindData has not set a bridge of the matching type.
     */
    fun buildComponentListener(): ClassicScreen =
        ClassicScreen.copy(componentListener, null, { action: ZPlatformUIProto.ZPAction, data: ZPlatformPatternData? ->
            componentListener.onSubmit?.invoke(action, data)
            listDataBridge?.doPerform(action.actionKey, data)
            Unit
        }, null, null, listDataBridge as? ZPlatformUtilityBridge,
            listDataBridge as? ZPlatformInputActionBridge, null, null, null, null, null, null, null, null, null, 32717
        )

    fun updateUiState(uiStateType: ZPlatformUIProtoConstants.ZPUIStateType) {
        // When the provider has no segment for the state, nothing is added and visibility is left
        // unchanged; the segment's error callback passes the state and the list to the bridge.
        componentListener.appDataProvider.getSegmentForState(ZPlatformUIProtoConstants.ZPUIStateType.forNumber(uiStateType.number))?.also {
            addErrorScreenSegment(this, it, { list: ArrayList<ZPlatformViewData> -> listDataBridge?.bindDataError(uiStateType, list) }, buildComponentListener(), null)
            visibility = VISIBLE
        }
    }

}
