/*
 * Shows a list of community users, with the fetching left to subclasses through triggerDataFetch.
 * Each page of ASAPUser results is wrapped as ZPlatformContentPatternData keyed by user id and
 * appended to the shared currentListData. fromIdx moves forward by the page size, and the fetch's
 * finished flag controls whether load more stays on. A first-load call made while data is already
 * held replays the cached list without fetching. Tapping an item or its info button sends the
 * user, serialized to JSON, to the navigation handler.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

abstract class CommunityUsersListBinder @JvmOverloads constructor(
    c: Context,
    currentModuleId: String = ZDPCommonConstants.COMMUNITY_ID,
) : ZDPortalListBinder(
    c, currentModuleId
) {

    var communityRepository: CommunityRepository = CommunityRepository.getInstance(c)
    var usersList: List<ASAPUser> = emptyList()

    /**
     * Returns a constant 25 to the base list binder.
     */
    override fun getLoadMoreOffset(): Int = 25

    override fun getZPlatformListData(
        onListSuccess: (excutorid: ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (excutorid: Any?) -> Unit,
        query: String?,
        fromLoadMore: Boolean
    ) {
        // Only a non-load-more call with cached rows takes this branch, so returning to the screen
        // reuses what was fetched and turns load more off.
        if (!fromLoadMore && currentListData.isNotEmpty()) {
            onListLoaded()
            onListSuccess(currentListData)
            uiHandler?.enableLoadMore(false)
        } else {
            triggerDataFetch({ users, isFinished ->
                val list = ArrayList<ZPlatformContentPatternData>()
                // usersList keeps only the latest page, not everything accumulated in
                // currentListData.
                usersList = users
                users.forEach { user ->
                    list.add(ZPlatformContentPatternData(user.id, user))
                }
                // For example, if fromIdx was 1, a page of 25 users moves it to 26.
                fromIdx += list.size
                currentListData.addAll(list)
                onListLoaded()
                // Only the new page goes to onListSuccess, while currentListData keeps the whole
                // list.
                onListSuccess(list)
                // The Boolean from triggerDataFetch is passed straight to enableLoadMore.
                uiHandler?.enableLoadMore(isFinished)
            }, {
                // Error 101 with rows already on screen still reaches invokeOnFail, but with the
                // extra true flag.
                if (currentListData.isNotEmpty() && it.errorCode == 101) {
                    invokeOnFail(onFail, it, true)
                } else if (currentListData.isNotEmpty() && fromIdx != 1 &&
                    (it.errorCode == 106 || it.errorCode == 104)
                ) {
                    // A later page failed: stop offering load more
                    uiHandler?.enableLoadMore(false)
                } else {
                    // Failures on an empty list, and codes other than 101, 104 and 106, use the
                    // plain failure path.
                    invokeOnFail(onFail, it)
                }
            })
        }
    }

    open fun onListLoaded() {

    }

    /**
     * Subclasses call onSuccess with one page and the flag for enableLoadMore, or onFailure with
     * the portal error.
     */
    abstract fun triggerDataFetch(
        onSuccess: (List<ASAPUser>, Boolean) -> Unit?,
        onFailure: (ZDPortalException) -> Unit?,
    )

    override fun retryAction() {
        // A retry asks the UI handler to refresh instead of fetching directly.
        uiHandler?.refresh()
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Data that is not an ASAPUser becomes null and is still handed to the common binder.
        val userItem = data.data as? ASAPUser
        zdpCommonUtil.bindParticipantsListItem(
            userItem, items
        )
        return items
    }

    override fun initialize(
        bundleData: Bundle?,
        onSuccess: () -> Unit,
        onFail: (exception: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundleData, onSuccess, onFail, listUIHandler, navigationHandler)
        // Search is disabled, and the empty state uses user-specific images with an empty
        // description.
        isSearchAvailale = false
        setNoDataErrorImg(R.drawable.zdp_ic_no_users_error)
        setNoDataErrorImgDark(R.drawable.zdp_ic_no_users_error_night)
        setNoDataErrorDescRes("")
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The superclass sees every action first. Only item and info clicks add navigation here.
        super.doPerform(actionKey, data)
        when (actionKey) {
            "onInfoClick", "onItemClick" -> {
                val userItem = (data as ZPlatformContentPatternData).data as? ASAPUser
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().add().passData(Bundle().apply {
                        // A null user is still serialized, and gson writes it as the text null.
                        putString("userData", gson.toJson(userItem))
                    }).build()
                )
            }
        }
    }

}
