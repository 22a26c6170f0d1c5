/*
 * Shows a user's badges as a list. initialize reports success at once; getZPlatformListData then
 * asks ZDPortalUsersAPI for that user's badges with from 1 and limit 10. Each loaded badge becomes
 * one row, and bindListItem fills that row with an icon and a name. Failures go to
 * BadgeFailureCallback, so a failed load shows nothing and reports nothing.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalUsersAPI
import com.zoho.desk.asap.api.response.ASAPBadge
import com.zoho.desk.asap.api.response.ASAPBadges
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.BadgesCallbackImpl
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.getContext
import com.zoho.desk.asap.common.databinders.getDeskCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

/**
 * onUiRendered is called after each non-empty load, and whatever it returns is ignored.
 */
class BadgeListBinder(c: Context, val userId: String, val onUiRendered: ()-> Any?): ZDPortalListBinder(c) {
    val repository = CommunityRepository.getInstance(getContext())

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: Function1<Any?, Unit>,
        expand: String?,
        loadMore: Boolean
    ) {
        // Adds every loaded badge to the list and renders it, only when there is at least one badge
        val onBadgesLoaded: (ASAPBadges?) -> Unit = { response ->
            val badges = response?.getData()
            if (badges != null && badges.isNotEmpty()) {

                // Rows are appended to currentListData and keyed by each badge's position in this
                // response, so three badges get the keys "0", "1" and "2".
                badges.forEachIndexed { index, badge ->
                    currentListData.add(
                        ZPlatformContentPatternData(
                            index.toString(),
                            badge
                        )
                    )
                }
                // onListSuccess and onUiRendered run only on the non-empty path. A null or empty
                // response calls neither, and this method never calls onFail.
                onListSuccess(currentListData)
                onUiRendered()
            }
        }
        val onBadgesFailCallback = BadgeFailureCallback
        // expand and loadMore are not read, so every call sends the same query.
        ZDPortalUsersAPI.getUserBadges(
            BadgesCallbackImpl(onBadgesFailCallback, onBadgesLoaded),
            userId, hashMapOf<String, String>().apply {
                // Paging values go in the query map as strings.
                put("from", "1")
                put("limit", "10")
            }
        )

    }

    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // With a null payload the icon falls back to the bundled badge drawable with a null url,
        // and the label gets null.
        val badge = data.data as ASAPBadge?
        for (item in items) {
            // Items with any other key are returned unchanged.
            when(item.key) {
                "zpBadgeItemIcon" -> {
                    item.setImageData(
                        drawable = getDeskCommonUtil().getDrawable(
                            getContext(),
                            R.drawable.zdp_ic_badge
                        ), url = badge?.iconUrl
                    )
                }
                "zpBadgeItemLabel" -> item.setData(badge?.name)
            }
        }

        return items
    }

    override fun initialize(
        inputData: Bundle?,
        onSuccess: Function0<Unit>,
        onFail: Function1<Any?, Unit>,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(inputData, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right after base setup, before any badge request has been made.
        onSuccess()
    }

}
