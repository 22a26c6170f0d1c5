/*
 * Callback that reports an item together with its list position.
 */
package com.valvirio.android.views.adapters

interface OnItemActionListener<ItemModel> {
    fun onItemAction(data: ItemModel, position: Int)
}
