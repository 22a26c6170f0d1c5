/*
 * Shows a paged, filterable address list for one coin and routes a tapped entry by mode: picked
 * for the parent send dialog, shown in a detail dialog, or verified first. onAttach seeds the view
 * model's filter from the arguments, initViews wires the list and buttons and starts the first
 * load, and setupViewModel observes paging, refresh, error and navigation results. The currentPage
 * and totalPages counters are shared between the paging observer and the scroll listener and are
 * reset on refresh. A tap in send mode may first go through verification, which stores the entry
 * in selectedAddress.
 */
package com.valvirio.android.trading.ui.addressbook

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AddAddressEvent
import com.valvirio.android.AddressBookAdapter
import com.valvirio.android.AddressBookBinding
import com.valvirio.android.AddressBookDetailDialog
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AddressBookViewModel
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AppConfig
import com.valvirio.android.ArgumentDelegates
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseFragment
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DialogOption
import com.valvirio.android.EndlessScrollListener
import com.valvirio.android.EventBus
import com.valvirio.android.FilterState
import com.valvirio.android.AppNavigator
import com.valvirio.android.collectResult
import com.valvirio.android.hideKeyboard
import com.valvirio.android.observeResult
import com.valvirio.android.setOnCheckedDebounceChangeListener
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.addressbook.filter.ParentAddressBookFilterDialog
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode
import com.valvirio.android.trading.ui.satoshi.SatoshiInstructionFragment
import com.valvirio.android.mvvm.view.adapter.base.HeaderItemDecoration
import com.valvirio.trading.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressBookFragment : BaseFragment<AddressBookBinding, AddressBookViewModel>() {
    /**
     * Optional text passed through createArguments; when present it is shown once as soon as the
     * views are set up.
     */
    private val message: String? by ArgumentDelegates.argument(MESSAGE_KEY) { null }
    /**
     * Holds the entry being verified so that the verification result can either open the satoshi
     * instructions or select it.
     */
    private var selectedAddress: AddressBookModel? = null
    override val denyRunningUserAccess: Boolean = false
    override val layoutResourceId = R.layout.fragment_address_book
    override val mViewModel: AddressBookViewModel by viewModel()
    /**
     * Number of the next page to request, starting at 1. The paging observer advances it and a
     * refresh resets it.
     */
    private var currentPage = 1
    private var totalPages = 1

    /**
     * Null unless this fragment sits inside AddressBookSelectSendDialog, so picking an entry or
     * showing a send error does nothing under any other parent.
     */
    private val selectSendDialog by lazy {
        parentFragment as? AddressBookSelectSendDialog
    }

    /**
     * Lazy, so send mode is read from the view model the first time the list is bound and is not
     * checked again afterwards.
     */
    private val adapter: AddressBookAdapter by lazy {
        AddressBookAdapter(
            isSendMode = mViewModel.isSendMode(),
            itemClickHandler
        )
    }

    override fun AddressBookBinding.initViews() {
        message?.let { showMessage(it) }
        with(recyclerView) {
            adapter = this@AddressBookFragment.adapter
            if (mViewModel.hasHeader()) {
                addItemDecoration(HeaderItemDecoration(this, true, this@AddressBookFragment.adapter))
            }
            layoutManager?.let {
                addOnScrollListener(object : EndlessScrollListener(it) {
                    override fun visibleThreshold(): Int = 5

                    // Loads the next page once the first one is in and more pages remain
                    override fun onLoadMore() {
                        if (!this@AddressBookFragment.adapter.isLoading()) {
                            // The range test only passes after the first page has moved
                            // currentPage to 2. It stops once currentPage goes past totalPages.
                            // With 3 pages, loading continues while currentPage is 2 or 3 and
                            // stops at 4.
                            if (currentPage in 2..totalPages) {
                                mViewModel.loadMore()
                            }
                        }
                    }
                })
            }
        }
        swipeRefreshLayout.setOnRefreshListener {
            mViewModel.refresh()
            context?.hideKeyboard(root)
            // The spinner is hidden after a fixed 500 ms, whether or not the refresh has finished.
            lifecycleScope.launch {
                delay(500L)
                swipeRefreshLayout.isRefreshing = false
            }
        }
        // Shared by the add button and the empty view. It posts AddAddressEvent before navigating
        // to the add screen.
        val proceedAddAddress = {
            context?.hideKeyboard(root)
            EventBus.post(AddAddressEvent())
            AppNavigator.navigate(this@AddressBookFragment, appR.id.addressBookAddFragment)
        }
        txtAdd.onClick {
            proceedAddAddress()
        }
        emptyView.setOnClick {
            // Add an address when the list is empty, otherwise clear the filter
            if (viewModel!!.addressCount().value == 0) {
                proceedAddAddress()
            } else {
                clearFilter()
            }
        }
        btnFilter.onClick {
            context?.hideKeyboard(root)
            val filterState = mViewModel.filter().value
            AppNavigator.navigate(
                this@AddressBookFragment,
                appR.id.actionAddressBookFragmentToFilter,
                ParentAddressBookFilterDialog.createArguments(filterState)
            )
        }
        fabHelp.onClick {
            AskedQuestionDialog.newInstance("address_book").show(
                childFragmentManager,
                "ParentAskedQuestionDialog"
            )
        }
        btnBack.onClick {
            popBackStack()
        }
        cbShowAppropriateAddress.setOnCheckedDebounceChangeListener {
            val filterState = mViewModel.filter().value
            // Refreshes only when the checkbox really changes the stored flag. If there is no
            // filter yet, it still refreshes, but nothing is stored.
            if (filterState == null || filterState.enableApplicableFilter != it) {
                filterState?.enableApplicableFilter = it
                mViewModel.refresh()
            }
        }
        mViewModel.refresh()
        // Set last. The empty-view click reads it with !!, which relies on initViews having run.
        viewModel = mViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AnalyticsInit.initialize()

        // Without a coin symbol the method returns early and the filter is left as the view model
        // had it. A missing mode falls back to ADDRESS_BOOK.
        val coinCurrency =
            arguments?.getString("COIN_CURRENCY") ?: return
        val addressBookMode =
            arguments?.getSerializable("ADDRESS_BOOK_MODE") as? AddressBookMode
                ?: AddressBookMode.ADDRESS_BOOK
        mViewModel.filter().value = (
            FilterState(
                CryptoCurrency(symbol = coinCurrency),
                mode = addressBookMode,
                enableApplicableFilter = addressBookMode == AddressBookMode.SEND && mUserInfo?.isTravelRuleEnabled() == true
            )
        )
    }

    /**
     * In send mode, a private wallet is verified when travel rule is on and picked directly
     * otherwise. An other-exchange entry needs the warning confirmed first. Same-exchange or
     * verified entries are picked at once, and any other entry is ignored. Select mode always
     * picks; the remaining modes open the detail dialog.
     */
    private val itemClickHandler: (AddressBookModel) -> Unit = {
        if (mViewModel.isSendMode()) {
            if (it.isPrivateWallet()) {
                if (mViewModel.travelRuleEnabled().value == true) {
                    selectAddress(it)
                } else {
                    onAddressBookSelected(it)
                }
            } else if (it.isOtherExchange()) {
                showOtherExchangeWarning(it)
            } else if (it.isSameExchange() || it.isVerified()) {
                onAddressBookSelected(it)
            }
        } else if (mViewModel.isSelectMode()) {
            onAddressBookSelected(it)
        } else {
            showDetailDialog(it)
        }
    }

    val mUserInfo by lazy {
        AppConfig.getUserInfo()
    }


    /**
     * Show next satoshi instruction in [SatoshiInstructionFragment]
     */
    fun showSatoshiInstructions() {
        // selectedAddress is set by selectAddress and by the detail dialog's verify, so this does
        // nothing if no address went through verification.
        val address = selectedAddress ?: return
        AppNavigator.navigate(
            this,
            appR.id.satoshi_graph,
            SatoshiInstructionFragment.createArguments(
                3,
                address
            )
        )
    }

    /**
     * Each of the dialog's outcomes closes the dialog. Delete and verify then show a message and
     * reload the list. A needed satoshi test stores the entry and opens the instructions.
     */
    fun showDetailDialog(it: AddressBookModel) {
        context?.hideKeyboard(binding.root)
        AddressBookDetailDialog.build {
            setAddressId(it.id)
            setOnDeleted {
                dismissAllowingStateLoss()
                screenEventViewModel.showMessage(getString(appR.string.address_book_address_has_delete))
                this@AddressBookFragment.mViewModel.refresh()
            }
            setOnVerified {
                dismissAllowingStateLoss()
                screenEventViewModel.showMessage(getString(appR.string.travel_rule_message_address_verified))
                this@AddressBookFragment.mViewModel.refresh()
            }
            setOnNeedSatoshiTest {
                dismissAllowingStateLoss()
                selectedAddress = it
                showSatoshiInstructions()
            }
        }.show(childFragmentManager, "AddressBookDetailDialog")
    }

    private fun selectAddress(it: AddressBookModel) {
        selectedAddress = it
        // The answer comes back through addressCheckResult, observed in setupViewModel.
        mViewModel.verifyAddress(it.id)
    }

    /**
     * Show warning if address is whitelisted from other exchange
     */
    private fun showOtherExchangeWarning(d: AddressBookModel) {
        DialogOption.build(
            getString(R.string.address_book_popup_transfer_other_exchange_warning),
            getString(R.string.address_book_popup_transfer_tr_description),
            getString(R.string.address_book_btn_lets_proceed),
            getString(appR.string.cancel)
        ) {
            // Confirming hands the entry to the parent send dialog. This branch does not close the
            // warning itself.
            setOnPositiveClick {
                onAddressBookSelected(d)
            }
            setOnNegativeClick {
                dismissAllowingStateLoss()
            }
        }.show(childFragmentManager, "WarningOtherExchangeDialog")
    }

    override fun AddressBookViewModel.setupViewModel() {
        travelRuleEnabled().value = mUserInfo?.isTravelRuleEnabled()
        navController.observeResult<String>("RESULT_CREATED", viewLifecycleOwner) { message ->
            message.isEmpty() && return@observeResult
            childFragmentManager.findFragmentByTag("AddressBookDetailDialog")?.let { fragment ->
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            mViewModel.refresh()
            screenEventViewModel.showMessage(message)
        }
        // Receives filters from the filter dialog and from clearFilter, which both use the FILTER
        // key.
        navController.collectResult<FilterState>("FILTER", viewLifecycleOwner) {
            mViewModel.filter().value = it
        }

        pagingEvent().observeEvent(viewLifecycleOwner, {
            adapter.addPage(it)
            if (it.isFirst() && currentPage == 1) {
                binding.recyclerView.scrollToPosition(0)
            }
            // For example, total 45 and perPage 20 give ceil(2.25) = 3 pages. A single page leaves
            // currentPage at 1, so onLoadMore never fires.
            totalPages = ceil(it.total / it.perPage.toDouble()).roundToInt()
            if (totalPages == 1) return@observeEvent
            // After the last page, currentPage ends at totalPages + 1, which shuts off further
            // loading.
            if (currentPage <= totalPages) {
                currentPage++
            }
        })
        refreshEvent().observeEvent(viewLifecycleOwner, {
            // A false refresh event is ignored. A true one drops the loaded pages so that the next
            // paging event starts from page 1.
            if (!it) return@observeEvent
            currentPage = 1
            totalPages = 1
            adapter.clear()
        })
        errorEvent().observeEvent(viewLifecycleOwner, {
            onError(it.code, it.message.orEmpty())
            // Also clears the adapter's loading state so that scrolling can trigger another load.
            adapter.onLoadError()
        })
        mViewModel.addressCheckResult().observeEvent(viewLifecycleOwner, {
            // True means the address needs the satoshi test. False picks the stored entry
            // directly.
            if (it) {
                showSatoshiInstructions()
            } else {
                onAddressBookSelected(selectedAddress)
            }
        })
        sendErrorEvent().observeEvent(viewLifecycleOwner, {
            showError(it.orEmpty())
        })
    }

    fun showMessage(message: String) {
        screenEventViewModel.showMessage(message)
    }

    fun showError(error: String) {
        selectSendDialog?.showError(error)
    }


    fun clearFilter() {
        // Writes an empty FilterState to the current entry's saved state under FILTER, which the
        // collector in setupViewModel then applies to the view model.
        navController.currentBackStackEntry?.savedStateHandle?.set("FILTER", FilterState())
    }

    fun onAddressBookSelected(addressBookModel: AddressBookModel?) {
        // A null entry, possible when addressCheckResult arrives with nothing stored, is dropped.
        addressBookModel ?: return
        selectSendDialog?.onAddressBookSelected(addressBookModel)
    }

    /**
     * on creating instance of the fragment, attach the message as string args
     */
    companion object {
        fun createArguments(message: String): Bundle {
            return bundleOf(MESSAGE_KEY to message)
        }

        /**
         * createArgs and args only forward to createArguments, so all three build the same bundle.
         */
        fun createArgs(message: String) = createArguments(message)
        fun args(message: String) = createArguments(message)

        const val MESSAGE_KEY = "MESSAGE_KEY"
    }
}
