package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder

import android.view.ViewGroup
import com.zoho.desk.platform.binder.core.ZPListItemDataSource
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator

/**
 * One chip of a chip group: a container drawn from the pattern named patternKey, filled with the
 * data the list binder prepares for its position.
 */
class PatternHolder(
    @JvmField val container: ViewGroup,
    private val listView: ZPListView,
    private val pattern: ZPItem?,
    private val componentListener: ScreenComponentContext,
) {
    fun bind(position: Int) {
        val item = pattern ?: return
        listView.prepareListViewData(ZPListItemDataSource(position, item.key, null) { prepareData ->
            @Suppress("UNCHECKED_CAST")
            prepareData as Function2<Any?, Any?, Unit>
            container.removeAllViews()
            ViewGenerator.generate(ViewGenerationData(container, item, prepareData, componentListener))
        })
    }
}
