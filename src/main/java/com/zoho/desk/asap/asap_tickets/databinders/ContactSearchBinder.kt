/*
 * Supplies the suggestion list under the editable cell of a CcContactListBinder. Each text change
 * stores the text as searchString and refreshes the list, which calls getZPlatformListData: it
 * posts a single searching row once, then searches contacts by the trimmed text and delivers the
 * results minus contacts already held by the owning binder. oldListData and currentListData keep
 * the previous and latest results for the diff util, and are cleared along with searchingShown
 * when no search string is given or the search fails. Clicking a suggestion or submitting the text
 * passes control back to the owning binder.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalContactsAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.ContactsListCallback
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ContactSearchBinder(context: Context, private val binder: CcContactListBinder) :
    ZDPortalListBinder(context) {
    /**
     * Keeps the searching row from being posted again until a reset or a failure clears the flag.
     */
    var searchingShown = false
    /**
     * Fixed unique id of the searching placeholder row.
     */
    val searchItemId = "1010"
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Items are returned unbound; only list rows get data, in bindListItem.
        return items
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val contact = data.data as? ASAPContact
        // Only the searching placeholder carries a String as data and contact rows carry an
        // ASAPContact, so one of these two is null on each row type.
        val searchingLabel = data.data as? String
        for (it in items) {
            when (it.key) {

                "ccChipHolderImageView" -> {
                    it.setImageData(
                        imageText = deskCommonUtil.getPlaceHolderText(contact?.name),
                        imageUrl = contact?.photoUrl
                    )
                }

                "ccChipNameLabel" -> {
                    // searchString is the text stored by onTextChange, passed to bindSearchResult
                    // together with the contact's name.
                    zdpCommonUtil.bindSearchResult(it, searchString, contact?.name)
                }

                "ccChipEmailLabel" -> {
                    zdpCommonUtil.bindSearchResult(it, searchString, contact?.email)
                }

                "searchingLabel" -> {
                    it.setData(text = searchingLabel)
                }
            }
        }
        return items
    }

    override fun getZPlatformListData(
        onListSuccess: (successList: ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (result: Any?) -> Unit,
        searchString: String?,
        requestReset: Boolean
    ) {
        searchString?.let {
            // The placeholder is posted to the main thread on its own and the search request below
            // starts without waiting for it.
            GlobalScope.launch(Dispatchers.Main) {
                if (!searchingShown) {
                    onListSuccess.invoke(
                        arrayListOf(
                            ZPlatformContentPatternData(
                                searchItemId,
                                deskCommonUtil.getString(context, R.string.DeskPortal_Label_searching),
                                "SearchingHolder"
                            )
                        )
                    )
                    searchingShown = true
                }
            }
            val searchParams = HashMap<String, String>()
            // Surrounding spaces are trimmed before the text is sent as the search parameter.
            searchParams["searchStr"] = it.trim()
            ZDPortalContactsAPI.searchByAccount(
                ContactsListCallback(getSuccessInterface(onListSuccess), { exception ->
                    getFailureInterface().invoke(exception)
                    // Local state is reset first, then the failure is reported to onFail through
                    // the base class.
                    invokeOnFail(onFail, exception)
                }),
                searchParams
            )
        } ?: run {
            // With no search string the result snapshots are emptied and the searching row may
            // show again on the next search.
            oldListData.clear()
            currentListData.clear()
            searchingShown = false
        }
    }
    private fun getSuccessInterface(onListSuccess: (successList: ArrayList<ZPlatformContentPatternData>) -> Unit): (contactsList: List<ASAPContact>) -> Unit {
        return { contactsList ->
            val list = arrayListOf<ZPlatformContentPatternData>()
            contactsList.forEach {
                // Example: if the binder holds a chip with id A and the results are A and B, only
                // B is offered.
                if (binder.contacts.none { contact-> contact.id == it.id }) {
                    list.add(ZPlatformContentPatternData(it.id, it, "contactHolder"))
                }
            }
            oldListData.clear()
            // The previous results become the old snapshot before the new ones are delivered;
            // currentListData is replaced only after onListSuccess returns.
            oldListData.addAll(currentListData)
            onListSuccess.invoke(list)
            currentListData.clear()
            currentListData.addAll(list)
        }
    }

    private fun getFailureInterface(): (exception: ZDPortalException) -> Unit {
        return {
            oldListData.clear()
            currentListData.clear()
            searchingShown = false
        }
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "onSuggestionClick") {
            (data as? ZPlatformContentPatternData)?.let {
                // The clicked row is added as a chip in the owning binder, which also sets its
                // validation flag to false.
                binder.addSelectedContact(it)
            }
        }
    }

    override fun onTextChange(recordId: String, fieldName: String, text: String?) {
        super.onTextChange(recordId, fieldName, text)
        // A new scope is created on every call and never cancelled here, so each text change
        // launches its own refresh on the main thread.
        val searchDeBounceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        searchString = text
        searchDeBounceScope.launch {
            // Reloads the suggestions for the new search text
            uiHandler?.refresh()
        }
        // Clearing the text sets the owner's validation flag back to false.
        if (searchString.isNullOrBlank()) {
            binder.onValidationChanged?.invoke(false)
        }
    }

    override fun onTextSubmit(recordId: String, fieldName: String, text: String?) {
        super.onTextSubmit(recordId, fieldName, text)
        text?.let {
            // Submitted text goes to the owner's email lookup, which adds the found contact or
            // sets the validation flag to true.
            binder.searchContactByEmail(it)
        }
    }

    override fun getDiffUtil(): ZPlatformDiffUtil {
        return object :
            ZPlatformDiffUtil {
            override fun isItemSame(oldListPosition: Int, newListPosition: Int): Boolean {
                // With no old snapshot no item counts as the same, so every row is treated as new.
                return if (oldListData.isEmpty()) false
                else {
                    val oldItem = oldListData[oldListPosition] as ZPlatformContentPatternData
                    val newItem = currentListData[newListPosition] as ZPlatformContentPatternData
                    oldItem.uniqueId == newItem.uniqueId
                }
            }
            /**
             * Content is never reported equal, so rows with matching ids are still rebound.
             */
            override fun isContentSame(oldListPosition: Int, newListPosition: Int) = false
        }
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (result: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Like the owner, reports success at once and then renders the list items.
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }
}
