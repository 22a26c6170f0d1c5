/*
 * Turns text typed into the tag input cell into tag chips. Text changes and submits go to addTag,
 * which checks the text, reports problems through onError and, on success, adds a
 * CommunityTopicTag to the inherited tags list and inserts a chip row into the list UI.
 * buildTagList places the editable cell after all tags, and addTag empties that cell after each
 * add. The isErrorShowing flag records whether an error is showing, so clearError sends the hide
 * callback only once per error. A "clearCcChip" action removes a chip from both tags and the UI.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData

class TagInputBinder(
    c: Context,
    tags: ArrayList<CommunityTopicTag>?,
    var onError: ((errorMsg: String, show: Boolean) -> Unit)?
) : TopicTagsBinder(c, tags) {

    /**
     * Returns true when the text is accepted or there is nothing to do yet, and false after
     * reporting an error. With needCheckComma true, "java" is not yet committed and just returns
     * true, while "java," adds the tag "java". With needCheckComma false, "java" is added
     * directly.
     */
    fun addTag(tag: String?, needCheckComma: Boolean): Boolean {
        if (tag?.isEmpty() == true) {
            clearError()
            return true
        }

        val nameWithoutComma: String? = tag?.replace(",","")?.trim() // to get the tag name if comma is inserted right after tag name

        // Allows only letters, digits and spaces, plus one optional trailing comma, so "c++" is
        // rejected.
        if (!(tag?.matches(Regex("[a-zA-Z0-9 ]*,?"))!!)) {
            onError?.invoke(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Errormsg_tags_spl_characters), false)
        } else if (tags?.size == 5) {
            onError?.invoke(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Errormsg_tags_reach_maximum), false)
        } else if (tag.length > 50) {
            onError?.invoke(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Errormsg_tags_length_exceeds), false)
        } else if (tag.contains(",") || !needCheckComma) {
            tags?.let {
                // Duplicates are found by an exact, case-sensitive match against existing tag
                // names.
                if(it.any { it.name == (if(nameWithoutComma?.contains(",") == true) nameWithoutComma.replace(",","") else nameWithoutComma) }) {
                    onError?.invoke(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Errormsg_tags_duplicate), false)
                    isErrorShowing = true
                    return false
                }
            }

            // Names must be at least two characters, so "a," is reported as too short.
            if (nameWithoutComma!!.length > 1) {
                val tagObj = CommunityTopicTag()
                tagObj.name = nameWithoutComma
                // Resetting lastText first means a later text change to "" matches it and is
                // skipped by onTextChange.
                lastText = ""
                tags?.add(tagObj)
                editableCell?.let { cellData -> cellData.setData("")?.let { uiHandler?.updateData(editableCellData, it) } }
                // The new tag is inserted at its own index, just before the editable cell. For
                // example, with two existing tags the size becomes 3 and the chip goes in at index
                // 2.
                val insertIndex = (tags!!.size - 1).let { if (it > 0) it else 0 }
                uiHandler?.insertData(ZPlatformContentPatternData(tags?.size.toString(), tagObj), insertIndex)
                clearError()
                return true
            } else {
                onError?.invoke(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Errormsg_tags_length_short), false)
            }
        } else {
            clearError()
            return true
        }
        // Every error branch falls through to here, marking the error as shown.
        isErrorShowing = true
        return false
    }

    /**
     * Sends an empty message with true only when an error was flagged, then resets the flag.
     */
    fun clearError() {
        if (isErrorShowing) {
            isErrorShowing = false
            onError?.invoke("", true)
        }
    }

    /**
     * The last text passed to onTextChange, used to ignore repeated identical updates.
     */
    var lastText: String? = ""

    /**
     * Row for the input cell, appended after the tag rows by buildTagList.
     */
    val editableCellData = ZPlatformContentPatternData("editableCell", key = "editableCell")

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "clearCcChip" -> {
                // A null pattern ends the action without changing anything.
                val pattern = data as ZPlatformContentPatternData? ?: return
                tags?.remove(pattern.data as CommunityTopicTag?)
                uiHandler?.removeData(pattern)
            }
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pageToken: String?,
        isRefresh: Boolean
    ) {
        buildTagList(onListSuccess, editableCellData)
    }

    override fun onFocusChange(recordId: String?, fieldName: String?, hasFocus: Boolean) {
        super.onFocusChange(recordId, fieldName, hasFocus)
        if (recordId == "editableCell" && hasFocus) {
            // Reports focus on the input cell through a navigation result under the key
            // "tagsViewHasFocus".
            navHandler?.setResult("tagsViewHasFocus", Bundle().apply { putBoolean("tagsViewHasFocus", true) })
        }
    }

    override fun onTextChange(recordId: String, fieldName: String, text: String?) {
        if (text != lastText) {
            super.onTextChange(recordId, fieldName, text)
            lastText = text
            // While typing, only a comma commits a tag.
            addTag(text?.trim(), true)
        }
    }

    override fun onTextSubmit(recordId: String, fieldName: String, text: String?) {
        super.onTextSubmit(recordId, fieldName, text)
        // On submit, the trimmed text is committed even without a comma.
        addTag(text?.trim(), false)
    }
}
