package com.valvirio.android

/** A row of a list the user picks from: compared by [getCompareId], drawn by the holder of [getHolderType]. */
interface SelectableListItem {
    fun getCompareId(): String

    fun getHolderType(): Int = 0

    fun isItemSelected(): Boolean = false

    fun setItemSelected(selected: Boolean) {}
}
