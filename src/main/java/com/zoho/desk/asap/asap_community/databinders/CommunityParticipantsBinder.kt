/*
 * Loads and binds the participants of one community topic through the base users list binder.
 * isFullList switches between a full list with 25 users per page and a compact avatar preview with
 * 5. Paging starts from the base binder's fromIdx, which refresh resets. Tapping the followers
 * entry calls onArticleClicked and then opens the full participants screen. onParticipantsLoaded
 * fires after the base binder has loaded the list.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.UsersPagedCallback
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CommunityParticipantsBinder(
    var c: Context,
    var topicId: String,
    var isFullList : Boolean = false,
    var onArticleClicked: () -> Unit = {},
    var onParticipantsLoaded : () -> Unit = {}
) :
    CommunityUsersListBinder(c, ZDPCommonConstants.COMMUNITY_ID) {

    // This constructor builds the full list: isFullList is true, the click callback is empty, and
    // onParticipantsLoaded keeps its default.
    constructor(c: Context,topicId: String) : this(c,topicId,true,{})

    override fun triggerDataFetch(onSuccess: (userList: List<ASAPUser>, hasMore: Boolean) -> Unit?, onFailure: (err: ZDPortalException) -> Unit?) {

        // The same limit is given to the paged callback and sent as the limit query value.
        val limit = if (isFullList) 25 else 5

        // fromIdx comes from the base binder and is sent as the from offset.
        ZDPortalCommunityAPI.getTopicParticipants(
            UsersPagedCallback(
                onSuccess,
                limit,
                onFailure
            ),
            topicId,
            hashMapOf("from" to "$fromIdx", "limit" to "$limit")
        )
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)

        when (actionKey) {

            "zpFollowersClicked" -> {
                // The click callback runs before navigating to the participants screen, which
                // receives the topic id and a localized title.
                onArticleClicked()
                navHandler?.startNavigation(
                    ZPlatformNavigationData.Builder().add().passData(
                        Bundle().apply {
                            putString("topicId", topicId)
                            putString("screenTitle",deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_participants))
                        }
                    ).build()
                )
            }

        }
    }


    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        if(isFullList) {
            // The full list keeps the base binder's item binding.
            return super.bindListItem(data, items)
        }

        // Compact mode binds only the avatar, using placeholder text from the user name and the
        // photo URL. Items whose data is not an ASAPUser are returned unchanged.
        val userInfo = data.data as? ASAPUser
        userInfo?.let { user ->

            items.find { it.key == "zpUserImage" }?.also {
                it.setImageData(deskCommonUtil.getPlaceHolderText(user.name), null, user.photoURL, null)
            }

        }

        return items
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (err: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)

        // Success is reported at once, without waiting for data, and then the list item segment is
        // rendered.
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun onListLoaded() {
        super.onListLoaded()

        // Notifies the owner after the base binder has done its own list handling.
        onParticipantsLoaded()

    }

    fun refresh(){
        // Paging restarts from index 1 and the cached rows are cleared before the UI refreshes.
        fromIdx = 1
        currentListData.clear()
        uiHandler?.refresh()
    }


}
