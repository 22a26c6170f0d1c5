/*
 * Loads one user's score boards through ZDPortalUsersAPI.getScoreBoard and shows each board as a
 * row. The response boards are appended to currentListData, keyed by their position in that
 * response. onUiRendered runs before the accumulated list is passed to onListSuccess. bindListItem
 * fills the header, detail, points and icon views by key. initialize reports success right after
 * the superclass setup, before any data arrives.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalUsersAPI
import com.zoho.desk.asap.api.response.ASAPScoreBoard
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.ScoreBoardCallbackImpl
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import kotlin.math.roundToInt

internal class ScoreBoardListBinder(
    c: Context,
    private val userId: String,
    private val onUiRendered: () -> Unit
) : ZDPortalListBinder(c) {

    private val communityRepository = CommunityRepository.getInstance(context)

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        searchquery: String?,
        fromLoadMore: Boolean
    ) {
        // query and fromLoadMore are ignored. Each call fetches by userId with an empty parameter
        // map, and failures go to invokeOnFail.
        ZDPortalUsersAPI.getScoreBoard(ScoreBoardCallbackImpl({ invokeOnFail(onFail, it) }, {
            // Report success with whatever score boards the response carries, possibly none
            it?.data?.forEachIndexed { index, board ->
                currentListData.add(ZPlatformContentPatternData(index.toString(), board))
            }
            // The render callback runs before the list is handed over.
            onUiRendered()
            // Rows are appended without clearing first, and the whole of currentListData is passed
            // on.
            onListSuccess(currentListData)
        }), userId, hashMapOf())
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Row data is read as a nullable score board.
        val scoreBoardItem = data.data.run { this as ASAPScoreBoard? }
        // Views are matched by key, and views with any other key are returned unchanged.
        items.forEach { viewData ->
            when (viewData.key) {
                "zpPointItemDetail" -> {
                    viewData.apply {
                        setData(scoreBoardItem?.description)
                    }
                }

                "zpPointItemHeader" -> {
                    viewData.apply {
                        setData(scoreBoardItem?.name)
                    }
                }

                "zpPoints" -> {
                    viewData.apply {
                        // Points are rounded before formatting. For example, 12.6 becomes 13, and
                        // the text "13" goes to getFormattedCount.
                        setData(deskCommonUtil.getFormattedCount(scoreBoardItem?.pointsEarned?.toDouble()!!.roundToInt().toString()))
                    }
                }

                "zpPointIcon" -> {
                    viewData.apply {
                        // Every row gets the same points drawable.
                        setImageData(
                            icon = deskCommonUtil.getDrawable(
                                context,
                                R.drawable.zdp_ic_points
                            )
                        )
                    }
                }
            }
        }
        return items
    }

    override fun initialize(
        bundleData: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundleData, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right after the superclass setup, without waiting for any data.
        onSuccess()
    }

}
