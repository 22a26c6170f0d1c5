/*
 * Lists the community forums under one parent, and the bundle's forum id picks which level is
 * shown. initialize stores that id and reports success before any data loads. getZPlatformListData
 * then fetches the postable forums and keeps those whose parentCategoryId matches the id.
 * bindListItem fills each row, and doPerform passes a tapped forum on to the next screen.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * The community's forums (the dashboard's forums page), or one forum's sub-forums when the bundle names it
 * ("communityCategId"). A tap opens the forum's topics with the forum ("categData", "communityCategId").
 */
class CategoriesListBinder(context: Context) : CommunityCategoryBinder(context) {

    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit, listUIHandler: ZPlatformOnListUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Null when the bundle lacks the key; the list then keeps the forums whose
        // parentCategoryId is null.
        categoryId = bundle?.getString("communityCategId")
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun getZPlatformListData(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit, searchText: String?, isLoadMore: Boolean) {
        // The whole list comes in one fetch, so a load-more request returns without calling either
        // callback.
        if (isLoadMore) return
        communityRepository.fetchPostableCategories({ categories, _ ->
            val rows = ArrayList<ZPlatformContentPatternData>()
            // Example: categoryId "7" keeps only forums with parentCategoryId "7". Each forum's id
            // becomes the row key and the entity becomes the row data that bindListItem reads.
            categories.filter { it.parentCategoryId == categoryId }.forEach { rows.add(ZPlatformContentPatternData(it.id, it)) }
            currentListData = rows
            // An empty filtered list goes to onFail with code 104 rather than to onListSuccess as
            // an empty list.
            if (rows.isEmpty()) checkDataAndInvokeOnFail(onFail, ZDPortalException(104, "No data")) else onListSuccess(rows)
        }, { checkDataAndInvokeOnFail(onFail, it) })
    }

    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Rows whose data is not a forum are returned unchanged.
        val category = data.data as? CommunityCategoryEntity ?: return items
        items.forEach {
            // The topic count passes both the singular and plural label resources, with the
            // formatted and the raw postCount.
            when (it.key) {
                "zpCategoryTitle" -> it.setData(category.name)
                "zpCategoryDescription" -> it.setData(category.description)
                "zpCategoryTopicCount" -> it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_topic_label_sing,
                    R.string.DeskPortal_Community_topic_label_multi, deskCommonUtil.getFormattedCount(category.postCount.toString()), category.postCount))
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // super.doPerform runs for every action first, and only data holding a forum goes on from
        // here.
        val category = (data as? ZPlatformContentPatternData)?.data as? CommunityCategoryEntity ?: return
        if (actionKey == "openCategory") {
            navHandler?.startNavigation(ZPlatformNavigationData.Builder().add().passData(Bundle().apply {
                // The forum goes as Gson JSON, and its id goes under communityCategId, the key
                // initialize reads.
                putString("categData", gson.toJson(category))
                putString("communityCategId", category.id)
            }).build())
        }
    }
}
