/*
 * Shows a searchable bottom sheet for choosing the recurring order's base crypto currency. The
 * choice goes back through the shared recurring order view model. Base currencies observed on the
 * shared model are copied into the local view model, and search text is pushed into its
 * queryString. The local model's mFinalList drives the list, which swaps to an empty-state adapter
 * when nothing matches. Tapping a row writes that currency back to the shared model and pops the
 * sheet.
 */
package com.valvirio.android.recurring.ui.create

import android.text.Editable
import android.text.TextWatcher
import com.valvirio.android.BaseCurrency
import com.valvirio.android.argument
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersBottomDialogFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSelectCryptoCurrencyBinding
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersEmptyPlanAdapter
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersSelectCryptoCurrencyAdapter
import com.valvirio.android.recurring.viewmodel.RecurringOrdersSelectCryptoCurrencyViewModel
import com.valvirio.android.onClick
import com.valvirio.android.views.common.BaseItemAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecurringOrdersSelectCryptoCurrencyBottomSheetFragment :
    BaseRecurringOrdersBottomDialogFragment<FragmentRecurringOrdersSelectCryptoCurrencyBinding>() {
    /**
     * Local model that receives the base currencies and the query text; its mFinalList is the list
     * this sheet displays.
     */
    private val mViewModel: RecurringOrdersSelectCryptoCurrencyViewModel by viewModel()
    /**
     * Built lazily, so the same empty-state adapter instance is reused each time a search returns
     * no results.
     */
    private val mEmptyAdapter by lazy {
        RecurringOrdersEmptyPlanAdapter(
            com.valvirio.R.string.general_text_no_coin_found,
            com.valvirio.R.string.general_text_try_again_with_different_search
        )
    }
    private var mAdapter: RecurringOrdersSelectCryptoCurrencyAdapter? = null
    /**
     * Code handed to the adapter in setUpAdapter, read from the recurring_base_crypto argument,
     * with BTC supplied by the lambda as the fallback.
     */
    private val mCryptoCode: String by argument("recurring_base_crypto") { "BTC" }

    override fun setupViewModel() {
        with(getMShareRecurringOrderViewModel()) {
            mRecurringBaseCurrencies.observe(viewLifecycleOwner) {

                mViewModel.mBaseCurrencies.value = it
            }
        }
        mViewModel.mFinalList.observe(viewLifecycleOwner) {
            binding.rclSelectCrypto.let { recyclerview ->
                // Show the empty state while nothing matches, restore the list adapter once results return
                if (it.isEmpty() && recyclerview.adapter is RecurringOrdersSelectCryptoCurrencyAdapter) {
                    recyclerview.adapter = mEmptyAdapter
                } else {
                    // The list is submitted before the adapter is reattached, so when a query goes
                    // from no match back to results, the restored adapter already holds the new
                    // items.
                    mAdapter?.submitList(it)
                    if (recyclerview.adapter is RecurringOrdersEmptyPlanAdapter) {
                        recyclerview.adapter = mAdapter
                    }
                }
            }
        }
    }

    private fun setUpAdapter(codeSelected: String) {
        mAdapter = RecurringOrdersSelectCryptoCurrencyAdapter(codeSelected).also {
            // The action type and the position are ignored, so any action on a row selects that
            // currency and closes the sheet.
            it.addOnActionAdapterListener { data: BaseCurrency, _: BaseItemAction, _: Int ->
                with(getMShareRecurringOrderViewModel()) {
                    mRecurringBaseCurrencySelected.setValue(data)
                    popBackStack()
                }
            }
        }
        binding.rclSelectCrypto.run {
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    override fun onViewBindingCreated() {
        binding.ibBack.onClick { popBackStack() }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                with(s.toString()) {
                    // Every edit, including clearing the field to an empty string, sends the whole
                    // current text rather than only the change.
                    mViewModel.queryString.value = this
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        setUpAdapter(mCryptoCode)
    }

    override val layoutResourceId get() = R.layout.fragment_recurring_orders_select_crypto_currency
    override val enableFullScreen get(): Boolean {
        return true
    }

}
