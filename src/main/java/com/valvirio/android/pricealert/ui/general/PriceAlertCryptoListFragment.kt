/*
 * Lists the available cryptocurrencies for price alerts so the user can pick one, then opens its
 * alert detail screen. The counter currency comes from the fragment arguments, is passed to the
 * view model to load the coins, and is forwarded with the chosen symbol to the detail screen.
 * Search text is pushed into the view model's query, and the filtered list it emits is observed to
 * fill the adapter and set the empty-list flag.
 */
package com.valvirio.android.pricealert.ui.general

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.valvirio.R
import com.valvirio.android.BaseFragment
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.ItemAction
import com.valvirio.android.ItemActionListener
import com.valvirio.android.hideSoftKeyboard
import com.valvirio.android.onClick
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertCurrencyListBinding
import com.valvirio.android.pricealert.di.injectFeatureModule
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailFragment
import com.valvirio.android.pricealert.ui.list.CryptoListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceAlertCryptoListFragment :
    BaseFragment<FragmentPriceAlertCurrencyListBinding, PriceAlertCryptoListViewModel>() {

    override val layoutResourceId: Int =
        com.valvirio.android.pricealert.R.layout.fragment_price_alert_currency_list

    override val denyRunningUserAccess = true

    override val mViewModel: PriceAlertCryptoListViewModel by viewModel()

    /**
     * Lazy, so the arguments are read on first use rather than at construction; a missing argument
     * yields an empty string.
     */
    private val counterCurrency: String by lazy {
        arguments?.getString("COUNTER_CURRENCY", "") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property loads the feature module
        injectFeatureModule
    }

    override fun FragmentPriceAlertCurrencyListBinding.initViews() {
        recyclerView.adapter = mAdapter

        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        btnBack.onClick {
            context?.let {
                hideSoftKeyboard(it, root)
            }

            activity?.onBackPressed()
        }

        val resources = resources

        searchView.queryHint = resources.getString(R.string.address_book_text_search_coin)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to the default handling; only focus is dropped.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView.clearFocus()
                return false
            }

            // Every keystroke becomes the view model's query, with null turned into an empty
            // string, which makes the view model emit the full list.
            override fun onQueryTextChange(newText: String?): Boolean {
                mViewModel.queryString.setValue(newText ?: "")
                return true
            }
        })


        // Expands the search field when any part of it is tapped, not only the icon.
        searchView.onClick {
            searchView.isIconified = false
        }
    }

    /**
     * Tapping a coin opens the detail screen for that symbol with the same counter currency; the
     * wallet balance list is passed on only if the arguments hold one of that type, otherwise
     * null.
     */
    private val mAdapter by lazy {
        CryptoListAdapter(onClick = object :
            ItemActionListener<CryptoCurrency, ItemAction> {
            override fun onItemAction(data: CryptoCurrency, action: ItemAction, position: Int) {
                val coinSymbol = data.symbol

                navigateForward(
                    R.id.price_alert_detail,
                    args = PriceAlertDetailFragment.buildArguments(
                        false,
                        coinSymbol,
                        counterCurrency,
                        arguments?.getSerializable(
                            "USER_WALLET_BALANCE_DATA"
                        ) as? ArrayList<UserWalletBalanceItem>
                    )
                )
            }
        })
    }

    /**
     * Loading starts each time the view is set up, and the list and the empty flag are refreshed
     * on each emission of the filtered list.
     */
    override fun PriceAlertCryptoListViewModel.setupViewModel() {
        binding.viewModel = this
        getAllCryptos(counterCurrency)
        currenciesLive.observe(viewLifecycleOwner) {
            val cryptocurrencies = it ?: listOf()
            mViewModel.isEmptyList.setValue(it.isEmpty())
            mAdapter.submitData(cryptocurrencies)
        }
    }

}
