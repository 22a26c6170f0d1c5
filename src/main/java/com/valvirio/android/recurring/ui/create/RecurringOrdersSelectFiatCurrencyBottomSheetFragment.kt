/*
 * Shows a bottom sheet listing the supported counter fiat currencies from the shared recurring
 * order view model, and returns the user's choice through that same model. There is no search
 * here, so each emission of mSupportedCounterCurrencies goes straight to the adapter. Tapping a
 * row stores it in mRecurringCounterCurrencySelected and pops the sheet.
 */
package com.valvirio.android.recurring.ui.create

import com.valvirio.android.CounterCurrency
import com.valvirio.android.ScreenUtils
import com.valvirio.android.argument
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersBottomDialogFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersSelectFiatCurrencyAdapter
import com.valvirio.android.onClick
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersSelectFiatCurrencyBottomSheetFragment :
    BaseRecurringOrdersBottomDialogFragment<FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding>() {
    private var mAdapter: RecurringOrdersSelectFiatCurrencyAdapter? = null
    /**
     * Code handed to the adapter, read from the recurring_counter_fiat argument, with SGD as the
     * lambda fallback.
     */
    private val mFiatCode: String by argument("recurring_counter_fiat") { "SGD" }

    private fun setUpAdapter(codeSelected: String) {
        mAdapter = RecurringOrdersSelectFiatCurrencyAdapter(codeSelected).also {
            it.addOnActionAdapterListener { data: CounterCurrency, _: BaseItemAction, _: Int ->
                with(getMShareRecurringOrderViewModel()) {
                    mRecurringCounterCurrencySelected.setValue(data)
                    popBackStack()
                }
            }
        }
        binding.rclSelectFiat.run {
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    override fun onViewBindingCreated() {
        binding.ibBack.onClick { popBackStack() }
        setUpAdapter(mFiatCode)
    }

    override val layoutResourceId get(): Int =
        R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet

    override fun setupViewModel() {
        with(getMShareRecurringOrderViewModel()) {
            mSupportedCounterCurrencies.observe(viewLifecycleOwner) {

                // Emissions that arrive before setUpAdapter assigns mAdapter are dropped by the ?.
                // call.
                mAdapter?.submitList(it)
            }
        }
    }

    override val enableFullScreen get(): Boolean {
        return true
    }

    /**
     * The full-screen height for this sheet is taken from ScreenUtils.getScreenDimensions for the
     * current context.
     */
    override fun onGetPeckHeightFullScreen(): Int {
        return ScreenUtils.getScreenDimensions(requireContext())
    }

}
