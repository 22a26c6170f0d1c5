/*
 * Parcelable currency entry with a name, icon URL and symbol that can sit in a SelectableListItem
 * list; every override except getCompareId defers to the interface default.
 */
package com.valvirio.android.mvvm.common.models

import android.os.Parcelable
import com.valvirio.android.SelectableListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SatoshiCurrencyInfoResponse(
    var name: String? = "",
    var iconUrl: String? = "",
    var symbol: String? = "") : Parcelable, SelectableListItem {

    override fun getCompareId(): String {
        // Every instance returns the same empty id, whatever its name or symbol.
        return ""
    }

    override fun getHolderType(): Int {
        // Defers to the interface default and adds no behavior.
        return super.getHolderType()
    }

    override fun isItemSelected(): Boolean {
        return super.isItemSelected()
    }

    override fun setItemSelected(selected: Boolean) {
        super.setItemSelected(selected)
    }
}
