/*
 * Feeds autocomplete suggestions to an Android list-backed view through a filterable adapter. The
 * filter asks the screen's bridge for suggestion data for the typed text, then publishResults
 * copies the result into dataList and refreshes. When diffUtil is non-null, an empty or missing
 * result keeps the previous entries in place. Each row is a reused vertical LinearLayout whose
 * ItemViewHolder rebuilds its children from the item template that matches the row's pattern key.
 * insertDataAt and removeData change dataList directly and notify right away.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout

import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory
import com.zoho.desk.platform.sdk.ui.classic.applySize
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.BaseViewHolder

class AutoSuggestionAdapter(
    context: Context,
    private val itemData: ZPlatformUIProto.ZPItem,
    private val zPlatformListDataBridge: ZPlatformListDataBridge,
    @JvmField val diffUtil: ZPlatformDiffUtil?,
    private val componentListener: ClassicScreen
) : BaseAdapter(), Filterable {

    /**
     * The single backing list for getCount, getItem and getView; the filter and the insert and
     * remove methods all mutate it.
     */
    @JvmField val dataList = ArrayList<ZPlatformContentPatternData>()

    companion object {
        // Used as the zero threshold and as the fallback count in filtering.
        const val DEFAULT_FLAGS = 0
    }

    private val filter = object : Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null bridge or null suggestions leave values unset and, without diffUtil, a count
            // of 0.
            val searchTerm = componentListener.bridge?.getZPlatformSuggestionData(charSequence)
            val filteredResults = FilterResults()
            searchTerm?.let { filteredResults.values = it }
            // With diffUtil, a new non-empty result reports its own size, and otherwise the
            // current list's size is reported; e.g. an empty result while 3 rows are shown gives
            // count 3, matching the rows publishResults keeps.
            val size = if (diffUtil == null) {
                searchTerm?.size
            } else {
                if(searchTerm != null && searchTerm.size > DEFAULT_FLAGS) {
                    searchTerm.size
                } else {
                    if(dataList.size > DEFAULT_FLAGS) {
                        dataList.size
                    } else {
                        null
                    }
                }
            }
            filteredResults.count = size ?: DEFAULT_FLAGS
            return filteredResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // Results that are not an ArrayList become null and are treated as no results.
            val filteredList = filterResults?.values as? ArrayList<ZPlatformContentPatternData>
            // Without diffUtil the list is always replaced, even by nothing; with diffUtil it is
            // cleared only when replacement rows arrived.
            if(diffUtil == null || (filteredList != null && filteredList.isNotEmpty())) {
                dataList.clear()
            }
            if(filteredList != null && filteredList.isNotEmpty()) {
                filteredList.forEach { dataList.add(it) }
            }
            notifyDataSetChanged()

        }

    }

    override fun getFilter(): Filter {
       return filter
    }

    override fun getCount(): Int = dataList.size

    override fun getItem(index: Int): Any = dataList[index]

    /**
     * The id is the item's hash code, so equal items get the same id.
     */
    override fun getItemId(index: Int) = dataList[index].hashCode().toLong()

    override fun getView(index: Int, view: View?, parent: ViewGroup): View {

        var convertView = view
        val holder: ItemViewHolder

        // A new row is built only when there is no view to recycle; the holder is kept in the tag
        // so recycled rows reuse it.
        if (convertView == null) {
            val layout  = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.NO_GRAVITY
                }
            }
            convertView = layout
            convertView.bindClickListener()
            holder = ItemViewHolder(layout)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ItemViewHolder
        }

        (dataList[index] as? ZPlatformContentPatternData)?.let { item ->
            holder.bind(item)
        }
        return convertView
    }

    private fun View.bindClickListener() {
        isClickable = true
        setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
    }

    fun insertDataAt(data: ArrayList<ZPlatformContentPatternData>, index: Int) {
        // index must be between 0 and the current size, else addAll throws.
        dataList.addAll(index, data)
        notifyDataSetChanged()
    }

    fun removeData(data: List<ZPlatformContentPatternData>) {
        data.forEach { suggestionData ->
            val dataIndex = dataList.indexOfFirst { it.uniqueId == suggestionData.uniqueId }
            if (dataIndex != -1) {
                dataList.removeAt(dataIndex)
            }
        }
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val container: ViewGroup) : BaseViewHolder<ZPlatformContentPatternData>(container) {

        override fun onBind(data: ZPlatformContentPatternData) {
            // Rows are recycled, so the previous item's views are cleared before the new ones are
            // built.
            container.removeAllViews()
            val includeItem = ItemViewFactory.findIncludedItemByKey(itemData, componentListener.appDataProvider, data.patternKey)
            // If no included item matches the pattern key, the row stays empty.
            includeItem?.let {
                val stackItem = ItemViewFactory.collectItemViewData(it, componentListener.appDataProvider)
                container.applySize(it.itemSizeAttribute)
                val dataList = zPlatformListDataBridge.bindListItem(data, stackItem)

                // Child views look up their bound data by key in the list that bindListItem
                // returned.
                ItemViewFactory.addItemViewByType(
                    it,
                    container,
                    data.uniqueId,
                    { key: String ->
                        dataList?.find { zPlatformViewData ->
                            zPlatformViewData.key == key
                        }
                    },
                    ClassicScreen.copy(componentListener, null, { action: ZPlatformUIProto.ZPAction, _: ZPlatformPatternData? ->
                        componentListener.onSubmit?.invoke(action, data)
                        // Actions from this row go to the screen's onSubmit with this row's data;
                        // the pattern data the callback receives is ignored.
                        Unit
                    }, null, null, null, null, null, null, null, null, null, null, null, null, null, 32765)
                )
            }

        }
    }

}
