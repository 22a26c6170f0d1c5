/*
 * Manages an editable list of CC address chips for one form field: replaceTags swaps in a new tag
 * list and refreshes the UI, each bound chip gets a close icon, and the clearCcChip action removes
 * a chip from the UI and the backing tags before reporting the list through onTagsChanged, keyed
 * by fieldId.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.text.TextUtils
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.common.databinders.ZDPChipListBaseBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import java.util.ArrayList

internal class CcChipListBinder(
    c: Context,
    val fieldId: String,
    ccTags: ArrayList<String>?,
    val onTagsChanged: ((String, ArrayList<String>) -> Unit)?
) : ZDPChipListBaseBinder(c, ccTags) {

    /**
     * A null list leaves tags unchanged but still refreshes the UI; otherwise the current list is
     * emptied and refilled in the given order, so duplicates in the input are kept.
     */
    fun replaceTags(tags: List<String>?) {
        tags?.let {
            if (this.tags == null) {
                this.tags = ArrayList()
            }
            (this.tags as? ArrayList<String>)?.clear()
            (this.tags as? ArrayList<String>)?.addAll(it)
        }
        uiHandler?.refresh()
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        super.bindListItem(data, items)
        items.find { it.key == "ccChipClearIcon" }?.setImageData(
            null,
            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close),
            null,
            null
        )
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "clearCcChip" -> {
                val cloned = data as? ZPlatformContentPatternData
                cloned?.let { chip ->
                    uiHandler?.removeData(chip)
                    // The chip's string is removed from tags only when its uniqueId is digits
                    // only; ArrayList.remove drops just the first equal entry.
                    if (TextUtils.isDigitsOnly(chip.uniqueId)) {
                        val tags = this.tags as? ArrayList<String>
                        tags?.let {
                            tags.remove(chip.data as? String)
                        }
                    }
                    (this.tags as? ArrayList<String>)?.let { tags ->
                        onTagsChanged?.invoke(fieldId, tags)
                    }
                }
            }
        }
    }
}
