/*
 * Shows the user's price alerts in a list filtered by a counter currency, with a tab row for
 * switching between fiat wallets. On view setup it sets the starting currency from the arguments,
 * asks the view model for wallet balances, and wires the add, back and retry buttons. The view
 * model's observed data then fills the adapter and builds the tabs. Selecting a tab sets the view
 * model's counter currency. Tapping an alert or the add action navigates onward, carrying the
 * current currency and the available fiat wallets.
 */
package com.valvirio.android.pricealert.ui.general

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.BaseFragment
import com.valvirio.android.FiatWalletState
import com.valvirio.android.ItemActionListener
import com.valvirio.android.AppNavigator
import com.valvirio.android.PriceAlertGeneralItem
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertGeneralBinding
import com.valvirio.android.pricealert.di.injectFeatureModule
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailFragment
import com.valvirio.android.onClick
import com.valvirio.android.views.adapters.PriceAlertGeneralAdapter
import com.valvirio.android.views.common.BaseItemAction
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceAlertGeneralFragment :
    BaseFragment<FragmentPriceAlertGeneralBinding, PriceAlertGeneralViewModel>() {

    override val layoutResourceId: Int =
        com.valvirio.android.pricealert.R.layout.fragment_price_alert_general

    override val denyRunningUserAccess: Boolean = true

    override val mViewModel: PriceAlertGeneralViewModel by viewModel()
    /**
     * Built on first use. Every item action, whatever its type, opens the detail screen for that
     * alert's id with the current counter currency and fiat wallets.
     */
    private val priceAlertGeneralAdapter: PriceAlertGeneralAdapter by lazy {
        PriceAlertGeneralAdapter(object :
            ItemActionListener<PriceAlertGeneralItem, BaseItemAction> {
            override fun onItemAction(data: PriceAlertGeneralItem, action: BaseItemAction, position: Int) {
                AppNavigator.navigate(
                    this@PriceAlertGeneralFragment,
                    R.id.price_alert_detail,
                    PriceAlertDetailFragment.buildArguments(
                        true,
                        data.id,
                        mViewModel.counterCurrency,
                        mViewModel.availableFiatWallets
                    )
                )
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is read and discarded, so only any side effect of reading it matters here.
        injectFeatureModule
    }

    override fun FragmentPriceAlertGeneralBinding.initViews() {
        lifecycleScope.launch {
            setupViews()
        }
    }

    override fun PriceAlertGeneralViewModel.setupViewModel() {
        getPriceAlertList()

        priceListFilterByCounter.observe(viewLifecycleOwner) { data ->
            val priceAlerts = data ?: emptyList()
            priceAlertGeneralAdapter.updateItems(priceAlerts)
        }

        userWalletBalancesData.observe(viewLifecycleOwner) { walletBalances ->
            walletBalances.fiatWallets?.takeIf { it.isNotEmpty() }?.let { fiatWallets ->
                setupTabLayout(fiatWallets)
            }
        }
    }

    private fun setupTabLayout(fiatWallets: ArrayList<FiatWalletState>) {
        binding.apply {
            if (fiatWallets.size == 1) {
                tlFiat.visibility = View.GONE
            } else {
                // Captured before any tab is added, because selecting the first tab already calls
                // setCounterCurrency through the listener below.
                val selectedCurrency = mViewModel.counterCurrency
                // The listener is attached before the tabs so that selections made during addTab
                // reach the view model. With wallets USD then SGD and a current currency of SGD,
                // USD is selected first (tabCount is 0), then SGD.
                tlFiat.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(p0: TabLayout.Tab?) {}
                    override fun onTabUnselected(p0: TabLayout.Tab?) {}
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        mViewModel.setCounterCurrency(tab?.text.toString())
                    }
                })
                fiatWallets.forEach { fiatWallet ->
                    tlFiat.addTab(
                        tlFiat.newTab().setText(fiatWallet.name),
                        tlFiat.tabCount == 0 || fiatWallet.name == selectedCurrency
                    )
                }
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            // Falls back to "SGD" when no currency argument was passed.
            val counterCurrency = arguments?.getString("COUNTER_CURRENCY") ?: "SGD"
            mViewModel.run {
                setCounterCurrency(counterCurrency)
                getUserWalletBalances(counterCurrency)
            }
            rvPriceAlert.adapter = priceAlertGeneralAdapter
            viewModel = mViewModel
            // Shared by the add button and the empty-state view so both open the currency list
            // with the same arguments.
            val addPriceAlertClick = {
                AppNavigator.navigate(this@PriceAlertGeneralFragment, R.id.price_alert_currency_list, bundleOf(
                    "COUNTER_CURRENCY" to mViewModel.counterCurrency,
                    "USER_WALLET_BALANCE_DATA" to mViewModel.availableFiatWallets
                ))
            }
            btnAdd.onClick {
                addPriceAlertClick()
            }
            viewEmptyGeneral.setOnClick {
                addPriceAlertClick()
            }
            btnBack.onClick {
                popBackStack()
            }
            layoutRetry.btnRetry.onClick {
                // Retry only reloads the alert list, not the wallet balances.
                mViewModel.getPriceAlertList()
            }
        }
    }
}
