package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter

import com.google.android.material.chip.ChipGroup
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPRender
import com.zoho.desk.platform.binder.core.ZPUIInstance
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.PatternHolder
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData

/**
 * The chips of a chip group, one per item the list binder counts, each drawn from the pattern
 * (a sub-item of the chip group) that the binder's render names for its position. The chip
 * group's view (ChipGroupComponentView) applies list updates to chipGroup and viewHolderList.
 */
class ChipGroupListAdapter(
    @JvmField val chipGroup: ChipGroup,
    private val listView: ZPListView,
    private val generationData: ViewGenerationData,
) {
    @JvmField val viewHolderList = ArrayList<PatternHolder>()
    @JvmField var itemCount = 0

    init {
        refresh()
    }

    fun refresh() {
        chipGroup.removeAllViews()
        viewHolderList.clear()
        itemCount = listView.itemCount
        for (position in 0 until itemCount) {
            val holder = createViewHolder(position)
            viewHolderList.add(holder)
            bindViewHolder(holder, position)
        }
    }

    /** Creates the chip's container at its position in the group. */
    fun createViewHolder(position: Int): PatternHolder {
        val patternKey = (listView.render(ZPUIInstance.List(position)) as? ZPRender.Render)?.patternKey
        val pattern = generationData.item.itemsList.firstOrNull { it.key == patternKey }
        val container = SegmentViews.createSegmentContainer(chipGroup.context)
        chipGroup.addView(container, position.coerceAtMost(chipGroup.childCount))
        return PatternHolder(container, listView, pattern, generationData.componentListener)
    }

    fun bindViewHolder(holder: PatternHolder, position: Int) = holder.bind(position)
}
