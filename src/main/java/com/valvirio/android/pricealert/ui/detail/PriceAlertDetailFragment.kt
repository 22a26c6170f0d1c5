/*
 * Shows a two-tab pager of price-alert pages for one base/counter currency pair, with an optional
 * row of fiat buttons for switching the counter currency. onAttach reads the arguments made by
 * buildArguments and seeds the view model before any view exists. initViews then builds the fiat
 * row, attaches the pager adapter and picks the starting tab. A tap on a fiat button sends the
 * currency to the view model and re-highlights the row, and the title is rebuilt each time the
 * base currency LiveData emits.
 */
package com.valvirio.android.pricealert.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.BaseFragment
import com.valvirio.android.FiatWalletState
import com.valvirio.android.inflate
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertDetailBinding
import com.valvirio.android.pricealert.databinding.LayoutPriceAlertFiatCurrencyBinding
import com.valvirio.android.pricealert.di.injectFeatureModule
import com.valvirio.android.refreshLayout
import com.valvirio.android.onClick
import com.valvirio.android.setTextColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceAlertDetailFragment : BaseFragment<FragmentPriceAlertDetailBinding, PriceAlertDetailViewModel>() {

    companion object {
        private const val SHOW_LIST = "All"
        private const val ARGUMENT_ASSET_TO_BUY = "BASE_CURRENCY"
        const val COUNTER_CURRENCY = "COUNTER_CURRENCY"
        const val USER_WALLET_BALANCE_DATA = "USER_WALLET_BALANCE_DATA"
        /**
         * Every value is nullable: a null showList reads back as false, and a null currency or
         * counter falls back to BTC or SGD in onAttach.
         */
        fun buildArguments(showList: Boolean?, currency: String?, counter: String?, userWalletBalanceData: ArrayList<FiatWalletState>?): Bundle {
            return bundleOf(
                    SHOW_LIST to showList,
                    ARGUMENT_ASSET_TO_BUY to currency,
                    COUNTER_CURRENCY to counter,
                    USER_WALLET_BALANCE_DATA to userWalletBalanceData
            )
        }
    }

    /**
     * Set in onAttach; true starts on tab 1, the list page in the adapter's order.
     */
    private var isShowList = false

    override val mViewModel: PriceAlertDetailViewModel by viewModel()

    override val layoutResourceId: Int = com.valvirio.android.pricealert.R.layout.fragment_price_alert_detail
    override val denyRunningUserAccess = true
    /**
     * Lazy, so requireContext is first called in initViews, after attach.
     */
    private val mPageAdapter by lazy {
        PriceAlertPageAdapter(childFragmentManager, requireContext())
    }

    private fun initSwitchFiatUI() {
        val binding: FragmentPriceAlertDetailBinding = binding
        val userWalletBalanceData: ArrayList<FiatWalletState>? = arguments?.getSerializable(USER_WALLET_BALANCE_DATA) as? ArrayList<FiatWalletState>
        // The row is built only for two or more wallets; with zero or one, llSwitchFiat gets no
        // children.
        if (userWalletBalanceData?.isNotEmpty() == true && userWalletBalanceData.size != 1) {
            var currentSelected: Int? = null
            userWalletBalanceData.forEachIndexed { index, obj ->
                val itemBinding: LayoutPriceAlertFiatCurrencyBinding = inflate(com.valvirio.android.pricealert.R.layout.layout_price_alert_fiat_currency, requireContext())
                val currency = obj.currency
                // Preselects the wallet that matches the argument; a null or unknown counter
                // matches nothing, so nothing starts highlighted even though the view model then
                // uses SGD.
                if (currency == counterCurrency) {
                    currentSelected = index
                    setSelectedUI(itemBinding.rlFiat, itemBinding.txtFiatName, true)
                }
                // The Int index in the tag is what the click loop compares against, so every child
                // of llSwitchFiat must carry one.
                itemBinding.root.tag = index
                itemBinding.txtFiatName.text = currency
                itemBinding.rlFiat.onClick {
                    mViewModel.setCounterCurrency(currency)
                    currentSelected = itemBinding.root.tag as? Int
                    // Highlight only the fiat view whose tag matches the tapped index
                    val llSwitchFiat = binding.llSwitchFiat
                    // Repaints every item: a tap on index 2 of three makes child 2 blue and
                    // children 0 and 1 gray.
                    for (i in 0 until llSwitchFiat.childCount) {
                        val view = llSwitchFiat.getChildAt(i)
                        (view as? ViewGroup)?.let { viewGroup ->
                            val isSelected = viewGroup.tag == currentSelected
                            // Relies on each item's first child being the name TextView; any other
                            // layout throws ClassCastException here.
                            setSelectedUI(viewGroup, viewGroup.getChildAt(0) as TextView, isSelected)
                        }
                    }
                }
                binding.llSwitchFiat.addView(itemBinding.root)
            }
            binding.llSwitchFiat.refreshLayout()
        }
    }

    /**
     * Highlighting sets both the text color and the view's selected state, so both change
     * together.
     */
    private fun setSelectedUI(rlFiat: ViewGroup, txtFiat: TextView, isSelected: Boolean) {
        txtFiat.setTextColorRes(if (isSelected) R.color.text_blue else R.color.text_gray)
        rlFiat.isSelected = isSelected
    }

    /**
     * Lazy read of the raw argument, which stays null when the key is missing.
     */
    private val counterCurrency: String? by lazy {
        arguments?.getString(COUNTER_CURRENCY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the property loads this feature's dependency module
        injectFeatureModule

        arguments?.let { bundle ->
            isShowList = bundle.getBoolean(SHOW_LIST, false)
            // When the arguments bundle itself is null, this block is skipped and the view model
            // keeps its own BTC/SGD defaults.
            mViewModel.setCounterCurrency(counterCurrency ?: "SGD")
            mViewModel.setBaseCurrency(bundle.getString(ARGUMENT_ASSET_TO_BUY, "BTC"))
        }
    }

    override fun onDestroyView() {
        binding.pager.removeAllViews()
        super.onDestroyView()
    }

    override fun FragmentPriceAlertDetailBinding.initViews() {
        initSwitchFiatUI()
        pager.adapter = mPageAdapter
        tabLayout.setupWithViewPager(pager)
        // Index 1 is PriceAlertListFragment and index 0 is PriceAlertAddFragment, in the adapter's
        // order.
        tabLayout.getTabAt(if (isShowList) 1 else 0)?.let {
            it.select()
        }
        btnBack.onClick {
            activity?.onBackPressed()
        }
        viewModel = mViewModel

        // Gives the title its first value, such as "BTC " followed by the title string; the
        // mBaseCurrency observer below writes the same format on each change.
        mViewModel.observePriceAlertTitle.setValue("${mViewModel.getBaseCurrency()} ${getString(R.string.price_alert_general_title)}")
    }

    override fun PriceAlertDetailViewModel.setupViewModel() {
        mViewModel.mBaseCurrency.observe(viewLifecycleOwner) { baseCurrency ->
            mViewModel.observePriceAlertTitle.setValue("$baseCurrency ${getString(R.string.price_alert_general_title)}")
        }
    }

    /**
     * Public, so callers can jump to page 0, the add page, with a smooth scroll.
     */
    fun changeAddNewFragment() {
        binding.pager.setCurrentItem(0, true)
    }
}
