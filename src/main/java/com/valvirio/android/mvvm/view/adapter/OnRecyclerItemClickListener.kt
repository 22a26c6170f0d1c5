/*
 * Callback for a tapped list item, declared contravariant so listeners of a broader type fit.
 */
package com.valvirio.android.mvvm.view.adapter

interface OnRecyclerItemClickListener<in T> {
    fun onItemClick(data: T)
}
