/*
 * Lays out items in one horizontal row, in normal order, and reports that it cannot scroll
 * horizontally, which blocks user drags.
 */
package com.valvirio.android.wallet.ui.dashboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BalanceInfoLayoutManager(context: Context) : LinearLayoutManager(context,
    RecyclerView.HORIZONTAL,
    false
) {
    override fun canScrollHorizontally() = false
}
