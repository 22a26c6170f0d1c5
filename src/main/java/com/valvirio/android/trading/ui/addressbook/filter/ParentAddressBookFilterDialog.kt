/*
 * Shows a full-screen bottom sheet in which a stack of child pages edits one address-book filter
 * held in a view model. On attach, the filter passed in the arguments goes into the view model.
 * When the views are built, the root filter page is added. selectFilter pushes a picker for one
 * filter type, and most pickers write their choice into view-model state and pop themselves.
 * submitResult publishes the view model's current filter under "FILTER" and then steps back.
 */
package com.valvirio.android.trading.ui.addressbook.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvirio.R
import com.valvirio.android.AddressBookFilter
import com.valvirio.android.AddressBookFilterFragment
import com.valvirio.android.AddressBookSelectStatusFragment
import com.valvirio.android.AddressOriginFragment
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.ParentAddressBookFilterViewModel
import com.valvirio.android.SelectCurrencyFragment
import com.valvirio.android.SelectNetworkFragment
import com.valvirio.android.h94
import androidx.core.os.bundleOf
import com.valvirio.android.onClick
import com.valvirio.android.qh
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ParentAddressBookFilterDialog : BaseBottomSheetDialog() {
    // View model kept in this fragment's store, built by a factory bound to the fragment's scope
    private val viewModel: ParentAddressBookFilterViewModel by run {
        val ownerProducer: () -> Fragment = { this }
        val scope = qh.a(this)
        createViewModelLazy(
            ParentAddressBookFilterViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { h94.a(ownerProducer(), ParentAddressBookFilterViewModel::class, null, null, null, scope) }
        )
    }

    override val enableFullScreen: Boolean
        get() = true

    /**
     * Back presses go through this class's popBackStack, so child pages are unwound before the
     * dialog itself is left.
     */
    override var onCustomBackPresses: (() -> Unit)? = { popBackStack() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()

        // With no arguments bundle, setFilter is skipped. A bundle without KEY_FILTER passes null
        // to setFilter.
        arguments?.also { arguments ->
            arguments.getParcelable<AddressBookFilter>(KEY_FILTER).also { filter ->
                viewModel.setFilter(filter)
            }
        }
    }

    override fun BottomSheetBehavior<View>.initBehavior() {
        isDraggable = true
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanded is forwarded to behaviorHandler. Hidden or half-expanded dismisses the
                // whole dialog, so the sheet never rests halfway. Any other state is ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorHandler.expand()
                    }
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // dismissAllowingStateLoss is used so that dismissing after the state has
                        // been saved does not throw.
                        dismissAllowingStateLoss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun DialogViewHolder.initViews() {
        dialog?.setCanceledOnTouchOutside(true)
        btnBack.onClick { popBackStack() }
        tvTitle.text = getText(R.string.address_book_filters)

        viewModel.load()

        addFragment(
            AddressBookFilterFragment(),
            "AddressBookFilterFragment"
        )
    }

    override fun popBackStack() {
        // With two entries, such as the root page plus a picker, back pops to the root. With one
        // or none, the base dialog handles back.
        if (childFragmentManager.backStackEntryCount > 1)
            childFragmentManager.popBackStack()
        else
            super.popBackStack()
    }

    fun reset() {
        viewModel.clear()
    }

    /**
     * Each branch takes its options from filterState, and gets an empty list while that state is
     * still null.
     */
    fun selectFilter(type: AddressBookFilterType) {
        when (type) {
            AddressBookFilterType.COIN -> {
                val currencyList = viewModel.filterState.value?.currencies ?: emptyList()
                addFragment(
                    SelectCurrencyFragment.newInstance(
                        currencyList,
                        viewModel.currencyState.value,
                        { currency ->
                            viewModel.currencyState.value = currency
                            // After the choice is stored, popping the picker returns to the
                            // previous page.
                            childFragmentManager.popBackStack()
                        }
                    )
                    , "SelectCurrencyFragment"
                )
            }
            AddressBookFilterType.ADDRESS_ORIGIN -> {
                AddressOriginFragment.newInstance(
                    getString(R.string.travel_rule_text_send_address_destination_specific_exchange),
                    viewModel.filterState.value?.addressOrigins ?: emptyList()
                ).apply {
                    // The current origin is passed in so the picker can show it as selected.
                    setCurrentItemSelected(viewModel.addressOriginState.value)
                    setOnClickItem { item ->
                        viewModel.addressOriginState.value = item
                        childFragmentManager.popBackStack()
                    }
                }.also {
                    addFragment(it, "SelectAddressOriginFragment")
                }
            }
            AddressBookFilterType.STATUS -> {
                val statusList = viewModel.filterState.value?.statuses ?: emptyList()
                // Only the status list is passed here, with no current value or callback, so this
                // method never writes a status choice into the view model.
                addFragment(
                    AddressBookSelectStatusFragment.newInstance(statusList),
                    "AddressBookSelectStatusFragment"
                )
            }
            AddressBookFilterType.NETWORK -> {
                SelectNetworkFragment().apply {
                    // The current network must be set along with the list, before the fragment is
                    // added.
                    setCurrentNetwork(viewModel.networkState.value)
                    setNetworks(viewModel.filterState.value?.networks ?: emptyList())
                    setOnClickItem { network ->
                        viewModel.networkState.value = network
                        childFragmentManager.popBackStack()
                    }
                }.also {
                    addFragment(it, "SelectNetworkFragment")
                }
            }
        }
    }

    fun submitResult() {
        // The receiver must read the same "FILTER" key. If this is called while a picker is open,
        // popBackStack only closes that picker.
        setNavigationResult("FILTER", viewModel.currentFilter())
        popBackStack()
    }

    companion object {
        const val KEY_FILTER = "KEY_FILTER"

        /**
         * The filter is stored under KEY_FILTER, which onAttach reads back. A null filter is
         * stored as null, and setFilter then receives null.
         */
        fun createArguments(filter: AddressBookFilter?): Bundle {
            return bundleOf(KEY_FILTER to filter)
        }
    }
}
