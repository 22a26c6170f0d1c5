/*
 * Runs the community dashboard screen: a pager with a categories page and a recent topics page,
 * plus a tab bar and top navigation holder that show or hide together. The canShowPagerTitle flag
 * holds that visibility state. It is set when getZPlatformHeaderData gets the topic types, and
 * again when a pass-on result arrives without its flag. bindItems and bindTopNavigation apply the
 * flag and keep the views they hide. changeTabBarVisibility later pushes the flag to those views,
 * so it has effect only after both binds have run. onResultData handles the background refresh,
 * pass-on navigation and category results this screen takes part in.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CommunityDashboardBinder(private val c: Context) :
    ZDPortalDetailsBinder(c, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Starts false, so the tab bar and top navigation holder stay hidden until header data or a
     * result decides otherwise.
     */
    private var canShowPagerTitle = false

    private var communityRepository = CommunityRepository.getInstance(c)

    private var selectedCategory: CommunityCategoryEntity? = null

    /**
     * Both stay null until bindItems and bindTopNavigation run, and changeTabBarVisibility skips
     * any view still null.
     */
    private var tabBarView: ZPlatformViewData? = null
    private var toolbarParent: ZPlatformViewData? = null

    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit, detailUIHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
        // After the base setup, the top bar, container and bottom bar segments are rendered in
        // that order.
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)
        val categoryScreenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
        setScreenTitle(categoryScreenTitle)
        uiHandler?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
        )
        uiHandler?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.container
        )

        uiHandler?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar
        )

        //for bg refreshing
        navHandler?.subscribeForResult("isBgRefreshing")
    }


    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {

            when (it.key) {

                "communityTypeTabBar" -> {
                    it.hide = !canShowPagerTitle
                    // The view is kept so its visibility can change after the header data arrives.
                    tabBarView = it

                }

                "community-TabViewPagingLayout" -> {

                    val landingPage = communityRepository.preference?.landingPage.orEmpty()

                    // The index follows the page order from getZPlatformViewPagerData. A landing
                    // page of ALLCATEGORY opens categories at 0; any other value, including a
                    // missing preference read as empty, opens recent topics at 1.
                    val index = if (landingPage == "ALLCATEGORY") 0 else 1
                    it.setData(null, null, index)
                }


                "communityTopicListScreen" -> {

                    val localizedString = deskCommonUtil.getString(context, R.string.DeskPortal_Community_lable_recent)

                    it.setData(localizedString)

                }


                "categories" -> {

                    val localizedString = deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_sections_subheading)
                    it.setData(localizedString)

                }


            }

        }

        return items

    }

    /**
     * Applies the current flag to both cached views and asks the UI to redraw each one in its own
     * segment.
     */
    private fun changeTabBarVisibility() {

        tabBarView?.let {
            it.hide = !canShowPagerTitle
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
        }

        toolbarParent?.let {
            it.hide = !canShowPagerTitle
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {

        // Only the first item keyed topNavigationHolder is cached and hidden; all items then go to
        // the base binder.
        items.find { it.key == "topNavigationHolder" }?.also {
            this.toolbarParent = it
            it.hide = !canShowPagerTitle
        }

        return super.bindTopNavigation(items)
    }


    override fun getZPlatformHeaderData(onHeaderSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {

        // The landing page is read only inside the callbacks, so tab visibility is decided once
        // the topic types request has finished.
        communityRepository.getTopicTypes(
            {

                val landingPage = communityRepository.preference?.landingPage.orEmpty()

                // For example, ALLCATEGORY hides the tabs and toolbar holder, while any other
                // value shows them.
                canShowPagerTitle = landingPage != "ALLCATEGORY"

                // Empty header data is passed only to report success; visibility is updated after
                // that.
                onHeaderSuccess(ZPlatformContentPatternData("", ""))
                changeTabBarVisibility()

            },
            { err ->

                canShowPagerTitle = true

                // On failure the tabs and toolbar holder are shown before the error is passed on
                // through invokeOnFail.
                changeTabBarVisibility()

                invokeOnFail(onFail, err)

            }
        )

    }


    /**
     * Builds the two pages in a fixed order, categories with id 1 and then recent topics with id
     * 2. That order must match the index chosen in bindItems.
     */
    override fun getZPlatformViewPagerData(recordId: String?, fieldName: String?): ArrayList<ZPlatformPageContentPatternData> {

        val screens: ArrayList<ZPlatformPageContentPatternData> = arrayListOf()


        //Categories
        ZPlatformPageContentPatternData("1", "communityCategoryListScreen").apply {

            this.pageTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_sections_subheading)

        }.also { screens.add(it) }


        ZPlatformPageContentPatternData("2", "communityTopicChildListScreen").apply {

            this.pageTitle =
                deskCommonUtil.getString(context, R.string.DeskPortal_Community_lable_recent)

        }.also { screens.add(it) }


        return screens
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when (requestKey) {

            "isBgRefreshing" -> {

                bundle?.getBoolean("isBgRefreshing")?.let {
                    // Shows or hides the toolbar progress for the flag sent with the background
                    // refresh result.
                    showHideToolbarProgress(it)
                }
            }

            "communityPasson" -> {

                bundle?.getString("screenId")?.let {

                    // Passes on to the screen named in the bundle, forwards the whole bundle and
                    // closes this screen.
                    navHandler?.startNavigation(
                        ZPlatformNavigationData.invoke()
                            .passOn()
                            .setNavigationKey(it)
                            .passData(bundle)
                            .finishCurrentScreen()
                            .build()
                    )
                }

                // The pager title is shown again when the pass-on flag is false
                if (bundle?.getBoolean("communityPasson")?.takeIf { it.not() } != null) {
                    // Bundle.getBoolean returns false for a missing key, so any non-null bundle
                    // without the flag also reaches this branch.
                    canShowPagerTitle = true
                    changeTabBarVisibility()
                }


            }

            "reqCommunityCategId" -> {
                bundle?.let {
                    // Relays the category result under the same key.
                    navHandler?.setResult("reqCommunityCategId", it)
                }
            }
        }
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()

        // When this screen resumes, it publishes null category and subcategory ids under
        // reqCommunityCategId.
        Bundle().apply {
            putString("communityCategId", null)
            putString("communitySubCategoryId", null)
        }.let {
            navHandler?.setResult("reqCommunityCategId", it)
        }

    }

    override fun retryAction() {
        super.retryAction()

        // Refreshes the whole UI after the base retry has run.
        uiHandler?.refresh()
    }

}
