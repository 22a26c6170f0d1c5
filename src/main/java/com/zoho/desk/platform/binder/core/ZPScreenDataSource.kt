package com.zoho.desk.platform.binder.core

/**
 * Represents screen data source.
 */
public sealed class ZPScreenDataSource(public val prepareDataItem: (Any?) -> Any?) {
    /**
     * Represents top navigation item data source.
     */
    public data class TopNavigation(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents bottom navigation item data source.
     */
    public data class BottomNavigation(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents search item data source.
     */
    public data class Search(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents collapsing header item data source.
     */
    public data class CollapsingHeader(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents floating header item data source.
     */
    public data class FloatingHeader(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents container item data source.
     */
    public data class Container(private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
    /**
     * Represents UI state item data source.
     */
    public data class UIState(val uiState: ZPUIStateType, private val mPrepareDataItem: (Any?) -> Any?) : ZPScreenDataSource(mPrepareDataItem)
}
