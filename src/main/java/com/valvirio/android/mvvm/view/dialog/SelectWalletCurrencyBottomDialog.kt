/*
 * Lists wallet currencies in a dialog that cannot be dragged closed and is not full screen. The
 * stored fiat preference decides which currencies appear, and the current selection comes from the
 * arguments. Once the binding exists, setupWalletList builds the adapter, attaches it to the
 * recycler view and fills it. A tap reports the item only if it differs from the current
 * selection, then pops the back stack.
 */
package com.valvirio.android.mvvm.view.dialog

import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CurrencyItem
import com.valvirio.android.CurrencyRepository
import com.valvirio.android.SelectWalletCurrencyBinding
import com.valvirio.android.WalletCurrencyAdapter

class SelectWalletCurrencyBottomDialog : BaseDialogFragment<SelectWalletCurrencyBinding>() {

    override val enableDrag2Close: Boolean
        get() = false

    override val enableFullScreen: Boolean
        get() = false

    override val dialogTitleResourceId: Int
        get() = R.string.trading_choose_wallet

    override fun onViewBindingCreated() {
        setupWalletList()
    }

    override val layoutResourceId get(): Int {
        return R.layout.dialog_trade_wallet_selection
    }

    private var walletAdapter: WalletCurrencyAdapter? = null

    private fun setupWalletList() {
        walletAdapter = WalletCurrencyAdapter(selectedCurrency).apply {
            // Tapping the already selected code sends no result, but the dialog is still popped.
            addOnActionAdapterListener { data, _, _ ->
                if (selectedCurrency != data.code) setNavigationResult("crypto_currency", data)
                popBackStack()
            }
        }
        binding.recyclerView.apply {
            hasFixedSize()
            adapter = walletAdapter
        }

        // A missing or null preference falls back to SGD, so every value except VNDT, SGD
        // included, takes the else branch.
        when (AppPreferences.preferences.getString("SELECTED_FIAT", "SGD") ?: "SGD") {
            "VNDT" -> {
                val shippingData = CurrencyRepository.all().filter {
                    it.code == "VNDT"
                }
                // If the repository has no VNDT entry, a bare CurrencyItem with only that code is
                // shown, so the list is never empty.
                if (shippingData.isNotEmpty())
                    walletAdapter?.setItems(shippingData)
                else {
                    walletAdapter?.setItems(mutableListOf(
                        CurrencyItem(code = "VNDT")
                    ))
                }
            }
            else -> {
                val shippingData = CurrencyRepository.all().filter {
                    it.code == "SGD" || it.code == "USD"
                }
                // Matching repository items are used when any exist; otherwise two bare items for
                // SGD and USD are shown.
                if (shippingData.isNotEmpty())
                    walletAdapter?.setItems(shippingData)
                else {
                    walletAdapter?.setItems(
                        mutableListOf(
                            CurrencyItem(code = "SGD"),
                            CurrencyItem(code = "USD")
                        )
                    )
                }
            }
        }

    }

    override fun setupViewModel() {
    }

    /**
     * Read again on every access, falling back to SGD when there are no arguments or no
     * crypto_currency entry.
     */
    private val selectedCurrency: String
        get() = arguments?.getString("crypto_currency") ?: "SGD"

}
