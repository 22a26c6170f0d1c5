package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder

import android.view.ViewGroup
import com.zoho.desk.platform.binder.core.ZPListItemDataSource
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator

/**
 * A row drawn from the pattern named patternKey. On each bind the binder prepares the row's data:
 * it hands back a (key, view data) filler, and the pattern's views are generated with it.
 */
class PatternListViewHolder(
    val identifier: String,
    private val container: ViewGroup,
    private val listView: ZPListView,
    private val patterns: List<ZPItem>,
    private val componentListener: ScreenComponentContext,
    private val patternKey: String?,
) : BaseViewHolder(container) {
    override fun bind(position: Int, payloads: List<Any>?) {
        val pattern = patterns.firstOrNull { it.key == patternKey } ?: return
        listView.prepareListViewData(ZPListItemDataSource(position, patternKey, payloads) { prepareData ->
            @Suppress("UNCHECKED_CAST")
            prepareData as Function2<Any?, Any?, Unit>
            container.removeAllViews()
            ViewGenerator.generate(ViewGenerationData(container, pattern, prepareData, componentListener))
        })
    }
}
