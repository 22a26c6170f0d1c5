/*
 * Shows a community user's game points, badges and level on a dashboard detail screen. initialize
 * takes the user id from the extras and renders the container segment. getZPlatformHeaderData
 * fetches that user's achievements into a field, then reports header success. bindItems fills each
 * view item by its key from that field, so it only shows real values once the fetch has stored a
 * result. The points and badges cards start hidden, and each is shown again only when its list
 * binder calls back.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalUsersAPI
import com.zoho.desk.asap.api.response.ASAPGameAchievement
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.GameAchievementCallbackImpl
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList

class UserDashboardBinder(context: Context) : ZDPortalDetailsBinder(context) {

    private val communityAPIRepo = CommunityRepository.getInstance(context)
    private var userId: String? = null
    /**
     * Written only by the achievements fetch; until then it is null and bindItems passes null
     * counts and the level fallback.
     */
    private var userAchievement : ASAPGameAchievement? = null
    /**
     * Kept so the scoreboard list callback can unhide this card after bindItems has returned.
     */
    private var userPointsHolder : ZPlatformViewData? = null
    private var userBadgesHolder: ZPlatformViewData? = null

    override fun initialize(
        extras: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(extras, onSuccess, onFail, detailUIHandler, navigationHandler)

        // The "userData" extra holds the user id; it is null when extras is null or the key is
        // absent.
        userId = extras?.getString("userData")

        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
    }


    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {

        // Asks for the stored user's achievements with an empty parameter map; the first lambda
        // handles failure and the second handles success.
        ZDPortalUsersAPI.getUserGameAchievements(GameAchievementCallbackImpl({
            invokeOnFail(onFail, it)
        }, {
            userAchievement = it
            // The header pattern data carries only an empty string; the screen reads its content
            // from userAchievement instead.
            onHeaderSuccess(ZPlatformContentPatternData(""))
        }), userId, HashMap())

    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // Items with unlisted keys are left untouched; an empty or null level name falls back to
        // the fixed "0 Labs" text.
        items.forEach { dash ->
            when(dash.key){
                "dashboardPointsCardHolder"-> {
                    // Hidden so the badges card stays out of view until its list binder reports
                    // items.
                    dash.hide = true
                    userPointsHolder = dash
                }
                "dashboardBadgesCardHolder" -> {
                    dash.hide = true
                    userBadgesHolder = dash
                }
                "infoCardHeader"-> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_dashboard))
                "zpPointHeader" -> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_points))
                "zpBadgesHeader" -> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_badges))
                "zpPointCount" -> dash.setData(deskCommonUtil.getFormattedCount(userAchievement?.points))
                "zpPointLabel" -> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_points))
                "zpBadgeCount" -> dash.setData(userAchievement?.badgeCount)
                "zpBadgeLabel" -> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_badges))
                "zpLevelCount" -> dash.setData(userAchievement?.levelName?.takeIf { it.isNotEmpty() } ?: "0 Labs")
                "zpLevelLabel" -> dash.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_level))
                "zpPointsIcon" -> dash.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_points))
                "zpBadgesIcon" -> dash.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_user_badges))
                "zpLevelIcon" -> dash.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_user_level))
                "dashboardBadgeItem" -> {
                    // The callback unhides the badges card captured in this pass; if no badges
                    // holder key was seen, the holder is null and nothing is redrawn.
                    val badgeList = BadgeListBinder(context,userId!!) {
                        userBadgesHolder?.let {
                            it.hide = false
                            // Setting hide alone does not change the screen; the item must be
                            // pushed back through the container segment.
                            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container,it)
                        }
                    }
                    dash.setListDataBridge(badgeList)
                }
                "zpPointsListItem" -> {
                    // Same pattern as the badges list, but it reveals the points card.
                    val pointsList = ScoreBoardListBinder(context,userId!!){
                        userPointsHolder?.let {
                            it.hide = false
                            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container,it)
                        }
                    }
                    dash.setListDataBridge(pointsList)
                }
            }
        }

        // The list passed in is changed in place and then returned.
        return items
    }
}
