/*
 * Draws one currency row: it marks the row matching the preselected currency with a check icon and
 * primary-colored texts, shows either the all-currencies drawable or the remote icon, and on tap
 * hides the keyboard before reporting the currency as a row click.
 */
package com.valvirio.android.mvvm.view.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.valvirio.R
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.SelectCurrencyBinding
import com.valvirio.android.hideKeyboard
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.setImageUrl
import com.valvirio.android.onClick
import com.valvirio.android.views.common.SelectCurrencyAction

class SelectCurrencyViewHolder(
    private val binding: SelectCurrencyBinding,
    private val currencySelected: CryptoCurrency?
) : BaseViewHolder<CryptoCurrency, SelectCurrencyAction>(binding) {

    override fun onBinding(data: CryptoCurrency) {
        // check Selected Currency
        val isChecked = (currencySelected?.symbol ?: "").compareTo(data.symbol ?: "") == 0

        with(binding) {
            // INVISIBLE rather than GONE keeps the check icon's space, so the row layout does not
            // shift between checked and unchecked rows.
            ivSelected.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE

            tvCurrencyCode.apply {
                text = data.symbol
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isChecked) R.color.valvirio_primary else R.color.text_content
                    )
                )
            }

            tvCurrencyName.apply {
                text = data.name
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isChecked) R.color.valvirio_primary else R.color.heather
                    )
                )
            }

            if (data.isAll) {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ic_all_currency_filter)
            } else {
                // A blank URL hides the icon but keeps its space, and setImageUrl is still called
                // with that URL.
                icon.visibility = if (data.iconUrl.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
                icon.setImageUrl(data.iconUrl)
            }

            root.onClick {
                root.context.hideKeyboard(root)
                onClick(data, SelectCurrencyAction.ON_ITEM_ROW_CLICK)
            }
            executePendingBindings()
        }
    }
}
