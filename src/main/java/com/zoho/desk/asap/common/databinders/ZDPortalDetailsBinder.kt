/*
 * Serves as the shared base binder for detail screens: it answers the platform's bind calls for
 * the top bar, bottom bar, error state and action holders, and routes taps in doPerform to
 * navigation. initialize must run first, because it stores the UI and navigation handlers that
 * later updates and navigation go through. Bind calls keep references to some view items so that
 * later events can change them and push only those items back. Download-all is a round trip:
 * doPerform opens a document writer, onResultData starts the download, and one status field picks
 * which download view shows.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bumptech.glide.load.model.GlideUrl as ImgUrl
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
import com.zoho.desk.platform.binder.core.ZPlatformDetailDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList

abstract class ZDPortalDetailsBinder @JvmOverloads constructor(context: Context, currentModuleId: String? = null) : ZPlatformDetailDataBridge {
    var context: Context = context
    var currentModuleId: String? = currentModuleId

    /**
     * Set when bindTopNavigation meets the zpIndicatorView item; until then
     * showHideToolbarProgress has nothing to update.
     */
    var toolBarProgressBar : ZPlatformViewData? = null

    /**
     * Captured from the zpscreentitle item so that setScreenTitle can change the title after
     * binding.
     */
    var screenTitleViewData : ZPlatformViewData? = null

    /**
     * True while the last bindDataError call received dataError, networkError or noData; any other
     * state type sets it back to false.
     */
    var isErrorShowing: Boolean = false

    /**
     * The chat and ticket holders are bound hidden in bindSubmitTicketLiveChatHolder and are
     * revealed by onContentLoaded; otherItemsHolder is shown there only if something has assigned
     * it.
     */
    var liveChatHolder : ZPlatformViewData? = null
    var submitTicketHolder : ZPlatformViewData? = null
    var otherItemsHolder : ZPlatformViewData? = null
    var shareViewHolder  : ZPlatformViewData? = null
    /**
     * Set to true in resumeFromBackStack just before the fragment restarts for a new language.
     */
    var isLocaleChanged = false
    /**
     * Read from the initialize bundle; it hides the menu icon and also the search icon in the top
     * bar.
     */
    var isHideSideMenu = false

    val deskFileHandler = DeskFileHandler(this.context)
    val zdpCommonUtil = ZDPCommonUtil.getInstance(this.context)
    val attachmentUtil = ZDPAttachmentUtil.getInstance(context)
    val deskCommonUtil = DeskCommonUtil.getInstance()

    val prefUtil           = ZohoDeskPrefUtil.getInstance(context)
    /**
     * Inputs for bindDataError. The headers are resource ids, while the descriptions are strings
     * resolved up front, so initialize re-reads the descriptions to follow the current language.
     */
    var serverErrorHeaderRes  = R.string.DeskPortal_Errormsg_server_error_general
    var serverErrorDescRes    = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
    var serverErrorImg        = R.drawable.zdp_ic_server_error
    var serverErrorImgDark    = R.drawable.zdp_ic_server_error_night
    var noDataErrorRes        = R.string.DeskPortal_Nodatamsg_general
    /**
     * Starts as the same text as the no-data header; initialize reloads it from the same resource.
     */
    var noDataErrorDescRes    = deskCommonUtil.getString(context, noDataErrorRes)
    var noDataErrorImg        = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark    = R.drawable.zdp_ic_no_data_night

    /**
     * The setter gets its own JVM name so it does not clash with the setScreenTitle(String)
     * function below, which assigns this property and also refreshes the bound title view.
     */
    @set:JvmName("setScreenTitleValue")
    var screenTitle = ""
    var paginationTitle = ""
    var navHandler : ZPlatformOnNavigationHandler?= null
    var uiHandler : ZPlatformOnDetailUIHandler ?= null
    var gson: Gson = Gson()
    var addBtnMsg: Int = -1
    /**
     * Taken from the initialize bundle; onBackPressed returns it alongside the back-press bundle
     * when data is passed back.
     */
    var reqKey = ""

    /**
     * Handed to the search screen by getBundle; a null value is stored in the bundle as a null
     * string.
     */
    var currentKBSearchCategory : String ?= null
    var currentCommunitySearchCategory : String ?= null

    /**
     * The language captured at initialize or at the last restart. resumeFromBackStack compares
     * against it to detect a language switch, and the top bar's language label and the chooser use
     * it.
     */
    private var localLanguage: String = deskCommonUtil.getLanguage()
    /**
     * Sent back under the key "needRefresh" by getBundleForBackPress.
     */
    var needRefresh : Boolean = false
    /**
     * When true, onBackPressed returns Pair(false, Pair(reqKey, bundle)) instead of the platform's
     * default result.
     */
    var needToPassDataOnBackPress = false

    var currentContentData: ZPlatformContentPatternData?= null

    /**
     * Captured in bindSubmitTicketLiveChatHolder; updateAttachmentDownloadViews toggles only those
     * of these views that have been bound.
     */
    private var downloadAllLabelView : ZPlatformViewData? = null
    private var downloadAllProgressView : ZPlatformViewData? = null
    private var downloadAllTickIcon  : ZPlatformViewData? = null
    /**
     * Assigned only when a download-all starts, just before the document writer is opened.
     */
    private lateinit var zipFileName: String
    /**
     * Its size feeds the attachment holder binding, and the whole list is passed to downloadAll.
     */
    var attachmentData : ArrayList<ZDPortalAttachmentData>? = null
    /**
     * Told markAsDownloaded when a download-all succeeds.
     */
    var attachmentsBridge: ZDPortalAttachmentsBridge? = null

    /**
     * Drives the three download views: DOWNLOAD_NOT_STARTED shows the label, DOWNLOADING shows the
     * spinner and DOWNLOADED shows the tick. doPerform also ignores a download-all tap unless the
     * status is DOWNLOAD_NOT_STARTED.
     */
    private var downloadAllAttachmentStatus = AttachmentStatus.DOWNLOAD_NOT_STARTED

    /**
     * Called from onContentLoaded after the bottom-action flag is cleared and before the holders
     * are pushed to the UI.
     */
    open fun onWebContentLoaded() {
        // Subclasses override this to react once the web content has loaded
    }

    /**
     * Read only when bindBottomNavigation binds bottomActionsHolder. initialize sets it to true
     * and onContentLoaded sets it to false, so the change shows on the next bottom-bar bind.
     */
    var isHideBottomActions = true
    /**
     * Clearing this hides the search icon the next time the top bar is bound, whatever the global
     * search setting is.
     */
    var isSearchAvailable = true

    /**
     * A replaceable lambda, not a method. It reveals the holders that
     * bindSubmitTicketLiveChatHolder captured and sends just those items to updateHeaderItemUI, so
     * it has visible effect only after that bind has run; if no holder is bound, an empty list is
     * sent.
     */
    var onContentLoaded : () -> Unit = {
        isHideBottomActions = false
        onWebContentLoaded()
        val updatableList = arrayListOf<ZPlatformViewData>()
        liveChatHolder?.run {
            liveChatHolder?.isHide = false
            updatableList.add(this)
        }
        submitTicketHolder?.run {
            submitTicketHolder?.isHide = false
            updatableList.add(this)
        }

        otherItemsHolder?.run {
            isHide = false
            updatableList.add(this)
        }

        uiHandler?.updateHeaderItemUI(updatableList)
    }

    /**
     * Delegates to the shared util; isFailureToast defaults to false, and the exception may be
     * null.
     */
    fun invokeOnFail(
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        exitingException: ZDPortalException?,
        isFailureToast: Boolean? = false
    ) {
        ZDPCommonUtil.getInstance(context).invokeOnFail(onFail, exitingException, isFailureToast)
    }

    /**
     * Open so that subclasses can change how events are reported; eventSource and from default to
     * null.
     */
    open fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen?,
        eventSource: ZDPEvents.EventSource? = null,
        from: String? = null
    ) {
        deskCommonUtil.checkAndTriggerEvent(eventName, eventScreen, eventSource, from)
    }

    /**
     * Records the new status and shows exactly one of label, spinner and tick. For example,
     * DOWNLOADING hides the label and the tick and shows the spinner. Only views that are already
     * bound change, and they go to the container segment in a single update.
     */
    private fun updateAttachmentDownloadViews(updatedStatus: AttachmentStatus) {
        downloadAllAttachmentStatus = updatedStatus
        val update = arrayListOf<ZPlatformViewData>()
        downloadAllLabelView?.let {
            update.add(it)
            it.isHide = updatedStatus != AttachmentStatus.DOWNLOAD_NOT_STARTED
        }
        downloadAllProgressView?.let {
            it.isHide = updatedStatus != AttachmentStatus.DOWNLOADING
            update.add(it)
        }
        downloadAllTickIcon?.let {
            it.isHide = updatedStatus != AttachmentStatus.DOWNLOADED
            update.add(it)
        }
        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container,update)

    }

    override fun bindItems(data: ZPlatformContentPatternData,
                           detailViewItems: ArrayList<ZPlatformViewData>
                           ): ArrayList<ZPlatformViewData>? {
        return super.bindItems(data, detailViewItems)
    }

    /**
     * Starts from the shared powered-by binding and then adjusts the share holder, the share icon
     * and the bottom actions holder; a null result from the util is returned as is, with no
     * adjustments.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        return ZDPCommonUtil.getInstance(context).bindPoweredBy(items)?.apply {
            find { it.key == "zpShareHolder" }?.run {
                this.isHide = !DeskCommonUtil.getInstance().isShareEnabled()
            }
            find { it.key ==  "zpShareIcon"}?.run {
                this.setImageData(
                    drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_article_share)
                )
            }
            find { it.key == "bottomActionsHolder"}?.run {
                // Stays hidden until onContentLoaded clears the flag and this bind runs again.
                this.isHide = isHideBottomActions
            }
        }
    }

    override fun bindDataError(
        zpUIStateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        // Any other state type resets the flag to false.
        isErrorShowing =  zpUIStateType == ZPlatformUIProtoConstants.ZPUIStateType.dataError || zpUIStateType == ZPlatformUIProtoConstants.ZPUIStateType.networkError || zpUIStateType == ZPlatformUIProtoConstants.ZPUIStateType.noData
        // The server-error header goes as a resource id, while the no-data header is resolved to a
        // string now; both images pick their night variant when the dark theme is on.
        return ZDPCommonUtil.getInstance(context).bindErrorData(
            uiStateType = zpUIStateType,
            items = items,
            dataError = this.serverErrorHeaderRes,
            serverErrorDescRes = this.serverErrorDescRes,
            noDataErrorHeader = deskCommonUtil.getString(context, noDataErrorRes),
            ivRes = if (deskCommonUtil.isDarkTheme()) serverErrorImgDark else serverErrorImg,
            noDataErrorDesc = this.noDataErrorDescRes,
            ivNoData = if (deskCommonUtil.isDarkTheme()) noDataErrorImgDark else noDataErrorImg
        )
    }

    override fun bindNestedListItem(
        data: ZPlatformContentPatternData,
        parentItems: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        return super.bindNestedListItem(data, parentItems)
    }


    /**
     * Binds texts and icons by item key and keeps references to the holders and download views so
     * later events can toggle them. The chat and ticket holders always start hidden until
     * onContentLoaded. The download views start according to the current status, so a rebind
     * during or after a download shows the right view. Items with other keys are left unchanged.
     */
    fun bindSubmitTicketLiveChatHolder(items: ArrayList<ZPlatformViewData>) {
        // attachmentData may be null; the holder util then gets a null count.
        ZDPAttachmentUtil.getInstance(context).bindAttachmentHolder(items,attachmentData?.size)
        items.forEach { item ->
            when (item.key) {
                "zpChatWithAIBotIcon" -> {
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_details_chat))
                }
                "zpSubmitRequestIcon" -> {
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_details_submit_ticket))
                }
                "zpSubmitRequestTitle" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_option))
                }
                "zpSubmitRequestDescription" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_desc))
                }
                "zpTagsIcon" -> {
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_tags))
                }
                "zpTagsTitle" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Label_tags))
                }
                "zpTickIcon" -> {
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_select))
                    // The tick shows only after a download-all has finished.
                    item.isHide = downloadAllAttachmentStatus != AttachmentStatus.DOWNLOADED
                    downloadAllTickIcon = item
                }
                "zpShareLabel" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Options_share))
                }
                "zpShareIcon"->{
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_article_share))
                }
                "zpProgressView" -> {
                     item.isHide = downloadAllAttachmentStatus != AttachmentStatus.DOWNLOADING
                    downloadAllProgressView = item
                }
                "zpAttachmentDownloadLabel" -> {
                    // The label shows only when attachment downloads are enabled and no
                    // download-all has started; for example, status DOWNLOADING hides it even when
                    // downloads are enabled.
                    item.isHide = !DeskCommonUtil.getInstance().isAttachmentDownloadEnabled() || downloadAllAttachmentStatus != AttachmentStatus.DOWNLOAD_NOT_STARTED
                    downloadAllLabelView = item
                }
                "zpChatWithAIBotTitle" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_option))
                }
                "zpChatWithAIBotButton" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_chat_button))
                }
                "zpChatWithAIBotHolder" -> {
                    item.isHide = true
                    liveChatHolder = item
                }
                "zpChatWithAIBotDescription" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_desc))
                }
                "shareBarHolder" -> {
                    shareViewHolder = item
                }
                "zpSubmitRequestButton" -> {
                    item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_addticket_button))
                }
                "zpSubmitRequestHolder" -> {
                    item.isHide = true
                    submitTicketHolder = item
                }
            }
        }
    }

    override fun bindSearch(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        return super.bindSearch(items)
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            // The search icon hides if any of these holds: search was switched off here, the
            // bundle asked to hide the side menu, or global search is disabled.
            when (it.key) {
                "zpsearchicon" -> {
                    // Set visibility based on required global search
                    it.isHide = !isSearchAvailable || isHideSideMenu || !deskCommonUtil.isGlobalSearchEnabled()
                    it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_action_search))
                }
                "zpback" ->{
                    it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_arrow_back))
                }
                "zpMenu" ->{
                    // The menu hides when the bundle asked for it or when the side menu is
                    // disabled globally.
                    it.isHide = isHideSideMenu || !deskCommonUtil.isSideMenuEnabled()
                    it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_menu_hamburger))
                }
                "zpscreentitle" ->{
                    // The title shown is whatever screenTitle held at bind time, which is empty by
                    // default; the reference lets setScreenTitle update it later.
                    screenTitleViewData = it
                    it.setData(this.screenTitle)
                }
                "zpIndicatorView" -> {
                    toolBarProgressBar = it
                }

                "zpLanguage" ->{
                    // Shows the name of localLanguage, not a freshly read language.
                    it.setData(ZDPCommonUtil.getInstance(context).getDisplayLanguage(localLanguage))
                }

                "zpLanguageDownArrow" ->{
                    it.setImageData(drawable = DeskCommonUtil.getInstance().getDrawable(context,R.drawable.zdp_ic_arrow_down))
                }

                "zpLanguageHolder" ->{
                    it.isHide = !deskCommonUtil.isLangChooserEnabled(context)
                }
            }
        }
        return items
    }


    /**
     * Invoked from doPerform for the zpRetry action.
     */
    open fun retryAction() {
        // Subclasses override this to retry loading their content
    }

    /**
     * Routes action keys from the platform; unknown keys are ignored, and the submit and chat taps
     * do nothing at this level.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        when (actionKey) {
            "zpSubmitRequestButtonClicked",
            "zpChatWithAIBotButtonClicked" -> {
                // Nothing to do in the base class
            }

            "zpRetry" -> {
                retryAction()
            }

            "backPress" ->{
                navHandler?.onBackPressed()
            }

            "zpsearch" -> {
                // Reported as a knowledge-base search only when this screen's module is the KB
                // module, and as a home search otherwise; the screen argument is null.
                triggerAnEvent(if (currentModuleId == ZDPCommonConstants.KB_ID) ZDPEvents.EventName.KB_SEARCH_CLICK else ZDPEvents.EventName.HOME_SEARCH_CLICK, null)
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpAttachmentDownloadAll" -> {
                // Blocks a second download-all while one is running or after one has finished; the
                // failure callback in onResultData resets the status so the user can try again.
                if (downloadAllAttachmentStatus != AttachmentStatus.DOWNLOAD_NOT_STARTED) return
                // The event is sent before the null check, with a null type when there is no list.
                zdpCommonUtil.triggerAttachmentEvent(true,attachmentData?.get(0)?.type)
                if(attachmentData != null){
                    // A new zip name is made for each attempt, and the writer is opened under the
                    // request key zpAttachmentDownloadAll so that onResultData can match the
                    // reply.
                    zipFileName = deskFileHandler.generateZipFileName(context)
                    navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionKey).add().setNavigationKey("startDocumentWriter")
                        .setDocumentWriterData(zipFileName,deskCommonUtil.getAttachmentType(zipFileName)).build())
                }
            }
            "onLangChoserClick" ->{
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
        }
    }

    /**
     * Every path starts with reqKey set to the action key. For zpsearch, the module and category
     * filters are added; for onLangChoserClick, this bundle is dropped and the picklist bundle is
     * returned instead; any other key gets only reqKey.
     */
    open fun getBundle(actionKey: String): Bundle {
        val bundle = Bundle()
        bundle.putString("reqKey", actionKey)
        when(actionKey){
            "zpsearch"->{
                bundle.putString("currentModule", currentModuleId)
                bundle.putString("kbSearchCategoryId", currentKBSearchCategory)
                bundle.putString("communitySearchCategoryId",currentCommunitySearchCategory)
                return bundle
            }
            "onLangChoserClick"->{
                // Built by the util from the language map, the chooser title and localLanguage.
                return zdpCommonUtil.getBundleForPickList(
                    zdpCommonUtil.getMapForLangMenu(),
                    deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_lang_title),
                    localLanguage
                )
            }
        }
        return bundle
    }



    /**
     * LogoUrlCallback hands onCompletion the constructed URL and the original photoUrl.
     */
    override fun downloadImage(photoUrl: String, onCompletion: (Any?, Any?) -> Unit) {
        deskCommonUtil.buildLogoURL(context,photoUrl,LogoUrlCallback(onCompletion,photoUrl))
    }

    override fun getZPlatformSuggestionData(query: CharSequence)= super.getZPlatformSuggestionData(query)

    override fun getZPlatformViewPagerData(recordId: String?, fieldName: String?): ArrayList<ZPlatformPageContentPatternData> {
        return super.getZPlatformViewPagerData(recordId, fieldName)
    }


    /**
     * Must run before any bind or action that uses the handlers. It hides the bottom actions
     * again, reloads the error descriptions for the current locale, stores both handlers, reads
     * reqKey and isHideSideMenu from the bundle, captures the current language and subscribes for
     * onLangChanged results.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        zpUIHandler: ZPlatformOnDetailUIHandler?,
        zpNavHandler: ZPlatformOnNavigationHandler?
    ){
        isHideBottomActions = true
        serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
        noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Nodatamsg_general)
        uiHandler = zpUIHandler
        this.navHandler = zpNavHandler
        // A missing reqKey keeps the previous value, which is empty by default.
        bundle?.getString("reqKey")?.let { reqKey = it }
        // getBoolean returns false for an absent key, so such a bundle shows the menu; a null
        // bundle leaves the flag unchanged.
        bundle?.let { isHideSideMenu = it.getBoolean("isHideSideMenu") }
        localLanguage = deskCommonUtil.getLanguage()
        navHandler?.subscribeForResult("onLangChanged")
    }

    override fun isItemCacheNeeded(): Boolean {
        return super.isItemCacheNeeded()
    }

    /**
     * Takes this binder off the shared remove list that resumeFromBackStack checks, then returns
     * the pair built with reqKey when needToPassDataOnBackPress is set, or the platform default
     * otherwise.
     */
    override fun onBackPressed(): Pair<*, *>? {
        ZDPCommonUtil.getInstance(context).removeFromRemoveList(this)
        return if (needToPassDataOnBackPress) Pair(false, Pair(reqKey,getBundleForBackPress())) else super.onBackPressed()
    }

    /**
     * Open for subclasses to add more results; the base version carries only needRefresh.
     */
    open fun getBundleForBackPress():Bundle? {
        val bundle = Bundle()
        bundle.putBoolean("needRefresh",needRefresh)
        return bundle
    }

    override fun onCheckPermissionsResult(list: List<ZPlatformPermissionResult>) {
        super.onCheckPermissionsResult(list)
    }

    override fun onCheckedChange(recordId: String?, fieldName: String?, isChecked: Boolean) {
        super.onCheckedChange(recordId, fieldName, isChecked)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFocusChange(recordId: String?, fieldName: String?, hasFocus: Boolean) {
        super.onFocusChange(recordId, fieldName, hasFocus)
    }

    override fun onPageSelected(recordId: String?, fieldName: String?, position: Int) {
        super.onPageSelected(recordId, fieldName, position)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(list: List<ZPlatformPermissionResult>) {
        super.onRequestPermissionsResult(list)
    }

    /**
     * For zpAttachmentDownloadAll, it reads the Intent stored under ZPlatformResultIntent and that
     * Intent's data URI; if either is null, nothing changes. Otherwise the status moves to
     * DOWNLOADING and downloadAll runs. Its success callback marks the attachments downloaded and
     * shows the tick, and its failure callback restores DOWNLOAD_NOT_STARTED so the label returns.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        if(requestKey == "zpAttachmentDownloadAll"){
            (data?.get("ZPlatformResultIntent") as Intent?)?.run { this.data }?.run {
                updateAttachmentDownloadViews(AttachmentStatus.DOWNLOADING)
                attachmentData?.let { attachmentUtil.downloadAll(it,this,{  attachmentsBridge?.run { markAsDownloaded() }; updateAttachmentDownloadViews(AttachmentStatus.DOWNLOADED) }, {updateAttachmentDownloadViews(AttachmentStatus.DOWNLOAD_NOT_STARTED)})}
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(data: Bundle) {
        super.onSaveInstanceState(data)
    }

    override fun onTextChange(recordId: String?, fieldName: String?, text: String?) {
        super.onTextChange(recordId, fieldName, text)
    }

    override fun onTextSubmit(recordId: String?, fieldName: String?, text: String?) {
        super.onTextSubmit(recordId, fieldName, text)
    }

    override fun passData(): Bundle? {
        return super.passData()
    }

    /**
     * Runs each time this screen returns to the top. If this binder is on the shared remove list,
     * it closes itself. Otherwise, if the selected module differs from this screen's module, it
     * reports its own module under reqKeySideMenu. Separately, a language change marks the locale
     * as changed both globally and here, and restarts the fragment.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if(ZDPCommonUtil.getInstance(context).isAvailableInRemoveList(this)){
            navHandler?.onBackPressed()
        }
        else if(currentModuleId != null && zdpCommonUtil.getCurrentSelectedModule() != currentModuleId) {
            navHandler?.setResult("reqKeySideMenu", Bundle().apply {
                putString("currentModuleId", currentModuleId)
            })
        }
        if(deskCommonUtil.isLanguageChanged(localLanguage)){
            DeskCommonUtil.getInstance().setLocaleChanged(true)
            isLocaleChanged = true
            // Updated before the restart so that a later resume does not detect the same change
            // again.
            localLanguage = deskCommonUtil.getLanguage()
            navHandler?.restartFragment()
        }
    }

    /**
     * Does nothing until the top bar has been bound and zpIndicatorView captured; after that, only
     * that one item is pushed to the UI.
     */
    fun showHideToolbarProgress(show: Boolean) {
        val progressBar = toolBarProgressBar
        if (progressBar != null) {
            progressBar.isHide = !show
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                progressBar
            )
        }
    }

    // The subclasses' form of setting the title; a title view already bound (zpscreentitle) shows it at once.
    open fun setScreenTitle(title: String) {
        screenTitle = title
        // If the top bar is not bound yet, the title is only stored, and bindTopNavigation applies
        // it when it runs.
        screenTitleViewData?.let {
            it.setData(title)
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }
}
