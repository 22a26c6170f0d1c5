/*
 * Describes a currency by code and name and lists currencies in a picker whose rows each show the
 * code, name and coin icon, with a tick on the row whose code equals the one given to the adapter.
 * A tap hands the row's item to onClick with ON_ITEM_ROW_CLICK.
 */
package com.valvirio.android

import android.os.Parcelable
import android.view.View
import androidx.databinding.ViewDataBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction
import kotlinx.parcelize.Parcelize

/** A currency a wallet is held in, by its [code]. */
@Parcelize
data class CurrencyItem(val code: String? = null, val name: String? = null) : Parcelable

/** The wallets to choose from, the one of [selectedCurrency] ticked; a tap reports the wallet's currency. */
class WalletCurrencyAdapter(private val selectedCurrency: String) : BaseRecyclerAdapter<CurrencyItem, BaseItemAction>() {
    /**
     * Every item uses the same row layout, so the item argument is not read.
     */
    override fun onViewHolderLayoutResId(item: CurrencyItem): Int = com.valvirio.R.layout.item_select_currency

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<CurrencyItem, BaseItemAction> =
        object : BaseViewHolder<CurrencyItem, BaseItemAction>(binding) {
            override fun onBinding(data: CurrencyItem) = with(binding as ItemSelectCurrencyBinding) {
                tvCurrencyCode.text = data.code
                tvCurrencyName.text = data.name
                icon.setImageUrl(CoinRepository.get().getIconUrl(data.code))
                // Codes are compared exactly, so a null code never gets the tick; INVISIBLE rather
                // than GONE keeps the tick's space in every row.
                ivSelected.visibility = if (data.code == selectedCurrency) View.VISIBLE else View.INVISIBLE
                root.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
            }
        }
}
