/*
 * Keeps a list of CryptoCurrency rows for a RecyclerView. Each submitData call replaces the whole
 * list, and every RowHolder it creates gets the same click listener.
 */
package com.valvirio.android.pricealert.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.ItemAction
import com.valvirio.android.ItemActionListener

internal class CryptoListAdapter(private val onClick: ItemActionListener<CryptoCurrency, ItemAction>): RecyclerView.Adapter<RowHolder>() {
    private val itemList: ArrayList<CryptoCurrency> = arrayListOf()

    /**
     * Clears the list, refills it and redraws every row without diffing, so even an unchanged list
     * rebinds all rows.
     */
    fun submitData(list: List<CryptoCurrency>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val data = itemList.getOrNull(position) ?: return
        holder.bindData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        return RowHolder(parent).apply {
            mActionListener = onClick
        }
    }

    override fun getItemCount(): Int = itemList.size
}
