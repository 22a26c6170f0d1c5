/*
 * Shows the CC contacts as a list of chips, optionally followed by an editable cell where a new
 * address is typed. The contacts list is the shared state: getZPlatformListData turns it into
 * rows, clearCcChip removes from it and addSelectedContact appends to it, each setting
 * contactsChanged and telling the list UI to remove or insert one row. The editable cell hands its
 * text to a ContactSearchBinder, which calls back into addSelectedContact for a picked suggestion
 * or into searchContactByEmail on submit. onValidationChanged gets true when a typed address is
 * not a valid email or no contact is found for it, and false when a contact is added.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalContactsAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.ContactDetailsCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * hasEditableCell decides whether a trailing editable row follows the chips, which shifts insert
 * positions by one.
 */
internal class CcContactListBinder(c: Context, existingList: ArrayList<ASAPContact>, val hasEditableCell: Boolean, var onValidationChanged: ((Boolean) -> Unit)?) : ZDPortalListBinder(c) {
    private var apiRepo: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(c)
    @JvmField
    var contacts: ArrayList<ASAPContact> = existingList
    /**
     * Captured in bindListItem so refreshEditableCell can redraw that row later; stays null until
     * the editable cell has been bound.
     */
    private var editableCellData: ZPlatformViewData? = null
    private val searchBinder = ContactSearchBinder(c, this)
    /**
     * Set by every add or removal and never reset here, so the owner can tell whether the list was
     * touched.
     */
    var contactsChanged: Boolean = false
    /**
     * Replaces the list with a fresh ArrayList, so later edits no longer reach the passed list,
     * then asks the UI to reload all rows.
     */
    fun setContacts(contactsList: ArrayList<ASAPContact>) {
        contacts = arrayListOf()
        contacts.addAll(contactsList)
        uiHandler?.refresh()
    }
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Rows whose data is not an ASAPContact, such as the editable cell, get null here, and the
        // chip keys then bind null values.
        val contact = data.data as? ASAPContact

        for (it in items) {
            when (it.key) {
                "ccChipHolderImageView" -> {
                    it.setImageData(
                        imageText = deskCommonUtil.getPlaceHolderText(contact?.name),
                        imageUrl = contact?.photoUrl
                    )
                }

                "ccChipLabel" -> {
                    it.setData(text = contact?.name)
                }

                "ccChipClearIcon" -> {
                    it.setImageData(
                        drawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_close
                        )
                    )
                }

                "editableCell" -> {
                    editableCellData = it
                    // The search binder becomes the data bridge of the editable cell, so typing
                    // there drives ContactSearchBinder.
                    it.setListDataBridge(searchBinder).setData(
                        hint = deskCommonUtil.getString(context, R.string.DeskPortal_Options_enterMail)
                    )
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
        val list = arrayListOf<ZPlatformContentPatternData>()
        contacts.forEach {
            // Each chip row uses the contact id as its unique id.
            list.add(ZPlatformContentPatternData(it.id, it))
        }
        // The editable cell is always added last, after every contact.
        if (hasEditableCell) {
            list.add(
                ZPlatformContentPatternData(
                    "editableCell",
                    listHolder = "editableCell"
                )
            )
        }
        onListSuccess(list)
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (result: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // onSuccess runs right after the base initialize, since the rows come from the in-memory
        // list and need no loading.
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "clearCcChip") {
            data as ZPlatformContentPatternData
            contactsChanged = true
            // Removes by equality on the row's data; the UI row is removed on its own so the whole
            // list is not reloaded.
            contacts.remove(data.data as? ASAPContact)
            uiHandler?.removeData(data)
        }
    }
    fun addSelectedContact(data: ZPlatformContentPatternData) {
        onValidationChanged?.invoke(false)
        contactsChanged = true
        contacts.add(data.data as ASAPContact)
        // Example with an editable cell: 3 chips, a fourth is added, size becomes 4, insert index
        // is 3, just before the editable cell.
        uiHandler?.insertData(data, contacts.size - if (hasEditableCell) 1 else 0)
    }
    fun refreshEditableCell() {
        // Does nothing until bindListItem has seen the editable cell.
        editableCellData?.let {
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.listItem,
                it
            )
        }
    }
    fun searchContactByEmail(email: String) {
        if (!deskCommonUtil.isValidEmail(email)) {
            onValidationChanged?.invoke(true)
        }
        // The lookup runs only for a valid address and while fewer than 20 contacts are held;
        // otherwise nothing is added.
        if (deskCommonUtil.isValidEmail(email) && contacts.size < 20) {
            ZDPortalContactsAPI.getContactByEmail(
                ContactDetailsCallback(getAddContactOrNotInterface(), createContactHandler(email)),
                email,
                null
            )
        }
    }
    private fun getAddContactOrNotInterface(): (ASAPContact) -> Unit {
        return { contact ->
            addSelectedContact(ZPlatformContentPatternData(contact.id, contact, "contactHolder"))
            refreshEditableCell()
        }
    }
    private fun createContactHandler(email: String): (ZDPortalException) -> Unit {
        return {
            // No portal contact was found for this address
            onValidationChanged?.invoke(true)
        }
    }

}
