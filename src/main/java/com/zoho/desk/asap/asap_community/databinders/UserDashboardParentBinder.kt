/*
 * Drives a community member profile screen. It reads the profile user from the launch bundle,
 * fetches that user's community details for the header and shows a follow or unfollow toggle in
 * the top bar. It also builds a two-page pager. initialize must run first, because it sets
 * userData and canShowFollowOption, which the header, top-bar and pager methods all read.
 * bindTopNavigation keeps the follow icon and label views so that updateFollow can redraw them
 * whenever isFollowing changes, whether from a click or from the followed-users check. Clicks
 * update the toggle at once and undo it if the request fails.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalUsersAPI
import com.zoho.desk.asap.api.response.ASAPCommunityUser
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityFollowUserListUpdater
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.CommunityUserCallbackImpl
import com.zoho.desk.asap.asap_community.repositorys.CommunityUsersCacheCallback
import com.zoho.desk.asap.asap_community.repositorys.UserPresenceLambda
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.HashMap

class UserDashboardParentBinder(context: Context): ZDPortalDetailsBinder(context){


    /**
     * Shared repository; it holds the cached followed-users list read by the header check and is
     * handed to every follow and unfollow callback.
     */
    private val communityAPIRepo : CommunityRepository = CommunityRepository.getInstance(context)

    /**
     * Parsed from the "userData" bundle extra in initialize. When the extra is absent it stays
     * null, no details are fetched and the bound fields receive null.
     */
    private var userData : ASAPUser? = null
    /**
     * Set only by the user-details fetch in getZPlatformHeaderData; it supplies the joining time
     * for the member-since row.
     */
    private var communityUser : ASAPCommunityUser? = null
    /**
     * Blocks overlapping follow requests: while it is true, further follow clicks are ignored, and
     * both request callbacks clear it.
     */
    private var isFollowApiTriggered = false
    private var isFollowing = false
    /**
     * Captured in bindTopNavigation; updateFollow does nothing until both views are set.
     */
    private var followIconView : ZPlatformViewData? = null
    private var followLabelView : ZPlatformViewData? = null

      /**
       * True only when someone is signed in and is viewing another user's profile; it controls
       * follow-option visibility and whether followed status is checked.
       */
      private var canShowFollowOption = false

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey){
            "onFollowClick"->{
                if(isFollowApiTriggered.not()) {
                    // The state is flipped and drawn before the request so the button responds at
                    // once, and fail flips it back. For example, false becomes true and followUser
                    // is sent, and a second tap during the request is ignored.
                    isFollowing = isFollowing.not()
                    updateFollow()
                    isFollowApiTriggered = true
                    val userId = userData?.id
                    val success: () -> Unit = {
                        isFollowApiTriggered = false
                        uiHandler?.showToast(deskCommonUtil.getString(context, if(isFollowing) R.string.DeskPortal_Toastmsg_user_follow else R.string.DeskPortal_Toastmsg_user_unfollow))
                    }
                    // Undoes the early toggle and shows a toast only when checkAndGetErrorMsg
                    // returns a message.
                    val fail: (ZDPortalException) -> Unit = {
                        isFollowApiTriggered = false
                        isFollowing = isFollowing.not()
                        updateFollow()
                        zdpCommonUtil.checkAndGetErrorMsg(it, serverErrorHeaderRes)?.let{ errorMsg ->
                            uiHandler?.showToast(errorMsg)
                        }
                    }
                    // The callback receives the new isFollowing value at construction, so it
                    // records which direction this request went.
                    val followCallback = CommunityFollowUserListUpdater(fail, communityAPIRepo, success, isFollowing, userId)
                    if (isFollowing) {
                        ZDPortalUsersAPI.followUser(userId, followCallback, HashMap())
                    } else {
                        ZDPortalUsersAPI.unFollowUser(userId, followCallback, HashMap())
                    }
                }
            }
        }
    }

      private fun updateFollow() {
          // Before the top bar is bound, a change is kept only in isFollowing and is drawn later
          // by bindTopNavigation.
          if (followIconView != null && followLabelView != null) {
              val followIconBindData = followIconView
              followIconBindData!!.setImageData(null, deskCommonUtil.getDrawable(context, if (isFollowing) R.drawable.zdp_ic_select else R.drawable.zdp_ic_add), null, null)
              val followLabel = followLabelView
              followLabel!!.setData(deskCommonUtil.getString(context, if (isFollowing) R.string.DeskPortal_Community_Options_following else R.string.DeskPortal_Community_Options_follow), null, null)
              // Sends just these two views so that only the top navigation items are refreshed.
              uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, listOf(followIconBindData, followLabel))
          }
      }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
         // Without a user id no details request is made, and this method never calls
         // onHeaderSuccess.
         val userId = userData?.id
         if (userId != null) {
              val onUserSuccess: (ASAPCommunityUser) -> Unit = {
                  communityUser = it
                  onHeaderSuccess(ZPlatformContentPatternData(""))
              }
              val onUserFailure: (ZDPortalException) -> Unit = {
                  invokeOnFail(onFail, it)
              }
              ZDPortalUsersAPI.getUserDetails(userId, CommunityUserCallbackImpl(onUserFailure, onUserSuccess), HashMap())
          }

          if (canShowFollowOption) {
              val onFollowersFetchSuccess: (Boolean) -> Unit = {
                  if (it != isFollowing) {
                      isFollowing = it
                      updateFollow()
                  }
              }
              // Checks whether the user is in the cached followed list, fetching the list first if it is not cached
              val followPresenceCheck = UserPresenceLambda(communityAPIRepo, userData?.id, onFollowersFetchSuccess)
              // A null or empty cache, including the case where the viewer follows nobody, leads
              // to a myFollowedUsers request on every header load.
              if (!communityAPIRepo.followedUsersList?.data.isNullOrEmpty()) {
                  followPresenceCheck.invoke()
              } else {
                  ZDPortalUsersAPI.myFollowedUsers(CommunityUsersCacheCallback(onFollowersFetchSuccess, communityAPIRepo, followPresenceCheck), HashMap())
              }
          }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            when(it.key){
                "zpContributorName"->{
                    it.setData(userData?.name, null, null)
                }
                "zpContributorImage"->{
                    val imageURL = userData?.photoURL
                    it.setImageData(deskCommonUtil.getPlaceHolderText(userData?.name), null, imageURL, null)
                }
                "zpContributorLabel"->{
                    // Hides the label row when the user has no label name, while still passing the
                    // possibly null name.
                    it.hide = userData?.label?.name == null
                    it.setData(userData?.label?.name, null, null)
                }
                "zpMemberStartTime"->{
                    val startTime  = communityUser?.joiningTime
                    // Computed only when a joining time exists; a null result from either step
                    // hides the row.
                    val yearElapsed = startTime?.let { deskCommonUtil.calculateYearElapsed(context, it) }

                    if (yearElapsed != null) {
                        it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_member_since, yearElapsed.toString()), null, null)
                    } else it.hide = true
                }
            }

        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // The base class binds its items first, and only the follow icon and label are changed
        // afterwards.
        val list =  super.bindTopNavigation(items)
        list?.forEach {
            when(it.key) {
                "zpfollowicon"-> {
                    followIconView = it
                    // Hidden for signed-out viewers and on the viewer's own profile.
                    it.hide = !canShowFollowOption
                    it.setImageData(null, deskCommonUtil.getDrawable(context, if (isFollowing) R.drawable.zdp_ic_select else R.drawable.zdp_ic_add), null, null)
                }
                "zpfollowlabel"->{
                    followLabelView = it
                    it.hide = !canShowFollowOption
                    it.setData(deskCommonUtil.getString(context, if (isFollowing) R.string.DeskPortal_Community_Options_following else R.string.DeskPortal_Community_Options_follow), null, null)

                }
            }
        }
          return list
    }


    override fun getZPlatformViewPagerData(
        recordId: String?,
        fieldName: String?
    ): ArrayList<ZPlatformPageContentPatternData> {
        val dataList: ArrayList<ZPlatformPageContentPatternData> = ArrayList()

        // Both pages share this one bundle. Under the same "userData" key it carries only the user
        // id, not the JSON that initialize reads.
        val userData = Bundle()
        userData.putString("userData",this@UserDashboardParentBinder.userData?.id)

        // Pages are added in display order, with the dashboard first and the activity page second.
        val dashboardBinderData = ZPlatformPageContentPatternData(
            SCREEN_DASHBOARD,
            "communityDashboardScreen",
            userData,
            deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_dashboard)
        )

        dataList.add(dashboardBinderData)


        val activityBinderData = ZPlatformPageContentPatternData(
            SCREEN_ACTIVITY,
            "communityActivityScreen",
            userData,
            deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_activity)
        )

        dataList.add(activityBinderData)
        return dataList
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Title_profile)
        // The extra must be ASAPUser JSON and is parsed with the base class gson.
        bundle?.getString("userData")?.let {
             this@UserDashboardParentBinder.userData = gson.fromJson(it, ASAPUser::class.java)
        }
        // Example: signed in as user A and viewing user B gives true, viewing A gives false, and
        // signed out always gives false.
        canShowFollowOption = if (prefUtil.isUserSignedIn()) (userData?.id != prefUtil.currentUserID) else false

        // All four segments are rendered before onSuccess is reported.
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onSuccess()
    }


    override fun retryAction() {
        super.retryAction()
        // After the base retry, refresh asks the UI handler to reload the screen.
        uiHandler?.refresh()
    }

    private companion object {

        /**
         * Page keys passed as the first argument of each ZPlatformPageContentPatternData in
         * getZPlatformViewPagerData.
         */
        const val SCREEN_DASHBOARD = "dashboard"
        const val SCREEN_ACTIVITY = "activity"
    }
}
