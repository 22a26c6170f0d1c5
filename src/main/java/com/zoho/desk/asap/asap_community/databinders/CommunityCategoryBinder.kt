/*
 * Binds the collapsing header of a community category screen (name, description, topic and
 * follower counts, follow button) and handles follow and follower clicks. bindItems has to run
 * first, because it keeps the follow button, follower count, separator and topic label view
 * objects. updateFollowState and resumeFromBackStack later rewrite those same objects and push
 * them back through uiHandler. A follow click updates the header at once, then calls the follow or
 * unfollow API. If that call fails, the state is flipped back and an error toast may be shown.
 * categoryId and categData are assigned from outside this class and supply all the header text.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityFollowEntityUpdater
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

abstract class CommunityCategoryBinder(context: Context) : ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {
    var categoryId : String? = null
    var categData : CommunityCategoryEntity? = null
    /**
     * These header views stay null until bindItems meets their keys, so updates before that leave
     * them untouched.
     */
    private var followSeparatorView: ZPlatformViewData? = null
    private var followView : ZPlatformViewData? = null
    private var followCountView : ZPlatformViewData? = null
    private var topicLabelView : ZPlatformViewData? = null
    /**
     * Set by bindItems, and resumeFromBackStack refreshes nothing until it is true.
     */
    private var hasHeader: Boolean = false
    /**
     * When true, bindItems hides the follow button, as it also does for signed-out users.
     */
    var isLocked: Boolean = false
    /**
     * Assigned in initialize; callers can check isDBInitialized before touching it.
     */
    lateinit var communityDB: DeskCommunityDatabase

    var communityRepository: CommunityRepository = CommunityRepository.getInstance(context)


    /**
     * Sets the follow flag and the label on categData and pushes every changed header view in one
     * segment update. Returns at once when categData is null.
     */
    fun updateFollowState(isFollow: Boolean) {
        val c = categData ?: return

        c.isFollowing = isFollow
        val updateViewList = arrayListOf<ZPlatformViewData>()

        followView?.let {
            // Once following, the button offers unfollow; otherwise it offers follow.
            it.setData(deskCommonUtil.getString(context, if (c.isFollowing) R.string.DeskPortal_Community_Options_unfollow
            else R.string.DeskPortal_Community_Options_follow))
            updateViewList.add(it)
        }

        followCountView?.let {
            // The count changes locally by one and is not re-read from the server, so 4 followers
            // becomes 5 on follow and 3 on unfollow. It changes only when the follower count view
            // was bound.
            val followerCount = if (isFollow) c.followersCount + 1 else c.followersCount - 1
            c.followersCount = followerCount
            // The count is passed both as formatted text and as the number that picks the singular
            // or plural label.
            val followerLabel = deskCommonUtil.getString(context, R.string.DeskPortal_Community_follower_label_sing, R.string.DeskPortal_Community_follower_label_multi,
                    deskCommonUtil.getFormattedCount(c.followersCount.toString()), c.followersCount)
            it.setData(followerLabel)
            updateViewList.add(it)

            followSeparatorView?.apply {
                // A dot separator next to an empty follower label would be left dangling, so it is
                // hidden in that case.
                hide = TextUtils.isEmpty(followerLabel)
                updateViewList.add(this)
            }
        }

        // Runs even when no header view is bound, in which case the list is empty.
        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, updateViewList)
    }

    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Marks the header as bound before the base class binds, so a later back-stack resume will
        // refresh it.
        hasHeader = true

        super.bindItems(data, items)

        items.forEach { viewData ->
            //Community Category Header Binder
            when (viewData.key) {

                "categoryTitle" -> {
                    viewData.setData(categData?.name)
                }

                "categoryDesc" -> {
                    viewData.setData(categData?.description)
                }

                "zpTopicCount" -> {
                    topicLabelView = viewData
                    // Keeps the view for resumeFromBackStack. A missing postCount counts as 0 when
                    // choosing singular or plural.
                    viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_topic_label_sing, R.string.DeskPortal_Community_topic_label_multi,
                            deskCommonUtil.getFormattedCount(categData?.postCount.toString()), categData?.postCount ?: 0))
                }

                "zpDotSeparator" -> {
                    followSeparatorView = viewData
                }

                "zpFollowerCount" -> {
                    followCountView = viewData
                    val followersCount = categData?.followersCount
                    viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_follower_label_sing,
                            R.string.DeskPortal_Community_follower_label_multi, deskCommonUtil.getFormattedCount(followersCount.toString()),
                            followersCount ?: 0))
                }

                "zpFollowButton" -> {
                    followView = viewData
                    // The follow state comes from the category row stored in the database, not
                    // from categData, so an unsynced row shows "follow".
                    viewData.setData(deskCommonUtil.getString(context,
                            if (communityRepository.database.communityCategoryDao().getCategoryById(categoryId)?.isFollowing == true)
                                R.string.DeskPortal_Community_Options_unfollow else R.string.DeskPortal_Community_Options_follow))

                    viewData.hide = isLocked || !prefUtil.isUserSignedIn
                }
            }
        }

        // Done after the loop because the separator key may come before the count keys. The dot is
        // hidden unless both the follower text and the topic text are present.
        followSeparatorView?.let {
            it.hide = followCountView?.dataValue?.data.isNullOrEmpty() || topicLabelView?.dataValue?.data.isNullOrEmpty()
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)

        when (actionKey) {
            "zpFollowButtonClicked" -> {
                // The header is toggled before the request (optimistic update), so the user sees
                // the change at once.
                categData ?.let { categ ->
                    updateFollowState(!categ.isFollowing)

                    // State has already been toggled, so this is the state before the click
                    val isFollowing = !categ.isFollowing
                    // On failure, toggling again restores the pre-click state in both the header
                    // and categData.
                    val onFailure: (ZDPortalException) -> Unit = { e ->
                        updateFollowState(!categ.isFollowing)
                        val msg = zdpCommonUtil.checkAndGetErrorMsg(e, serverErrorHeaderRes)
                        msg?.let { uiHandler?.showToast(msg) }
                    }

                    // The updater gets the pre-click state along with the repository and the
                    // failure handler.
                    val followUpdater = CommunityFollowEntityUpdater(communityRepository, categoryId, NoOpSuccessCallback, isFollowing, onFailure)
                    // If the user was following, the click means unfollow. Otherwise it means
                    // follow.
                    if (isFollowing) {
                        ZDPortalCommunityAPI.unFollowCategory(followUpdater, categoryId, null)
                    } else {
                        ZDPortalCommunityAPI.followCategory(followUpdater, categoryId, null)
                    }
                }
            }

            "zpFollowersClicked" -> {
                // Opens the followers list with the category id. The screen title is the same
                // follower label as the header, built from the current count.
                navHandler?.startNavigation(ZPlatformNavigationData.Builder().add()
                        .passData(Bundle().apply {
                            putString("communityCategId", categData?.id)
                            putString("screenTitle",  deskCommonUtil.getString(context, R.string.DeskPortal_Community_follower_label_sing,
                                    R.string.DeskPortal_Community_follower_label_multi, deskCommonUtil.getFormattedCount(categData?.followersCount.toString()),
                                    categData?.followersCount ?: 0))
                        })
                        .build())
            }

            else -> {}
        }
    }

    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit, listUIHandler: ZPlatformOnListUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // The database handle is taken only after the base initialization has finished.
        communityDB = DeskCommunityDatabase.getInstance(context)
    }

    fun isDBInitialized() : Boolean {
        return this::communityDB.isInitialized
    }


    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // Only after the header has been bound: the category is reloaded from the database and
        // only the topic count label is re-sent. Follower and follow views keep their current
        // data.
        if (hasHeader) {
            categoryId?.let { categId ->
                categData = DeskCommunityDatabase.getInstance(context).communityCategoryDao().getCategoryById(categId)

                topicLabelView?.let {
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_topic_label_sing, R.string.DeskPortal_Community_topic_label_multi,
                            deskCommonUtil.getFormattedCount(categData?.postCount.toString()), categData?.postCount ?: 0))
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, it)
                }
            }
        }
    }

    fun syncCategIdToSideMenu(categoryId: String?, subCategoryId: String?) {
        // Reports the selected category to the side menu. With no category id, the subcategory id
        // is sent under the category key instead.
        navHandler?.setResult("reqCommunityCategId", Bundle().apply {
            if (categoryId != null) {
                putString("communityCategId", categoryId)
                putString("communitySubCategoryId", subCategoryId)
            } else {
                putString("communityCategId", subCategoryId)
            }
        })
    }
}
