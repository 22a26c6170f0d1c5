package com.zoho.desk.platform.binder.core

/**
 * Represents list item data source.
 */
public data class ZPListItemDataSource(
        public val position: Int,
        public val patternKey: String?,
        public val payloads: List<Any>? = null,
        public val prepareDataItem: (Any?) -> Any?
)
