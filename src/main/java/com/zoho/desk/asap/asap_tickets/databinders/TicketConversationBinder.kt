/*
 * Takes ticketId, channel, the CC flag and the contacts from the bundle. It then loads the
 * conversation one page at a time through getTicketConversation, with page counting up after each
 * success. currentListData keeps every row loaded so far and is replayed on plain reloads. Results
 * from the reply screen ("ticketResolution") or a comment edit reset page and the held rows, then
 * refresh. Contacts arriving under "contactsDataToConversation" replace ccContacts, which goes
 * with isCCEnabled and the channel to the reply screen for commentEdit.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.google.gson.reflect.TypeToken
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * The conversation page of a ticket's detail (ticketConversationListScreen, the "threadList" page): the ticket's
 * threads and comments, 20 a page, newest first. The newest thread goes to the detail as "firstThread" (its reply
 * option); a reply or comment added or edited from the detail ("ticketResolution") reloads the list.
 */
class TicketConversationBinder(context: Context) : ZDPortalListBinder(context, ZDPCommonConstants.TICKETS_ID) {

    private val apiRepository: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(context)
    private var ticketId: String? = null
    private var ticketChannel: String? = null
    private var isCCEnabled = false
    private var ccContacts: List<ASAPContact>? = null
    /**
     * The next page to request, starting at 1. It goes up after each successful page and goes back
     * to 1 in onResultData.
     */
    private var page = 1
    /**
     * Set from the last page's isMore flag; it gates load-more requests.
     */
    private var isLoadMoreAvailable = false

    override fun getLoadMoreOffset(): Int = 20

    override fun initialize(
        inputBundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(inputBundle, onSuccess, onFail, listUIHandler, navigationHandler)
        inputBundle?.let {
            ticketId = it.getString("ticketId")
            ticketChannel = it.getString("ticketChannel")
            isCCEnabled = it.getBoolean("isCCEnabled")
            readContacts(it.getString("contactsData"))
        }
        onSuccess()
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        // Both keys are subscribed here once, and onResultData subscribes again after each one
        // fires.
        navHandler?.subscribeForResult("ticketResolution")
        navHandler?.subscribeForResult("contactsDataToConversation")
    }

    private fun readContacts(contactsData: String?) {
        contactsData?.let {
            // A null string keeps the previous contacts; a non-null one replaces them entirely.
            ccContacts = gson.fromJson<ArrayList<ASAPContact>>(it, object : TypeToken<ArrayList<ASAPContact>>() {}.type)
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        searchStr: String?,
        isLoadMore: Boolean
    ) {
        // A plain reload with rows already held replays them without a request. A forced reload
        // must clear currentListData first, as onResultData does.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess(currentListData)
            return
        }
        // A load-more after the last page returns without calling either callback.
        if (isLoadMore && !isLoadMoreAvailable) {
            return
        }
        // Without a ticketId nothing is requested and no callback runs.
        val id = ticketId ?: return
        apiRepository.getTicketConversation(id, page, { items, isMore, _ ->
            renderConversation(onListSuccess, items, isMore)
        }, { exception: ZDPortalException ->
            checkDataAndInvokeOnFail(onFail, exception)
        })
    }

    private fun renderConversation(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        items: ArrayList<ConversationItem>,
        isMore: Boolean
    ) {
        isLoadMoreAvailable = isMore
        if (page == 1) {
            currentListData.clear()
            // The newest thread decides the detail's reply option (a draft is edited, not replied to).
            items.firstOrNull { it is TicketThreadEntity }?.let { thread ->
                navHandler?.setParentResult("firstThread", Bundle().apply {
                    putString("firstThread", gson.toJson(thread))
                })
            }
        }
        // Incremented before the rows are built, so after page 1 succeeds the next load-more asks
        // for page 2.
        page++
        val dataList = arrayListOf<ZPlatformContentPatternData>()
        items.forEach {
            // An item without an id gets an empty uniqueId. The pattern key picks the thread or
            // comment layout.
            dataList.add(ZPlatformContentPatternData(it.id ?: "", it, if (it is TicketThreadEntity) "thread" else "comment"))
        }
        // The held rows grow by this page, but onSuccess gets only this page's rows.
        currentListData.addAll(dataList)
        onSuccess(dataList)
        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // A row whose data isn't a ConversationItem is returned unchanged.
        val conversation = data.data as? ConversationItem ?: return items
        val thread = conversation as? TicketThreadEntity
        val comment = conversation as? TicketCommentEntity
        items.forEach { viewData ->
            when (viewData.key) {
                "zpAuthorName" -> viewData.setData(thread?.author?.name ?: comment?.commenter?.name)
                "zpConversationTime" -> {
                    val displayTime = deskCommonUtil.getDisplayTime(context, thread?.createdTime ?: comment?.commentedTime)
                    viewData.setData(deskCommonUtil.calculateTimeElapsed(context, displayTime))
                }
                "zpConversationContent" -> viewData.setData(thread?.summary ?: conversation.content)
                "zpDraftLabel" -> viewData.isHide = thread?.isDraft != true
                "zpCommentEdit" -> viewData.isHide = comment == null
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "commentEdit") {
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().add().setRequestKey(actionKey)
                    .passData(getBundle(actionKey)).build()
            )
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        if (actionKey == "commentEdit") {
            // The selected row's comment is passed as the item to edit, with no thread. A missing
            // ticketId is sent as an empty string.
            return TicketBinderUtil.getInstance(context).passDataToTicketReply(
                actionKey, ticketId ?: "", null, selectedItem?.data as? TicketCommentEntity,
                isCCEnabled, ccContacts, ticketChannel
            )
        }
        return super.getBundle(actionKey)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            "contactsDataToConversation" -> {
                readContacts(data?.getString("contactsData"))
                navHandler?.subscribeForResult(requestKey)
            }
            "ticketResolution", "commentEdit" -> {
                // The engine's result listeners are one-shot: the next reply or comment is listened for again.
                if (requestKey == "ticketResolution") navHandler?.subscribeForResult(requestKey)
                // Only a result carrying addEditRes reloads. Resetting page to 1 and clearing the
                // held rows makes getZPlatformListData fetch again instead of replaying.
                if (data?.getString("addEditRes") != null) {
                    page = 1
                    currentListData.clear()
                    uiHandler?.refresh()
                }
            }
        }
    }
}
