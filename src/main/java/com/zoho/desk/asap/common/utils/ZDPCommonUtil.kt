/*
 * Provides one shared helper that portal screens use to build the side menu and language menu,
 * turn portal exceptions into UI error states, and bind error, powered-by, search-highlight and
 * participant data onto view items. getInstance creates the single instance lazily from the first
 * context passed in. That instance reads feature flags from the preference util and
 * DeskCommonUtil. It also tracks the current module: saveTheCurrentScreen files each non-tab
 * screen's data bridge under that screen's module, and re-entering a module moves the bridges
 * stored under it to a removal list, which callers check with isAvailableInRemoveList and clear
 * with removeFromRemoveList. Error handling flows through getErrorState, whose result drives
 * getErrorMessage, invokeOnFail and bindErrorData.
 */
package com.zoho.desk.asap.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPLocale
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.Locale

/**
 * The context given to the constructor is kept for the instance's whole life and is used by every
 * method that has no context parameter of its own.
 */
class ZDPCommonUtil private constructor(private var context: Context) {

    companion object {
        private var instance: ZDPCommonUtil? = null
        /**
         * Returns the cached instance once one exists, so the context passed on later calls is
         * ignored.
         */
        fun getInstance(c: Context): ZDPCommonUtil {
            if (instance == null) {
                instance = ZDPCommonUtil(c)
            }
            return instance!!
        }
    }

    private var prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)
    private var deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()

    /**
     * Starts as "kb", so saving a KB screen first does not count as a module change and queues
     * nothing for removal.
     */
    private var currentModule = "kb"
    /**
     * Gets one entry per saveTheCurrentScreen call, tab screens and repeated ids included.
     */
    private var listOfScreensPresented = ArrayList<String>()
    /**
     * Maps a module name ("kb", "community", "tickets", "submitTicket") to the bridges registered
     * while that module was current.
     */
    private var moduleAndBinderMap = HashMap<String, ArrayList<ZPlatformBaseDataBridge?>>()
    /**
     * Holds bridges taken out of a module's list when that module is re-entered; each stays here
     * until removeFromRemoveList is called for it.
     */
    private var listOfBindersNeedToRemove = ArrayList<ZPlatformBaseDataBridge?>()

    private var currentSelectedModule: String? = null

    /**
     * Drops null arguments and keeps the order of the rest, so (a, null, b) gives [a, b].
     */
    fun updateViews(vararg views: ZPlatformViewData?): ArrayList<ZPlatformViewData> {
        val viewNeedToUpdateList = ArrayList<ZPlatformViewData>()
        views.forEach {
            if (it != null)
                viewNeedToUpdateList.add(it)
        }
        return viewNeedToUpdateList
    }

    /**
     * Falls back to the dashboard title string when the package lookup throws
     * NameNotFoundException and applicationInfo stays null.
     */
    fun getAppLabel(context: Context): String {
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = context.packageManager.getApplicationInfo(
                context.applicationInfo.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return if (applicationInfo != null) context.packageManager.getApplicationLabel(applicationInfo)
            .toString() else deskCommonUtil.getString(
            context,
            R.string.DeskPortal_Dashboard_title_menu
        )

    }

    /**
     * The pick-list map is stored as a Serializable under "pickListData" and may be null; the
     * screen that reads the bundle must use the same three keys.
     */
    fun getBundleForPickList(
        pickListValue: LinkedHashMap<String, String>?,
        screenTitle: String,
        selectedId: String?
    ): Bundle {
        return Bundle().apply {
            putSerializable("pickListData", pickListValue)
            putString("screenTitle", screenTitle)
            putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, selectedId)
        }
    }

    /**
     * Tab screens are recorded but never mapped to a module, so they neither change currentModule
     * nor queue bridges for removal.
     */
    fun saveTheCurrentScreen(
        screenId: String,
        dataBridge: ZPlatformBaseDataBridge?,
        isTabScreen: Boolean
    ) {
        listOfScreensPresented.add(screenId)
        if (!isTabScreen)
            checkAndMapScreenId(screenId, dataBridge)
    }

    private fun checkAndMapScreenId(screenId: String, dataBridge: ZPlatformBaseDataBridge?) {
        // Any screen id not listed here counts as "kb"; for example "ticketLayoutScreen" maps to
        // "submitTicket", while an unknown id maps to "kb".
        val checkForModuleName = when (screenId) {
            "kbArticleListScreen", "kbCategoryListScreen", "kbSubCategoryListScreen",
                "kbArticleDetailScreen", "kbArticleFeedbackScreen", "kbArticleCommentListScreen" -> "kb"
            "communityDetailScreen", "communityTopicCommentListScreen",
                "communityTopicDetailScreen", "communityCategoryListScreen",
                "communityCategoryListParentScreen", "communitySubCategoryCollapseListScreen",
                "communityTopicCollapseListScreen", "communityTopicChildListScreen",
                "communityTagsTopicListScreen" -> "community"
            "ticketListScreen", "ticketDashboardScreen",
                "ticketDetailScreen", "ticketConversationListScreen",
                "ticketPropertyListScreen", "ticketPropertyEditorScreen",
                "ticketFilterScreen" -> "tickets"
            "ticketDepartmentScreen", "ticketLayoutScreen" -> "submitTicket"
            else -> "kb"
        }

        // Only a module change queues binders: those already stored under the module being entered
        // go to the removal list. That module's list is then emptied, and the new bridge is
        // appended below.
        if (currentModule != checkForModuleName) {
            // Example: bridge A is saved on a KB screen, then a ticket screen is opened, then a KB
            // screen again with bridge B. On that last call, A moves to the removal list, the "kb"
            // list is cleared, and it ends up holding only B.
            currentModule = checkForModuleName
            if (moduleAndBinderMap[currentModule] != null) {
                listOfBindersNeedToRemove.addAll(moduleAndBinderMap[currentModule]!!)
                moduleAndBinderMap[currentModule]!!.clear()
            }
        }
        // The map lookup may return null the first time a module is seen; in that case a new list
        // is created and the bridge becomes its first element.
        with(moduleAndBinderMap[currentModule]) {
            if (this != null) {
                add(dataBridge)
            } else {
                try {
                    moduleAndBinderMap[currentModule] = ArrayList()
                    moduleAndBinderMap[currentModule]?.add(dataBridge)
                } catch (e: Throwable) {
                    // Failing to register the binder is ignored
                }
            }

        }
    }

    fun removeFromRemoveList(dataBridge: ZPlatformBaseDataBridge?) {
        listOfBindersNeedToRemove.remove(dataBridge)
    }

    fun isAvailableInRemoveList(dataBridge: ZPlatformBaseDataBridge?): Boolean {
        return listOfBindersNeedToRemove.contains(dataBridge)
    }

    /**
     * Picks one of three resource ids from the state getErrorState returns. Error code 101 gives
     * networkErrorMsgId, 104 gives noDataErrorMsgId, and a null exception or any other code gives
     * defaultMsgId.
     */
    fun getErrorMessage(
        exception: ZDPortalException?,
        defaultMsgId: Int,
        networkErrorMsgId: Int,
        noDataErrorMsgId: Int
    ): Int {
        val msgId: Int
        when (getErrorState(exception)) {
            ZPlatformUIProtoConstants.ZPUIStateType.networkError -> {
                msgId = networkErrorMsgId
            }
            ZPlatformUIProtoConstants.ZPUIStateType.noData -> {
                msgId = noDataErrorMsgId
            }
            else -> {
                msgId = defaultMsgId
            }
        }
        return msgId
    }

    /**
     * The LinkedHashMap keeps insertion order, so the menu always lists knowledge base, community,
     * submit ticket, add topic, my tickets, live chat and then GC, each shown only when its checks
     * pass. Every value pairs a drawable id with a localized label.
     */
    fun getMapForSideMenu(): LinkedHashMap<String, Pair<Int, String>> {
        val list = LinkedHashMap<String, Pair<Int, String>>()
        if (isKBAvailable()) {
            list[ZDPCommonConstants.KB_ID] = Pair(
                R.drawable.zdp_ic_home_menu_kb,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_helpcenter_title
                )
            )
        }
        if (isCommunityAvailable()) {
            list[ZDPCommonConstants.COMMUNITY_ID] = Pair(
                R.drawable.zdp_ic_home_menu_community,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_community_title
                )
            )
        }
        if (isAddTicketAvailable()) {
            list[ZDPCommonConstants.SUBMIT_TICKET_ID] = Pair(
                R.drawable.zdp_ic_home_menu_add_ticket,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_addticket_title
                )
            )
        }
        // Adding a topic additionally needs a signed-in user and the add-topic flag, so guests of
        // a public help center see community but not this entry.
        if (isCommunityAvailable() && prefUtil.isUserSignedIn && deskCommonUtil.isAddTopicEnabled) {
            list[ZDPCommonConstants.ADD_TOPIC_ID] = Pair(
                R.drawable.zdp_ic_home_menu_add_topic,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Community_addTopic_title
                )
            )
        }
        if (isMyTicketsAvailable()) {
            list[ZDPCommonConstants.TICKETS_ID] =
                Pair(
                    R.drawable.zdp_ic_home_menu_tickets,
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Dashboard_myticket_title
                    )
                )
        }
        // Live chat needs the chat to be initiated in preferences, a chat interface that accepts
        // the current business hours, and the live-chat flag.
        if (prefUtil.isLiveChatInitiated && isChatAllowedByBusinessHours(context) && deskCommonUtil.isLiveChatEnabled) {
            list[ZDPCommonConstants.LIVE_CHAT_ID] = Pair(
                R.drawable.zdp_ic_home_menu_chat,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_livechat_homeTitle
                )
            )
        }
        if ((prefUtil.isZiaGuideEnabled || prefUtil.isZiaBotEnabled) && deskCommonUtil.isChatBotEnabled) {
            list[ZDPCommonConstants.GC_ID] = Pair(
                R.drawable.zdp_ic_home_menu_gc,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_gc_homeTitle
                )
            )
        }
        return list
    }

    /**
     * Reports the state from getErrorState to the callback; isLoadMore does not change which state
     * is passed.
     */
    fun invokeOnFail(
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        exception: ZDPortalException?,
        isLoadMore: Boolean?
    ) {
        onFail.invoke(getErrorState(exception))
    }

    /**
     * Returns an empty string when no portal locale has this code.
     */
    fun getLanguageFromLocale(locale: String): String {
        return prefUtil.getLocales().find { it.locale == locale }?.name.orEmpty()
    }

    // Error code 104 means no data, 101 means no network connection
    fun getErrorState(exception: ZDPortalException?): ZPlatformUIProtoConstants.ZPUIStateType =
        if (exception != null && exception.errorCode == 104) {
            ZPlatformUIProtoConstants.ZPUIStateType.noData
        } else if (exception != null && exception.errorCode == 101) {
            ZPlatformUIProtoConstants.ZPUIStateType.networkError
        } else ZPlatformUIProtoConstants.ZPUIStateType.dataError

    // Each module is available only when its library is on the classpath
    fun isKBAvailable() = try {
        // The feature flags are read only after the class loads; a missing class throws, and the
        // catch turns that into false.
        this.javaClass.classLoader.loadClass("com.zoho.desk.asap.kb.ZDPortalKB")
        (prefUtil.isHelpCenterPublic || prefUtil.isUserSignedIn) && prefUtil.isKBVisisble && (deskCommonUtil.isKBEnabled)
    } catch (e: Exception) {
        false
    }

    fun isCommunityAvailable() = try {
        this.javaClass.classLoader.loadClass("com.zoho.desk.asap.asap_community.ZDPortalCommunity")
        (prefUtil.isHelpCenterPublic || prefUtil.isUserSignedIn) && prefUtil.isForumVisible && deskCommonUtil.isCommunityEnabled
    } catch (e: Exception) {
        false
    }

    fun isAddTicketAvailable() = try {
        // Unlike my tickets, submit ticket can also be offered to guests when the guest preference
        // allows it.
        this.javaClass.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket")
        (prefUtil.showSubmitTicketForGuest() || prefUtil.isUserSignedIn) && deskCommonUtil.isSubmitTicketEnabled
    } catch (e: Exception) {
        false
    }

    fun isMyTicketsAvailable() = try {
        this.javaClass.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalTickets")
        // My tickets requires a signed-in user, whatever the help center's public setting.
        prefUtil.isUserSignedIn && deskCommonUtil.isTicketsEnabled
    } catch (e: Exception) {
        false
    }

    /**
     * The == true comparison turns a missing chat interface, or a null answer from it, into false.
     */
    fun isChatAllowedByBusinessHours(context: Context?) =
        deskCommonUtil.chatInterface?.isChatAllowedInBusinessHours(context) == true

    fun isChatAvailable() = deskCommonUtil.chatInterface != null

    /**
     * Starts from the caller's heading, description, image and retry label, and the state may
     * override them. For noData, the heading becomes noDataErrorHeader and the image ivNoData,
     * while the description stays noDataErrorDesc. With its default of "", the content text is
     * then hidden.
     */
    fun bindErrorData(
        uiStateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>,
        dataError: Int, serverErrorDescRes: String, noDataErrorHeader: String,
        retryLabel: Int = -1,
        ivRes: Int = if (deskCommonUtil.isDarkTheme) R.drawable.zdp_ic_server_error_night else R.drawable.zdp_ic_server_error,
        noDataErrorDesc: String = "",
        ivNoData: Int
    ): ArrayList<ZPlatformViewData> {
        var heading = deskCommonUtil.getString(context, dataError)
        // Despite the name, id holds the description text shown in the content view, not an
        // identifier.
        var id: String = noDataErrorDesc
        var ivResImage: Int = ivRes
        var errorLabel: Int = retryLabel
        when (uiStateType) {
            // A network error overrides all four values, so the caller's strings and image are not
            // used for this state.
            ZPlatformUIProtoConstants.ZPUIStateType.networkError -> {
                errorLabel = R.string.DeskPortal_Error_message_reload
                id = deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_errormsg_no_network_connection_desc
                )
                heading = deskCommonUtil.getString(context, R.string.DeskPortal_Error_message_noInternet)
                ivResImage =
                    if (deskCommonUtil.isDarkTheme) R.drawable.zdp_ic_network_error_night else R.drawable.zdp_ic_network_error
            }

            ZPlatformUIProtoConstants.ZPUIStateType.noData -> {
                heading = noDataErrorHeader
                ivResImage = ivNoData
            }

            else -> {
                // For dataError and any other state, the description becomes serverErrorDescRes;
                // the heading stays the dataError string and the image stays ivRes.
                id = serverErrorDescRes
            }
        }
        items.forEach {
            when (it.key) {
                "zpNetworkErrorContent", "zpnodatacontent", "zpDataErrorContent" -> {
                    // Content views are hidden first and shown only when a non-empty description
                    // exists, so items reused across states do not keep stale text.
                    it.setHide(true)
                    if (id != "") {
                        it.setData(id)
                        it.setHide(false)
                    }
                }
                "zpnodataimage", "zpNetworkErrorImage", "zpDataErrorImage" -> {
                    it.setImageData(null, deskCommonUtil.getDrawable(context, ivResImage))
                }
                "zpRetryButton" -> {
                    // The retry button stays hidden when the label is -1, which the default
                    // retryLabel gives for noData and dataError; a network error always shows the
                    // reload label.
                    it.setHide(true)
                    if (errorLabel != -1) {
                        it.setData(deskCommonUtil.getString(context, errorLabel))
                        it.setHide(false)
                    }
                }
                "zpnodata", "zpNetworkErrorLabel", "zpDataErrorLabel" -> {
                    it.setData(heading)
                }
            }
        }
        return items
    }

    fun getMapForLangMenu(): LinkedHashMap<String, String> {
        val list = LinkedHashMap<String, String>()
        // Keys are locale codes and values are display names; if a code repeats, the later name
        // replaces the earlier one but keeps the first position.
        prefUtil.getLocales()?.forEach {
            list[it.locale] = it.name
        }
        return list
    }

    /**
     * Prefers the portal's own name for the locale. Otherwise it uses Java's name for the language
     * in that language, for example "fr" gives "français". If an exception is thrown, the raw
     * input is returned.
     */
    fun getDisplayLanguage(language: String): String {
        return try {
            (prefUtil.getLocales()
                .find { it.locale == language }?.name ?: Locale(language).getDisplayLanguage(
                Locale(language)
            ))
        } catch (e: Exception) {
            language

        }
    }

    /**
     * Returns the no-network toast text only for error code 101, and null otherwise.
     */
    fun checkForNetworkErrorMessage(exception: ZDPortalException?): String? =
        if (exception != null && exception.errorCode == 101) {
            deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_network_connection_toast)
        } else null

    /**
     * The network toast wins over the caller's message. A defaultErrorMsgId of -1 means no
     * fallback message, so the result is null.
     */
    fun checkAndGetErrorMsg(exception: ZDPortalException?, defaultErrorMsgId: Int): String? =
        if (exception != null && exception.errorCode == 101) {
            deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_network_connection_toast)
        } else if (defaultErrorMsgId != -1) deskCommonUtil.getString(
            context,
            defaultErrorMsgId
        ) else null

    /**
     * Colors the first case-insensitive match of searchText with the theme accent. For example,
     * with result "Reset Password" and search "pass", the span covers positions 6 to 10.
     */
    fun bindSearchResult(item: ZPlatformViewData, searchText: String?, result: CharSequence?) {
        if (!searchText.isNullOrBlank() && result != null) {
            val spannableString = SpannableString(result)
            val startPos = result.indexOf(searchText!! as String, 0, true)
            if (startPos != -1) spannableString.setSpan(
                ForegroundColorSpan(DeskCommonUtil.getInstance().currentThemeBuilder.getColorAccent()),
                startPos,
                startPos + searchText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // If setData on the highlighted text returns null, or there is no search text or no
            // result, the plain result is set instead.
            if (item.setData(spannableString) != null) {
                return
            }
        }
        item.setData(result)
    }

    /**
     * Does nothing when no chat interface is present.
     */
    fun checkAndStartChat(activity: Activity) {
        deskCommonUtil.chatInterface?.startChat(activity)
    }


    fun bindPoweredBy(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpPoweredByHolder" -> {
                    // Only the holder's visibility depends on the footer flag; the icon and labels
                    // inside it are filled in either way.
                    it.setHide(!deskCommonUtil.isPoweredByFooterEnabled)
                }
                "zpPoweredByIcon" -> {
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_powered_by_desk))
                }
                "zpPoweredBy" -> {
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_powered_by))
                }
                "zpASAP" -> {
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_asap))
                }
            }
        }
        return items
    }

    /**
     * This is separate from currentModule: it changes only through setCurrentSelectedModule, never
     * through screen tracking.
     */
    fun getCurrentSelectedModule() = currentSelectedModule

    fun setCurrentSelectedModule(selectedModule: String?) {
        currentSelectedModule = selectedModule
    }

    /**
     * A null participant passes null name and photo URL through to the views.
     */
    fun bindParticipantsListItem(
        participants: ASAPUser?,
        items: ArrayList<ZPlatformViewData>
    ) {
        items.forEach {
            when (it.key) {
                "zpUserImage" -> {
                    it.setImageData(
                        deskCommonUtil.getPlaceHolderText(participants?.name),
                        photoURL = participants?.photoURL
                    )
                }
                "participantName" -> {
                    it.setData(participants?.name)
                }
                "zpTopIconWithBorder" -> {
                    // The bordered top icon is always hidden for participant rows.
                    it.setHide(true)
                }
            }
        }
    }

    fun triggerAttachmentEvent(isImageAttachment: Boolean, viewType: Int?, isPreview: Boolean = false) {
        // Image attachments and viewType 1 report a download event and everything else a preview
        // event, while isPreview picks the screen the event is reported from.
        val checkEvent = if (isImageAttachment || viewType == 1) ZDPEvents.EventName.KB_ATTACHMENT_DOWNLOAD else ZDPEvents.EventName.KB_ATTACHMENT_PREVIEW
        deskCommonUtil.checkAndTriggerEvent(
            checkEvent,
            if (isPreview) ZDPEvents.EventScreen.ATTACHMENT_PREVIEW else ZDPEvents.EventScreen.ARTICLE_DETAIL,
            null, null
        )

    }
}
