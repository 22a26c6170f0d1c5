/*
 * Base for the portal's list screens. It keeps the list and navigation handlers passed to
 * initialize, binds the top and bottom bars and the error state, and runs the "download all" flow
 * for attachments. In that flow, doPerform asks a subclass for an item's attachments, creates a
 * zip file name and opens a document writer. The chosen URI comes back through onResultData, which
 * starts the download and reports progress through updateDownloadStatus. bindAttachmentItems
 * caches each item's label, tick and progress views by uniqueId so those updates reach the rows.
 * Until initialize runs, uiHandler and navHandler are null and every call made through them does
 * nothing.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.AttachmentStatus
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.DeskFileHandler
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * Subclasses provide the screen-specific data and override the open hooks: getAttachmentData,
 * getBundleForBackPress, getBundle, retryAction and handleSilentRefresh.
 */
abstract class ZDPortalListBinder(val context: Context, var currentModuleId: String? = null): ZPlatformListDataBridge{

    /**
     * Shared helpers are fetched once per binder; all but deskFileHandler come from getInstance
     * calls.
     */
    val attachmentUtil: ZDPAttachmentUtil = ZDPAttachmentUtil.getInstance(context)
    val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()
    val zdpCommonUtil: ZDPCommonUtil = ZDPCommonUtil.getInstance(context)
    val deskFileHandler = DeskFileHandler(context)
    val prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)

    /**
     * The error resources below feed bindDataError and invokeOnFail, and a subclass may reassign
     * them before an error is shown.
     */
    var serverErrorHeaderRes: Int = R.string.DeskPortal_Errormsg_server_error_general
    /**
     * This holds an already resolved string, not a resource id, and initialize loads it again in
     * the current language.
     */
    var serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
    var networkErrorDescRes: Int = R.string.DeskPortal_errormsg_no_network_connection_desc
    var networkErrorToastRes: Int = R.string.DeskPortal_errormsg_no_network_connection_toast
    var noDataErrorHeaderRes: Int = R.string.DeskPortal_Nodatamsg_general
    /**
     * Until initialize replaces it, this is the resolved text of noDataErrorHeaderRes; initialize
     * reloads the same resource.
     */
    var noDataErrorDescRes: String = deskCommonUtil.getString(context, noDataErrorHeaderRes)
    var noDataErrorImg: Int = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark: Int = R.drawable.zdp_ic_no_data_night
    /**
     * The value -1 is passed to bindErrorData unchanged.
     */
    var addBtnMsg: Int = -1
    var isSearchEnabled: Boolean = false
    var searchString: String? = null
    var savedInstanceBundle: Bundle? = null

    var uiHandler: ZPlatformOnListUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null
    var toolBarProgressBar: ZPlatformViewData? = null
    /**
     * Only bindDataError sets this, and nothing here sets it back to false.
     */
    var isErrorShowing = false
    /**
     * The JVM setter is renamed so it does not clash with the open setScreenTitle(String) function
     * below.
     */
    @set:JvmName("setScreenTitleValue")
    var screenTitle = ""
    var gson = Gson()

    /**
     * Read from the "reqKey" bundle entry in initialize, and returned as the result key on back
     * press when needToPassDataOnBackPress is true.
     */
    var reqKey = ""
    /**
     * The error handlers use the emptiness of this list to choose between a full error state and a
     * toast; refresh and errors replace or clear it.
     */
    var currentListData : ArrayList<ZPlatformContentPatternData> = ArrayList()
    var oldListData : ArrayList<ZPlatformContentPatternData> = ArrayList()
    private val filesArray = ArrayList<String>()
    /**
     * The value 1 marks the first page: handleSilentRefresh resets it to 1, and the error handlers
     * treat 1 like an empty list.
     */
    var fromIdx: Int = 1

    /**
     * doPerform overwrites this on every action, and onResultData uses it to know which row a
     * finished document-writer request belongs to.
     */
    var selectedItem : ZPlatformContentPatternData? = null

    /**
     * Captured at construction and again in initialize; resumeFromBackStack compares it with the
     * current language to decide whether to restart.
     */
    private var localLanguage = DeskCommonUtil.getInstance().language
    var currentKBSearchCategory: String? = null

    var currentCommunitySearchCategory: String? = null

    var selectedTag: String? = null
    var listHasData: Boolean = false
    var isSearchAvailale: Boolean = true
    var isHideSideMenu: Boolean = false

    /**
     * Set by the download-all action and read when the document-writer result arrives.
     */
    private var dataList: ArrayList<ZDPortalAttachmentData>? = null
    private var zipFileName: String? = null
    var needRefresh: Boolean = false
    /**
     * These four maps are keyed by the item's uniqueId: three hold the views last bound for that
     * row, and one holds its download status.
     */
    private val downloadAllLabelViewMap = HashMap<String, ZPlatformViewData>()
    private val downloadAllProgressViewMap = HashMap<String, ZPlatformViewData>()
    private val downloadAllTickIconViewMap = HashMap<String, ZPlatformViewData>()
    private val downloadAllStatus = HashMap<String, AttachmentStatus>()
    var needToPassDataOnBackPress: Boolean = false
    /**
     * On a successful download-all, the entry for the item's uniqueId is told to mark itself
     * downloaded.
     */
    var attachmentsBridge: HashMap<String, ZDPortalAttachmentsBridge> = HashMap()

    // Shows only the "download all" view that matches the item's current status
    fun updateDownloadStatus(key: String, status: AttachmentStatus) {
        // The status is stored first, so a row bound later through bindAttachmentItems still gets
        // the right visibility.
        downloadAllStatus[key] = status
        val list = ArrayList<ZPlatformViewData>()
        downloadAllLabelViewMap[key]?.let {
            it.setHide(status != AttachmentStatus.DOWNLOAD_NOT_STARTED) ;list.add(it)
        }
        downloadAllTickIconViewMap[key]?.let {
            it.setHide(status != AttachmentStatus.DOWNLOADED); list.add(it)
        }
        downloadAllProgressViewMap[key]?.let {
            it.setHide(status != AttachmentStatus.DOWNLOADING); list.add(it)
        }
        // Only the changed views are sent, with a pattern data built from the key in both
        // arguments.
        uiHandler?.updateData(ZPlatformContentPatternData(key, key),list)
    }

    /**
     * Runs when an attachment row is bound. Each matching view's visibility is set only if a
     * status is already stored for the row; otherwise it keeps the state it arrived with.
     * Re-binding replaces the cached views, so updateDownloadStatus always targets the most
     * recently bound ones.
     */
    fun bindAttachmentItems(data: ZPlatformContentPatternData,items: ArrayList<ZPlatformViewData>) {
        items.forEach {
            when(it.key){
                "zpAttachmentDownloadLabel" -> {
                    downloadAllStatus[data.uniqueId]?.let { attachmentDownloadStatus -> it.setHide(attachmentDownloadStatus != AttachmentStatus.DOWNLOAD_NOT_STARTED) }
                    downloadAllLabelViewMap[data.uniqueId] = it
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_download_all))

                }

                "zpTickIcon" -> {
                    downloadAllStatus[data.uniqueId]?.let { isDownloadDone -> it.setHide(isDownloadDone != AttachmentStatus.DOWNLOADED) }
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select))
                    downloadAllTickIconViewMap[data.uniqueId] = it
                }

                "zpProgressView" -> {
                    downloadAllStatus[data.uniqueId]?.let { isDownloadStarted -> it.setHide(isDownloadStarted != AttachmentStatus.DOWNLOADING) }
                    downloadAllProgressViewMap[data.uniqueId] = it
                }

                else -> {

                }
            }
        }
    }

    /**
     * Adapts the DeskCommonUtil URL callback to the platform's two-argument completion, passing
     * the built URL, which may be null, together with the photoUrl it was built for.
     */
    class ImageUrlCallback(
        private val onCompletion: (Any?, String) -> Unit,
         private val photoUrl: String): DeskCommonUtil.ImgURLCallback(){
            override fun onImgURLConstructed(imgURL: ImageUrl?) {
                onCompletion(imgURL, photoUrl)
            }
        }

    /**
     * Returns null by default, and then the download-all action does nothing for that item.
     */
    open fun getAttachmentData(patternData: ZPlatformContentPatternData): ArrayList<ZDPortalAttachmentData>?{
        return null
    }

    override fun getDiffUtil(): ZPlatformDiffUtil? {
        return super.getDiffUtil()
    }

    override fun getLoadMoreOffset(): Int {
        return super.getLoadMoreOffset()
    }

    override fun isItemCacheNeeded(): Boolean {
        return super.isItemCacheNeeded()
    }

    /**
     * A binder found in the common remove list closes itself. Otherwise, if its module is no
     * longer the selected one, it posts "reqKeySideMenu" with its currentModuleId. The language
     * check runs in both cases, so a changed language also restarts the fragment.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if(ZDPCommonUtil.getInstance(context).isAvailableInRemoveList(this)){
            navHandler?.onBackPressed()
        }else {
            currentModuleId?.let {
                if (zdpCommonUtil.getCurrentSelectedModule() != it) {
                    val bundle = Bundle()
                    bundle.putString("currentModuleId", it)
                    navHandler?.setResult("reqKeySideMenu", bundle)
                }
            }
        }
        if (deskCommonUtil.isLanguageChanged(localLanguage)){
            localLanguage = deskCommonUtil.language
            navHandler?.restartFragment()
        }
    }

    /**
     * The binder always leaves the remove list. With needToPassDataOnBackPress set, it returns
     * false paired with (reqKey, getBundleForBackPress()) instead of the default result.
     */
    override fun onBackPressed(): Pair<*, *>? {
        ZDPCommonUtil.getInstance(context).removeFromRemoveList(this)
        return if (needToPassDataOnBackPress){
            Pair(false,Pair(reqKey, getBundleForBackPress()))
        }
        else{
            super.onBackPressed()
        }
    }

    /**
     * Subclasses override this to fill the bundle handed back on back press.
     */
    open fun getBundleForBackPress(): Bundle{
        return Bundle()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
    }

    override fun onFocusChange(key: String?, name: String?, hasFocus: Boolean) {
        super.onFocusChange(key, name, hasFocus)
    }

    override fun onCheckedChange(key: String?, name: String?, isChecked: Boolean) {
        super.onCheckedChange(key, name, isChecked)
    }

    override fun getZPlatformSuggestionData(text: CharSequence?): java.util.ArrayList<ZPlatformContentPatternData> {
        return super.getZPlatformSuggestionData(text)
    }

    override fun onTextSubmit(key: String, name: String, text: String?) {
        super.onTextSubmit(key, name, text)
    }

    override fun onTextChange(key: String, name: String, text: String?) {
        super.onTextChange(key, name, text)
    }

    override fun onWebContentLoaded(key: String?, url: String?) {
        super.onWebContentLoaded(key, url)
    }

    override fun getZPlatformListHeaderData(
        returnFooterData: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        returnHeaderData: (ArrayList<ZPlatformContentPatternData>) -> Unit
    ): Boolean {
        return super.getZPlatformListHeaderData(returnFooterData, returnHeaderData)
    }

    override fun getZPlatformViewPagerData(
        key: String?,
        name: String?
    ): java.util.ArrayList<ZPlatformPageContentPatternData> {
        return super.getZPlatformViewPagerData(key, name)
    }

    override fun onPageSelected(key: String?, name: String?, pageIndex: Int) {
        super.onPageSelected(key, name, pageIndex)
    }

    override fun passData(): Bundle? {
        return super.passData()
    }
    override fun onRequestPermissionsResult(result: List<ZPlatformPermissionResult>) {
        super.onRequestPermissionsResult(result)
    }

    override fun onCheckPermissionsResult(result: List<ZPlatformPermissionResult>) {
        super.onCheckPermissionsResult(result)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onListRendered() {
        super.onListRendered()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }

    /**
     * Passes straight through to checkAndTriggerEvent; the source and request parameter default to
     * null.
     */
    open fun triggerAnEvent(eventName: ZDPEvents.EventName, eventType: ZDPEvents.EventScreen?,  eventSource: ZDPEvents.EventSource? = null, requestParam: String? = null) {
        deskCommonUtil.checkAndTriggerEvent(eventName, eventType, eventSource, requestParam)
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        // This key matches the request key set when the document writer was opened in doPerform.
        if (requestKey == "zpAttachmentDownloadAll"){
            val intent = bundle?.get("ZPlatformResultIntent") as Intent?
            val fileUri = intent?.data
            // If no URI comes back, nothing changes and the row keeps its current status.
            if(fileUri != null){
                selectedItem?.let { j ->
                    updateDownloadStatus(j.uniqueId, AttachmentStatus.DOWNLOADING)
                    dataList?.let {
                        attachmentUtil.downloadAll(it, fileUri, {updateDownloadStatus(j.uniqueId, AttachmentStatus.DOWNLOADED);attachmentsBridge[j.uniqueId]?.markAsDownloaded()}, {updateDownloadStatus(j.uniqueId, AttachmentStatus.DOWNLOAD_NOT_STARTED)})
                    }
                }
            }
        }else{
            // For any other request key, a result bundle with needRefresh set to true reloads the
            // list silently.
            bundle?.let {
                if(it.getBoolean("needRefresh")){
                    handleSilentRefresh()
                }
            }
        }
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The cast allows null, and selectedItem is replaced on every action, even one that does
        // not use it.
        selectedItem = data as ZPlatformContentPatternData?
        when (actionKey) {
            "onMenuClick", "onLangChoserClick" -> {
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build())
            }
            "backPress" -> {
                navHandler?.onBackPressed()
            }
            "zpRetry" -> retryAction()
            "zpsearch" -> {
                // The event is KB_SEARCH_CLICK only when the current module is the knowledge base;
                // otherwise it is HOME_SEARCH_CLICK.
                triggerAnEvent(if(currentModuleId == ZDPCommonConstants.KB_ID){ZDPEvents.EventName.KB_SEARCH_CLICK}else{ZDPEvents.EventName.HOME_SEARCH_CLICK}, null, null, null)
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build())
            }
            "zpAttachmentDownloadAll" -> {
                // This action needs a non-null item, because data is cast to a non-null type here.
                getAttachmentData(data as ZPlatformContentPatternData)?.let { attachmentData ->
                    zipFileName = deskFileHandler.createZipFile(context)
                    if(zipFileName != null){
                        // Using actionKey as the request key routes the writer's result back into
                        // onResultData's download branch. If no zip name was created, no
                        // navigation happens, but dataList is still updated.
                        navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actionKey).setNavigationKey("startDocumentWriter").setDocumentWriterData(zipFileName!!,
                            deskCommonUtil.getAttachmentType(zipFileName!!)).build())
                    }
                    dataList = attachmentData
                }
            }
        }
    }

    override fun downloadImage(photoUrl: String, onCompletion: (Any?, Any?) -> Unit) {
        // The callback carries photoUrl so the completion can tell which request the built URL
        // belongs to.
        deskCommonUtil.buildLogoURL(context, photoUrl, ImageUrlCallback(onCompletion, photoUrl))
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            when(it.key){
                "zpMenu" -> {
                    it.apply {
                        // The menu is hidden if this screen hides the side menu or the side menu
                        // is disabled overall.
                        setHide(isHideSideMenu || !deskCommonUtil.isSideMenuEnabled)
                        setImageData(null, deskCommonUtil.getDrawable(context,
                            R.drawable.zdp_ic_menu_hamburger))
                    }
                }
                "zpback" -> it.setImageData(null, deskCommonUtil.getDrawable(context,
                    R.drawable.zdp_ic_arrow_back))
                "zpscreentitle" -> it.setData(screenTitle)
                "zpLanguage" -> it.setData(ZDPCommonUtil.getInstance(context).getDisplayLanguage(localLanguage))
                "zpIndicatorView" -> toolBarProgressBar = it
                "zpLanguageDownArrow" -> it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.zdp_ic_arrow_down))
                "zpsearchicon" -> {
                    it.apply {
                        setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search))
                        // The search icon is hidden if search is unavailable here, the side menu
                        // is hidden, or global search is disabled.
                        setHide(!isSearchAvailale || isHideSideMenu || !deskCommonUtil.isGlobalSearchEnabled)
                    }
                }

                "zpLanguageHolder" -> it.setHide(!deskCommonUtil.isLangChooserEnabled(context))
            }
        }
        return items
    }

    /**
     * Every bundle carries reqKey. The language chooser adds the language pick-list data with the
     * current language, and search adds the module and both search category ids, which may be
     * null.
     */
    open fun getBundle(actionKey: String): Bundle{
        val bundle = Bundle()
        bundle.putString("reqKey", actionKey)
        if (actionKey == "onLangChoserClick"){
            bundle.putAll(zdpCommonUtil.getBundleForPickList(zdpCommonUtil.getMapForLangMenu(), deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_lang_title), localLanguage))
        } else if (actionKey == "zpsearch"){
            bundle.putString("currentModule", currentModuleId)
            bundle.putString("kbSearchCategoryId", currentKBSearchCategory)
            bundle.putString("communitySearchCategoryId", currentCommunitySearchCategory)
        }
        return bundle
    }

    // The subclasses' form of setting the title that the top bar's zpscreentitle shows.
    open fun setScreenTitle(title: String) {
        screenTitle = title
    }

    /**
     * Shows the toolbar progress, then resets paging to the first page and replaces the list
     * before asking the handler to refresh, so the refreshed load starts from an empty list.
     */
    open fun handleSilentRefresh(){
        showHideToolbarProgress(true)
        fromIdx = 1
        currentListData = ArrayList()
        uiHandler?.refresh()
    }

    /**
     * The whole top navigation segment is updated through this one view.
     */
    fun showHideToolbarProgress(isShow: Boolean) {
        toolBarProgressBar?.let {
            it.setHide(!isShow)
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }
    /**
     * With isFromResponse true, only a toast is shown and the list stays. With false or null, the
     * list is cleared and the common handler is given onFailure. Both paths hide the toolbar
     * progress and turn off load more first.
     */
    fun invokeOnFail(
        onFailure: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        e: ZDPortalException?,
        isFromResponse: Boolean? = false
    ) {
        showHideToolbarProgress(false)
        uiHandler?.enableLoadMore(false)
        if (isFromResponse == true) {
            uiHandler?.showToast(
                deskCommonUtil.getString(
                    context,
                    ZDPCommonUtil.getInstance(context).getErrorMessage(
                        e,
                        serverErrorHeaderRes,
                        networkErrorToastRes,
                        noDataErrorHeaderRes
                    )
                )
            )
        } else {
            uiHandler?.clearData()
            ZDPCommonUtil.getInstance(context).invokeOnFail(onFailure, e, isFromResponse)
        }
    }

    /**
     * Worked cases: with an empty list, any error clears the list and shows the error state. With
     * 20 items, fromIdx 21 and error code 101, a toast is shown and the list stays. With 20 items,
     * fromIdx 21 and any other code, only load more is turned off.
     */
    fun checkDataAndInvokeOnFail(onFailure: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, e: ZDPortalException?) {
        if (currentListData.isEmpty() || e == null || e.errorCode != 101) {
            if (currentListData.isEmpty() || fromIdx == 1) {
                currentListData.clear()
                invokeOnFail(onFailure, e, false)
            } else {
                uiHandler?.enableLoadMore(false)
            }
        } else {
            invokeOnFail(onFailure, e, true)
        }
    }

    /**
     * Makes the same decisions as checkDataAndInvokeOnFail; any error on the first page, or on an
     * empty list, replaces the list with the error state.
     */
    fun handleListError(onFailure: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, e: ZDPortalException?) {
        if (currentListData.isEmpty() || e == null || e.errorCode != 101) {
            if (currentListData.isEmpty() || fromIdx == 1) {
                currentListData.clear()
                invokeOnFail(onFailure, e, false)
            } else {
                uiHandler?.enableLoadMore(false)
            }
        } else {
            invokeOnFail(onFailure, e, true)
        }
    }

    /**
     * Called for the "zpRetry" action and does nothing unless overridden.
     */
    open fun retryAction() {}

    override fun bindListItem(
        zpContentPatternData: ZPlatformContentPatternData,
        items: java.util.ArrayList<ZPlatformViewData>
    ): java.util.ArrayList<ZPlatformViewData>? {
        return super.bindListItem(zpContentPatternData, items)
    }

    override fun bindNestedListItem(
        zpContentPatternData: ZPlatformContentPatternData,
        items: java.util.ArrayList<ZPlatformViewData>
    ): java.util.ArrayList<ZPlatformViewData>? {
        return super.bindNestedListItem(zpContentPatternData, items)
    }

    override fun bindSectionItem(
        data: ZPlatformContentPatternData,
        items: java.util.ArrayList<ZPlatformViewData>
    ): java.util.ArrayList<ZPlatformViewData>? {
        return super.bindSectionItem(data, items)
    }

    override fun bindSearch(items: java.util.ArrayList<ZPlatformViewData>): java.util.ArrayList<ZPlatformViewData>? {
        return super.bindSearch(items)
    }

    override fun bindItems(
        zpContentPatternData: ZPlatformContentPatternData,
        items: java.util.ArrayList<ZPlatformViewData>
    ): java.util.ArrayList<ZPlatformViewData>? {
        return super.bindItems(zpContentPatternData, items)
    }

    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // The bottom bar is bound entirely by the common powered-by helper.
        return ZDPCommonUtil.getInstance(context).bindPoweredBy(items)
    }

    override fun bindDataError(uiStateType: ZPlatformUIProtoConstants.ZPUIStateType, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        isErrorShowing = true
        // The no-data header is formatted with the current searchString, and the image follows the
        // dark-theme setting.
        return ZDPCommonUtil.getInstance(context).bindErrorData(uiStateType, items, serverErrorHeaderRes, serverErrorDescRes, deskCommonUtil.getString(
            context, noDataErrorHeaderRes, searchString), addBtnMsg, 0, noDataErrorDescRes, if (deskCommonUtil.isDarkTheme) noDataErrorImgDark else noDataErrorImg)
    }

    /**
     * Must run before other calls, because it stores the handlers the other methods use.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        // Both strings are resolved again here so they follow the language in effect now, not the
        // one at construction.
        serverErrorDescRes = deskCommonUtil.getString(context,R.string.DeskPortal_errormsg_server_error_desc)
        noDataErrorDescRes = deskCommonUtil.getString(context,R.string.DeskPortal_Nodatamsg_general)
        this.uiHandler = listUIHandler
        this.navHandler = navigationHandler
        savedInstanceBundle = listUIHandler?.getSavedInstanceState()
        // reqKey and screenTitle are read from the bundle only when there is no saved state; on
        // restore they keep their current values.
        if (savedInstanceBundle == null){
            reqKey = bundle?.getString("reqKey")?:reqKey
            screenTitle = bundle?.getString("screenTitle")?:screenTitle
        }
        // These two flags are read on every call, and a bundle without the key sets them to false.
        bundle?.let { isSearchEnabled = it.getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH) }
        bundle?.let { isHideSideMenu = it.getBoolean("isHideSideMenu") }
        localLanguage = deskCommonUtil.language
    }
}
