/*
 * Hosts the account management screen, where users lock or close their account. A tap on the lock
 * row opens the lock dialog through AppNavigator. A tap on the close row calls closeAccount on the
 * view model. Separately, setupViewModel collects remainingFundsFlow; each result updates the
 * loading state, and a success routes to either the fund warning dialog or the close confirmation
 * dialog.
 */
package com.valvirio.android.account.ui.information.manage_account

import android.content.Context
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CloseAccountViewModel
import com.valvirio.android.ManageAccountBinding
import com.valvirio.android.MessageDialog
import com.valvirio.android.Resource
import com.valvirio.android.UserFund
import com.valvirio.android.account.ui.information.manage_account.warning.FundRemainingWarningDialog
import com.valvirio.android.hasRemainingFunds
import com.valvirio.android.onClick
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAccountFragment : BaseFragment2<ManageAccountBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_manage_account

    override val titleResId: Int = R.string.account_text_manage

    /**
     * The Koin viewModel delegate supplies the view model, scoped to this fragment.
     */
    private val viewModel: CloseAccountViewModel by viewModel()

    override fun onBackClick() {
        popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracking runs in onAttach, so a fragment that is attached again records another screen
        // view.
        AccountScreenTracker.trackScreenView()
    }

    override fun onViewBindingCreated() {
        binding.clLockAccount.onClick {
            showLockAccountDialog()
        }
        binding.clCloseAccount.onClick {
            // This handler shows no dialog itself; the dialog that appears is chosen later in
            // showRemainingFunds.
            viewModel.closeAccount()
        }
    }

    override fun setupViewModel() {
        lifecycleScope.launch {
            viewModel.remainingFundsFlow()
                .flowWithLifecycle(lifecycle)
                .collect {
                    // This runs before the branch for every emission, so success and error results
                    // also clear the loading indicator.
                    onExecuting(it.isLoading())
                    when (it) {
                        is Resource.Success -> {
                            showRemainingFunds(it.data)
                        }

                        is Resource.Error -> {
                            // A null message falls back to an empty string rather than skipping
                            // the dialog.
                            showErrorMessage(it.error.message ?: "")
                        }

                        is Resource.Exception -> {
                            showErrorMessage(it.exception.message ?: "")
                        }

                        else -> {}
                    }
                }
        }
    }

    fun showRemainingFunds(userRemainingFunds: List<UserFund>) {
        // A fund list the hasRemainingFunds check rejects, including an empty one, leads straight
        // to the close confirmation.
        if (userRemainingFunds.hasRemainingFunds()) {
            showFundRemainingWarningDialog(userRemainingFunds)
        } else {
            showCloseAccountDialog()
        }
    }

    fun showFundRemainingWarningDialog(userRemainingFunds: List<UserFund>) {
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.fundRemainingWarningDialog,
            FundRemainingWarningDialog.newInstance(userRemainingFunds)
        )
    }

    fun showCloseAccountDialog() {
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.closeAccountDialog,
        )
    }

    fun showLockAccountDialog() {
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.lockAccountDialog,
        )
    }

    fun showErrorMessage(errorMessage: String) {
        MessageDialog.show(this, errorMessage, "", false)
    }
}
