/*
 * Lists the user's saved bank accounts for a withdrawal and lets them pick, delete or add one. The
 * view model publishes the list and removal events as LiveData, and setupViewModel routes them to
 * handlers that refill the adapter, refresh the list or show a success snackbar at the top.
 * Tapping a row opens the amount screen with the chosen account and this screen's CURRENCY
 * argument. Tapping delete opens a confirmation dialog that calls the view model. A
 * "BANK_ACCOUNT_ADDED" flag in the previous back-stack entry's saved state reports a new account
 * and is removed once handled.
 */
package com.valvirio.android.wallet.ui.withdraw.select.bank

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.R as appR
import com.valvirio.wallet.R
import com.valvirio.android.AppContainer
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BankAccount
import com.valvirio.android.BankAccountAdapter
import com.valvirio.android.BankAccountItem
import com.valvirio.android.BankAccountRemovedEvent
import com.valvirio.android.BankAccountViewModel
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DeleteBankAccountDialog
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentSelectBankAccountBinding
import com.valvirio.android.ItemActionListener
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.RemoveBankAccountAction
import com.valvirio.android.defaultScopeOf
import com.valvirio.android.getStatusBarHeight
import com.valvirio.android.lazyViewModel
import com.valvirio.android.onClick
import com.valvirio.android.viewModelFactoryOf
import com.valvirio.android.views.common.CheckOutCardItemAction
import com.google.android.material.snackbar.Snackbar

class SelectBankAccountFragment : BaseBindingFragment<FragmentSelectBankAccountBinding>() {

    // The view model is resolved lazily from this fragment's scope
    private val bankViewModel: BankAccountViewModel by run {
        // The owner producer returns this fragment, so both the view model store and the factory
        // are scoped to this fragment, and the factory also receives the scope from
        // defaultScopeOf.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = defaultScopeOf(this)
        lazyViewModel(
            this,
            BankAccountViewModel::class,
            { ownerProducer().viewModelStore },
            { viewModelFactoryOf(ownerProducer(), BankAccountViewModel::class, null, null, null, scope) }
        )
    }

    override var isPaddingTopStatusBar: Boolean = true

    // Holder variable
    private var selectedBankAccount: BankAccount? = null

    private val adapter by lazy {
        BankAccountAdapter(object : ItemActionListener<BankAccountItem, CheckOutCardItemAction> {
            override fun onItemAction(data: BankAccountItem, action: CheckOutCardItemAction, position: Int) {
                when (action) {
                    CheckOutCardItemAction.ON_ITEM_ROW_CLICK -> {
                        // The CURRENCY argument is passed on unchanged, and it is null when this
                        // fragment has no arguments.
                        AppNavigator.navigate(
                            this@SelectBankAccountFragment,
                            appR.id.actionSelectBankAccountToWithdrawBankInputAmount,
                            bundleOf("BANK_ACCOUNT" to data.bankAccount, "CURRENCY" to arguments?.get("CURRENCY"))
                        )
                    }

                    CheckOutCardItemAction.ON_ITEM_DELETE -> {
                        // The delete request is sent only from the dialog's confirm callback, so
                        // cancelling the dialog changes nothing.
                        DeleteBankAccountDialog.create {
                            setOnDeleteConfirmed {
                                selectedBankAccount = data.bankAccount
                                // The currency code is the local currency resolved through
                                // AppContainer. If the container or the currency info is missing,
                                // it falls back to "SGD".
                                bankViewModel.deleteBankAccount(
                                    data.bankAccount?.id.toString(),
                                    AppContainer.load()?.getCurrencyInfo(AppPreferences.getLocalCurrencyCode())?.code ?: "SGD"
                                )
                            }
                        }.show(childFragmentManager, "DeleteBankAccountDialog")
                    }

                    else -> {}
                }
            }
        })
    }

    override val layoutResourceId = R.layout.fragment_select_bank_account

    // Listeners
    private fun onBankAccountsChanged(list: List<BankAccountItem>) {
        list.let {
            adapter.updateItems(it)
            // Every list update scrolls back to the first item.
            binding.bankAccountList.scrollToPosition(0)
        }
    }

    private fun onBankAccountRemoved(viewModel: BankAccountViewModel, it: BankAccountRemovedEvent) {
        // The refreshed list comes back through bankAccounts to onBankAccountsChanged.
        viewModel.refresh()
        showSnackbar(getString(appR.string.newxfer_bank_account_removed))
    }

    private fun onBankAccountAdded(viewModel: BankAccountViewModel, hasBankAccountExist: Boolean) {
        // Only a true flag refreshes the list and shows the message.
        if (hasBankAccountExist) {
            viewModel.refresh()
            showSnackbar(getString(appR.string.bank_account_has_been_added))
        }
        // The key is removed whether the flag was true or false, so each stored flag is handled
        // once.
        navController.previousBackStackEntry?.savedStateHandle?.remove<Boolean>("BANK_ACCOUNT_ADDED")
    }

    private fun openAddBankAccount() {
        AppNavigator.navigate(this, appR.id.withdrawAddBankAccountBottomDialog)

        // Any exception from posting the event is swallowed, and navigation has already happened
        // by this point.
        runCatching {
            EventBus.post(RemoveBankAccountAction())
        }
    }

    private fun showSnackbar(message: String) {
        // The snackbar starts with empty text. Its own text view is hidden below, and the inflated
        // snackbar_succeed layout at index 0 shows the message instead.
        val snackBar = Snackbar.make(binding.snackbarAnchor, "", Snackbar.LENGTH_LONG)
        val view = snackBar.view
        view.setBackgroundColor(ContextCompat.getColor(view.context, appR.color.transparent))
        view.setPadding(view.paddingLeft, view.context.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
        val layout = snackBar.view as Snackbar.SnackbarLayout
        val parentParams = layout.layoutParams as FrameLayout.LayoutParams
        // TOP gravity moves the snackbar from its default bottom position to the top of the
        // anchor's parent.
        parentParams.gravity = Gravity.TOP
        layout.layoutParams = parentParams
        layout.findViewById<TextView>(appR.id.snackbar_text)?.visibility = View.INVISIBLE

        val inflater = LayoutInflater.from(requireContext())
        val container = inflater.inflate(appR.layout.snackbar_succeed, null)
        container?.let { it.findViewById<TextView>(appR.id.tvTitle)?.text = message }
        layout.setPadding(0, layout.resources.getDimension(appR.dimen._60dp).toInt(), 0, 0)
        layout.addView(container, 0)
        snackBar.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, before the view is created.
        AppInitializer2.init()
    }

    override fun onResumeAfterCheckShowPin() {
        super.onResumeAfterCheckShowPin()
        // Reloads the list each time the screen resumes after the PIN check, so changes made on
        // other screens appear.
        bankViewModel.refresh()
    }

    /**
     * Execution state is ignored, so this screen shows no loading indicator.
     */
    override fun onExecuting(isExecuting: Boolean) {}

    override fun onViewBindingCreated() {
        binding.run {
            // The qualifier selects the fragment's lazy adapter, and this first access creates it.
            bankAccountList.adapter = this@SelectBankAccountFragment.adapter
            btnAdd.onClick { openAddBankAccount() }
            // Both add controls open the same add dialog.
            addButton.setOnClick { openAddBankAccount() }
            btnBack.onClick { popBackStack() }
            viewModel = bankViewModel
        }
    }

    override fun setupViewModel() {
        bankViewModel.run {
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again for each new view.
            bankAccounts.observe(viewLifecycleOwner, ::onBankAccountsChanged)
            bankAccountRemoved.observe(viewLifecycleOwner) { onBankAccountRemoved(this, it) }
            // If there is no previous back-stack entry, no observer is added and added accounts
            // are not reported here.
            navController.previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("BANK_ACCOUNT_ADDED")?.observe(viewLifecycleOwner) { onBankAccountAdded(this, it) }
            observeBaseViewModel(this)
        }
    }
}
