/*
 * The header contract for HeaderItemDecoration: create one header holder, rebind it to a position,
 * and say which positions are header rows.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderAdapter {
    fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun updateHeader(headerViewHolder: RecyclerView.ViewHolder, childInContactPosition: Int)
    fun isHeader(childInContactPosition: Int): Boolean
}
