/*
 * Full-screen form for adding a withdrawal bank account: it collects the country, bank name,
 * account number and beneficiary name, checks that required fields are filled, and passes a
 * BankAccountRequest to the view model. The bank name is either typed or picked from a list,
 * depending on what the view model publishes for the current country. Changing the country clears
 * both bank fields and sends the new code to the view model, which can then update the bank list.
 * When the view model reports an added account, the screen sets a navigation result and pops
 * itself off the back stack.
 */
package com.valvirio.android.mvvm.view.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppContainer
import com.valvirio.android.AppPreferences
import com.valvirio.android.BankAccount
import com.valvirio.android.BankAccountAddedResult
import com.valvirio.android.BankAccountDetails
import com.valvirio.android.BankAccountRequest
import com.valvirio.android.BankNamePickerBottomSheet
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CountryPickerBottomSheet
import com.valvirio.android.DialogAddBankAccountBinding
import com.valvirio.android.KeyboardVisibilityListener
import com.valvirio.android.ViewElevation
import com.valvirio.android.WithdrawAddBankAccountViewModel
import com.valvirio.android.hide
import com.valvirio.android.hideKeyboard
import com.valvirio.android.isEmpty
import com.valvirio.android.onClick
import com.valvirio.android.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class WithdrawAddBankAccountBottomDialogFragment :
    BaseBindingFragment<DialogAddBankAccountBinding>() {

    override var isPaddingTopStatusBar: Boolean = true

    private val viewModel: WithdrawAddBankAccountViewModel by viewModel()

    override val layoutResourceId: Int = R.layout.dialog_add_bank_account
    private var bankAccounts: List<BankAccount> = emptyList()
    /**
     * Bank whose details go into the request: picking from the list replaces it whole, while
     * typing writes only into its details' bankName.
     */
    private var selectedBankAccount: BankAccount = BankAccount(details = BankAccountDetails())
    private val requiredFieldMessage by lazy {
        this.getString(R.string.general_text_required_field)
    }

    /**
     * Locale with an empty language and only a country code, so displayName yields the country
     * name; falls back to "SG" when no country preference is stored.
     */
    private var selectedLocale = Locale(
        "",
        AppContainer.get().provide(AppPreferences.countryKey()).value() ?: "SG"
    )

    override fun onViewBindingCreated() {
        val binding = this.binding
        // The confirm button is hidden while the soft keyboard is showing and comes back when it
        // closes.
        KeyboardVisibilityListener.observe(activity, lifecycle) { isKeyboardShowing: Boolean ->
            binding.btnConfirm.isVisible = !isKeyboardShowing
        }
        binding.layoutScroll.onClick {
            context?.let { context ->
                context?.hideKeyboard(binding.root)
            }
        }
        binding.btnConfirm.onClick {
            context?.let { context ->
                context?.hideKeyboard(binding.root)
            }
            // validateInputs checks every field before returning, so all missing fields are
            // flagged at once rather than only the first.
            if (!validateInputs()) return@onClick
            val accountNumber = binding.edtAccountNumber.text.toString()
            val beneficiaryName = binding.edtBeneficiaryName.text.toString()
            val request = BankAccountRequest(
                country = selectedLocale.country,
                accountNumber = accountNumber,
                details = selectedBankAccount.details ?: BankAccountDetails(),
                accountName = beneficiaryName
            )
            viewModel.submit(request)
        }

        binding.edtBankNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Because of the safe call, the typed name is dropped if the selected bank's
                // details are null.
                selectedBankAccount.details?.bankName = p0?.toString() ?: ""
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.edtBankCountry.setText(selectedLocale.displayName)
        binding.edtBankCountry.onClick {
            lifecycleScope.launch {
                context?.let { context ->
                    context?.hideKeyboard(binding.root)
                }
                // Waits 200 ms after hiding the keyboard before the picker sheet opens.
                delay(200)
                CountryPickerBottomSheet.create {
                    setSelectedLocale(selectedLocale)
                    setOnClickItem {
                        selectedLocale = it
                        binding.edtBankCountry.setText(selectedLocale.displayName)
                        // Both bank name fields are cleared because bank choices belong to a
                        // country; setCountry then lets the view model publish the new country's
                        // banks.
                        binding.edtBankNameInput.setText("")
                        binding.edtBankNameSelect.setText("")
                        viewModel.setCountry(selectedLocale.country)
                        dismissAllowingStateLoss()
                    }
                }.show(childFragmentManager, this::class.java.simpleName)
            }
        }

        binding.btnBack.onClick {
            context?.let { context ->
                context?.hideKeyboard(binding.root)
            }
            popBackStack()
        }

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateElevationOnScroll(binding)
        }

        binding.edtBankNameSelect.onClick {
            lifecycleScope.launch {
                context?.let { context ->
                    context?.hideKeyboard(binding.root)
                }
                delay(200)
                BankNamePickerBottomSheet.create {
                    // Passes an empty id when no bank has been picked, so the picker starts with
                    // nothing selected.
                    setSelectedBankId(selectedBankAccount.id ?: "")
                    setBankNames(bankAccounts)
                    setOnClickItem {
                        selectedBankAccount = it
                        binding.edtBankNameSelect.setText(selectedBankAccount.details?.bankName ?: "")
                        dismissAllowingStateLoss()
                    }
                }.show(childFragmentManager, this::class.java.simpleName)
            }
        }
    }

    private fun updateElevationOnScroll(binding: DialogAddBankAccountBinding) {
        // Header elevation switches on past 50 px of scroll: scrollY 51 gives 10f, and scrollY 50
        // gives 0f.
        val elevationValue = if (binding.scrollView.scrollY > 50) 10f else 0f
        ViewElevation.setElevation(binding.headerView, elevationValue)
    }

    override fun setupViewModel() {
        val binding = this.binding
        observeBaseViewModel(viewModel)
        // Sends the starting country to the view model before the observers below are attached.
        viewModel.setCountry(selectedLocale.country)
        viewModel.bankAccountAdded.observeAfterLifeCycleCreated(viewLifecycleOwner, ::onBankAccountAdded)
        viewModel.bankNames.observeAfterLifeCycleCreated(viewLifecycleOwner) {
            updateBankFieldVisibility(binding, it)
        }
        viewModel.bankFieldVisible.observeAfterLifeCycleCreated(viewLifecycleOwner) { useInputField ->
            toggleBankNameFields(binding, useInputField)
        }
    }

    private fun onBankAccountAdded(bankAccountAddedResult: BankAccountAddedResult) {
        // The added-account payload is not read; only the "BANK_ACCOUNT_ADDED" flag set to true is
        // handed back to the previous screen.
        this.setNavigationResult("BANK_ACCOUNT_ADDED", true)
        this.popBackStack()
    }

    /**
     * An empty list shows the free-text field and leaves the stored bankAccounts unchanged; a
     * non-empty list shows the picker and stores the list for it.
     */
    private fun updateBankFieldVisibility(
        binding: DialogAddBankAccountBinding,
        bankAccounts: List<BankAccount>
    ) {
        if (bankAccounts.isEmpty()) {
            binding.layoutBankNameInput.show()
            binding.layoutBankNameSelect.hide()
            return
        }
        binding.layoutBankNameInput.hide()
        binding.layoutBankNameSelect.show()
        this.bankAccounts = bankAccounts
    }

    /**
     * true means the free-text field is shown; this drives the same two layouts as
     * updateBankFieldVisibility, so whichever observer runs last decides which one is visible.
     */
    private fun toggleBankNameFields(
        binding: DialogAddBankAccountBinding,
        useInputField: Boolean
    ) {
        if (useInputField) {
            binding.layoutBankNameInput.show()
            binding.layoutBankNameSelect.hide()
        } else {
            binding.layoutBankNameInput.hide()
            binding.layoutBankNameSelect.show()
        }
    }

    /**
     * Only the bank name field that is currently visible is checked, so text left in the hidden
     * one does not count. Errors are set here but not cleared.
     */
    private fun validateInputs(): Boolean {
        val binding = this.binding
        var isValid = true
        if (binding.edtAccountNumber.isEmpty()) {
            binding.layoutAccountNumber.error = requiredFieldMessage
            isValid = false
        }
        if (binding.layoutBankNameInput.isVisible) {
            if (binding.edtBankNameInput.isEmpty()) {
                binding.layoutBankNameInput.error = requiredFieldMessage
                isValid = false
            }
        }
        if (binding.layoutBankNameSelect.isVisible) {
            if (binding.edtBankNameSelect.isEmpty()) {
                binding.layoutBankNameSelect.error = requiredFieldMessage
                isValid = false
            }
        }
        if (binding.edtBeneficiaryName.isEmpty()) {
            binding.layoutBeneficiaryName.error = requiredFieldMessage
            isValid = false
        }
        return isValid
    }
}
