/*
 * Shows PriceInfo rows on the lock screen through view binding and forwards row taps to an
 * optional ItemActionListener. initListCoin replaces the whole list and redraws it. Each holder
 * keeps the item it last bound, so its click handler, set once in init, reports the current item
 * and the row's layout position.
 */
package com.valvirio.android.mvvm.view.adapter.lockscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.ItemActionListener
import com.valvirio.android.ItemLockScreenBinding
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PriceInfo
import com.valvirio.android.loadImage
import com.valvirio.android.setClickListener
import com.valvirio.android.views.common.BaseItemAction
import kotlin.math.abs

class LockScreenAdapter(
    val callback: ItemActionListener<PriceInfo, BaseItemAction>? = null,
) : RecyclerView.Adapter<LockScreenAdapter.LockScreenCoinViewHolder>() {

    private val data = arrayListOf<PriceInfo>()

    fun initListCoin(list: List<PriceInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LockScreenCoinViewHolder, position: Int) {
        holder.bind(item = getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockScreenCoinViewHolder {
        val binding = ItemLockScreenBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LockScreenCoinViewHolder(binding)
    }

    private fun getItem(pos: Int) = data[pos]

    override fun getItemCount(): Int = data.size

    inner class LockScreenCoinViewHolder(
        private val binding: ItemLockScreenBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a tap before that sends nothing.
         */
        var data: PriceInfo? = null

        init {
            // The listener is attached once per holder and reads data at click time, so recycling
            // a holder needs no new listener.
            binding.root.setClickListener {
                data?.run {
                    callback?.onItemAction(
                        data = this,
                        action = BaseItemAction.ON_ITEM_ROW_CLICK,
                        position = layoutPosition
                    )
                }
            }
        }

        fun bind(item: PriceInfo) {
            data = item
            binding.tvCoinName.text = item.name
            binding.tvCoinSymbol.text = item.symbol
            // Price text is the formatted price, a space, then the currency code.
            binding.tvCoinPrice.text = "${PriceFormatter.format(item.price)} ${item.currency}"
            binding.ivCoin.loadImage(item.iconUrl)
            // A zero change hides the label. Enabled marks a rise and disabled a fall, and the
            // text shows only the size: -2.5 shows "2.5%" in the disabled state.
            binding.tvPriceChange.isVisible = item.percentChange != 0.0
            binding.tvPriceChange.isEnabled = item.percentChange > 0
            binding.tvPriceChange.text = "${abs(item.percentChange)}%"
        }
    }
}
