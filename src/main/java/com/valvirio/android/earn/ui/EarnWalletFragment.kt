/*
 * Lists the user's positive asset balances, sorted by crypto balance. After the binding exists,
 * handleEvents attaches the adapter and its action listener. It then calls loadItems, which
 * rebuilds the rows through getEarns and sets the sort icon. Tapping the principal header flips
 * sortDesc and reloads; mask changes only redraw rows already in the adapter.
 */
package com.valvirio.android.earn.ui

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.valvirio.android.AppConfig
import com.valvirio.android.AppContainer
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnWalletAdapter
import com.valvirio.android.EarnWalletBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.mvvm.common.models.EarnWalletItemUI
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import com.valvirio.android.onClick
import com.valvirio.earn.R
import java.math.BigDecimal
import java.math.RoundingMode

class EarnWalletFragment: BaseBindingFragment<EarnWalletBinding>() {
    private val earnWalletAdapter by lazy {
        EarnWalletAdapter()
    }

    private var sortDesc = true

    private val walletEventViewModel by activityViewModels<SuperWalletEventViewModel>()
    /**
     * Resolved once per fragment instance; falls back to SGD when there is no user info or
     * currency, and the same value labels the header and every row.
     */
    private val primaryFiatCurrency by lazy {
        AppConfig.userInfo?.currency ?: "SGD"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override val layoutResourceId get() = R.layout.fragment_earn_wallet

    override fun onViewBindingCreated() {
        binding.tvFiat.text = primaryFiatCurrency
        handleEvents()
    }

    override fun setupViewModel() {
        walletEventViewModel.mHasMask.observe(viewLifecycleOwner) {
            earnWalletAdapter.notifyDataSetChanged()
        }
    }

    private fun handleEvents() = with(binding) {
        rvEarn.setHasFixedSize(true)
        rvEarn.adapter = earnWalletAdapter

        // Every row action, whatever its item or position, logs the same event and opens the earn
        // navigation graph.
        earnWalletAdapter.addOnActionAdapterListener { item, action, pos ->
            AppConfig.trackEvent("ITEM_BACK_EARN")
            with(AppNavigator) {
                this@EarnWalletFragment.navigateTo(com.valvirio.R.id.earn_nav_graph)
            }
        }

        loadItems()
        llWalletPrincipal.onClick {
            // Each tap flips the order and rebuilds the list from current balances, so the rows
            // and the icon both follow sortDesc.
            sortDesc = !sortDesc
            loadItems()
        }
    }

        private fun loadItems() = with(binding) {
        earnWalletAdapter.setItems(getEarns())
        if (sortDesc) {
            ivSortFiat.setImageResource(com.valvirio.R.drawable.ic_descending_sorting)
        } else {
            ivSortFiat.setImageResource(com.valvirio.R.drawable.ic_ascending_sorting)
        }
    }

    override val skipSetupStatusBar get(): Boolean {
        return true
    }

    private fun getEarns(): List<EarnWalletItemUI> {
        val result = ArrayList<EarnWalletItemUI>()
        AppContainer.get().currencyInfo?.balances()?.forEach {
            // Zero and negative balances are dropped, and a null balance source leaves the list
            // empty.
            if (it.amount > BigDecimal.ZERO) {
                result.add(EarnWalletItemUI(
                    currencyId = it.asset.name.orEmpty(),
                    currencySymbol = it.asset.symbol.orEmpty(),
                    fiatCurrency =  primaryFiatCurrency,
                    cryptoBalance = it.amount.setScale(it.asset.decimals ?: 8, RoundingMode.DOWN),
                    fiatBalance = it.amountExchange.stripTrailingZeros()
                ))
            }
        }

        // The parameters are named in swapped order, so the second item is compared against the
        // first and the sort is descending; for example, 1, 5, 3 becomes 5, 3, 1.
        val comparatorDesc = Comparator<EarnWalletItemUI> { item2, item1 -> compareValues(item1?.cryptoBalance, item2?.cryptoBalance) }
        val comparatorAsc = Comparator<EarnWalletItemUI> { item2, item1 -> compareValues(item1?.cryptoBalance, item2?.cryptoBalance) }

        return when {
            result.isEmpty() -> {
                emptyList()
            }
            sortDesc -> {
                result.sortedWith(comparatorDesc)
            }
            else -> {
                // Reversing the descending result gives ascending order, 1, 3, 5; items with equal
                // balances come out in the reverse of their descending order.
                result.sortedWith(comparatorAsc).reversed()
            }
        }
    }

    companion object
}
