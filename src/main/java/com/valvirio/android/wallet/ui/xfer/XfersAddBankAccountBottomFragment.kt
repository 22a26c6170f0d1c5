/*
 * A bottom-sheet dialog that collects a bank, an account number and an account name, then sends
 * them to BankViewModel either as a new account or as an update to an existing one. A BankAccount
 * passed in the arguments under "BANK_ACCOUNT_DATA" switches it to edit mode and fills in the
 * fields; without it the dialog adds an account. The bank is chosen on a separate supported-bank
 * screen, whose result comes back under "SUPPORTED_BANK_RESULT" and is kept in selectedBank. On
 * either success event the dialog sets a "MESSAGE" navigation result and removes itself from the
 * back stack.
 */
package com.valvirio.android.wallet.ui.xfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BankAccount
import com.valvirio.android.BankItem
import com.valvirio.android.BankViewModel
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentXfersAddBankAccountDialogBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.XfersBankAccountRequest
import com.valvirio.android.onClick
import com.valvirio.android.startLoading
import com.valvirio.android.stopLoading
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class XfersAddBankAccountBottomFragment :
    BaseDialogFragment<FragmentXfersAddBankAccountDialogBinding>() {

    /**
     * Set to true only in onViewBindingCreated when the arguments carry an account, and it decides
     * whether the button calls updateAccount or addAccount.
     */
    private var isEditMode = false
    private var accountId: Int? = null
    /**
     * Filled either from the edit arguments or from the picker result, and its swiftCode becomes
     * the request's bank code.
     */
    private var selectedBank: BankItem? = null

    private val viewModel: BankViewModel by viewModel()

    private val requiredFieldError by lazy { getString(R.string.general_text_required_field) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.initialize()
    }

    /**
     * When there are no arguments or no "popup_title" key, the title id falls back to -1.
     */
    override val dialogTitleResourceId: Int
        get() = arguments?.getInt("popup_title", -1) ?: -1

    override val layoutResourceId: Int
        get() = com.valvirio.wallet.R.layout.fragment_xfers_add_bank_account_dialog

    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override var enableFullScreen: Boolean = false

    /**
     * Shows the loading state on the submit button while a request is running and clears it when
     * the request ends.
     */
    override fun onExecuting(isExecuting: Boolean) {
        if (isExecuting) {
            binding.btnXfersAddBankAccount.startLoading()
        } else {
            binding.btnXfersAddBankAccount.stopLoading()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.hideKeyboard()
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)

        // Updates both the stored bank and the visible name, because validation reads the text
        // while the request reads swiftCode.
        getNavigationResult(this, "SUPPORTED_BANK_RESULT") { supportedBank: BankItem ->
            this.selectedBank = supportedBank
            binding.txtBankNameValue.setText(supportedBank.bankName)
        }

        viewModel.addSuccessEvent().observe(this) {
            setNavigationResult("MESSAGE", getString(R.string.newxfer_bank_account_submitted))
            popBackStack()
        }

        viewModel.updateSuccessEvent().observe(this) {
            setNavigationResult("MESSAGE", getString(R.string.newxfer_bank_account_updated))
            popBackStack()
        }
    }

    override fun onViewBindingCreated() {
        marginTop20PercentHeader()

        // Setup data if we're editing a bank account
        arguments?.getParcelable<BankAccount>("BANK_ACCOUNT_DATA")?.let { bankAccount: BankAccount ->
            isEditMode = true
            this.accountId = bankAccount.accountId
            // The account's bankCode stands in as swiftCode, so saving without choosing a new bank
            // sends the same code again.
            selectedBank = BankItem(bankName = bankAccount.bankName, swiftCode = bankAccount.bankCode, isDefault = true)
            binding.btnXfersAddBankAccount.text = getString(R.string.newxfer_save_change)
            binding.accountNumberValue.setText(bankAccount.accountNumber)
            // Puts the cursor after the prefilled account number.
            binding.accountNumberValue.setSelection(binding.accountNumberValue.length())
            binding.accountNameValue.setText(bankAccount.accountName)
            binding.txtBankNameValue.setText(bankAccount.bankName)
        }

        // Navigate to new fragment
        binding.txtBankNameValue.onClick {
            // Sends the current bank name text as "BANK_NAME" to the picker screen.
            AppNavigator.navigate(
                fragment = this,
                destinationId = R.id.xfersSupportedBankBottomFragment,
                args = bundleOf(
                    "BANK_NAME" to binding.txtBankNameValue.text.toString(),
                ),
            )
        }

        binding.btnXfersAddBankAccount.onClick {
            if (validateInputs()) {
                val accountNumber = binding.accountNumberValue.text.toString()
                val bankCode = selectedBank?.swiftCode
                val accountName = binding.accountNameValue.text.toString()
                if (isEditMode) {
                    // An edit request repeats accountName and adds accountId after the fixed "SGD"
                    // currency, while an add request stops at the currency.
                    val editRequest = XfersBankAccountRequest(
                        bankCode,
                        accountNumber,
                        accountName,
                        "SGD",
                        accountName,
                        accountId,
                    )
                    viewModel.updateAccount(editRequest)
                } else {
                    val addRequest = XfersBankAccountRequest(
                        bankCode,
                        accountNumber,
                        accountName,
                        "SGD",
                    )
                    viewModel.addAccount(addRequest)
                }
            }
        }
    }

    /**
     * Checks both fields before returning, so every empty field shows its error at the same time.
     * Text made only of spaces counts as empty. The account name is not checked, and errors set
     * here are not cleared on a later successful pass.
     */
    private fun validateInputs(): Boolean {
        var isSuccess = true
        if (binding.txtBankNameValue.text?.trim().toString().isEmpty()) {
            binding.bankNameLayout.error = requiredFieldError
            isSuccess = false
        }

        if (binding.accountNumberValue.text?.trim().toString().isEmpty()) {
            binding.accountNumberLayout.error = requiredFieldError
            isSuccess = false
        }

        return isSuccess
    }
}
