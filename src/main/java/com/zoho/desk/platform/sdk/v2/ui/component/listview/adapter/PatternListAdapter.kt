package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter

import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext

/**
 * Adapter of a v2 list: one row per item the binder counts, each drawn from the pattern that the
 * binder's render names for that position. The view type of a row is its pattern's index.
 */
class PatternListAdapter(
    identifier: String,
    listView: ZPListView,
    val patterns: List<ZPItem>,
    val componentListener: ScreenComponentContext,
) : BaseListAdapter(listView, identifier) {
    val patternKeys: List<String> = patterns.map { it.key }
}
