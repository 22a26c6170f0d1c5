/*
 * Drives the screen where a user enters an amount to withdraw to a bank account. onAttach reads
 * the account and currency from the arguments and starts the balance load. onViewBindingCreated
 * wires the buttons, then setupAmountInput links the amount field and the percent bar so typing
 * moves the bar and tapping the bar fills the field. Confirm checks the typed amount against the
 * minimum and the balance before passing it to the view model, whose navigateToConfirmEvent,
 * observed in setupViewModel, logs an analytics event and opens the confirm dialog.
 * isUpdatingAmount is shared between the text watcher and its own setText call so reformatting
 * does not loop.
 */
package com.valvirio.android.wallet.ui.withdraw.input

import android.annotation.SuppressLint
import com.valvirio.android.AppNavigator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AmountFormatter
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppInitializer
import com.valvirio.android.AppSettings
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ErrorDialogs.Companion.showErrorDialog
import com.valvirio.android.FiatFormatter
import com.valvirio.android.AppNavigator.navigateTo
import com.valvirio.android.TransferLimitsDialog
import com.valvirio.android.WithdrawBankInputAmountBinding
import com.valvirio.android.WithdrawBankInputViewModel
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.WithdrawEvent
import com.valvirio.android.formatBalance
import com.valvirio.android.hideKeyboard
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.onClick
import com.valvirio.android.stripSeparators
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawConfirmDialog
import com.valvirio.wallet.R as walletR
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawBankInputAmountFragment : BaseBindingFragment<WithdrawBankInputAmountBinding>() {

    override val layoutResourceId: Int =
        walletR.layout.fragment_withdraw_bank_input_amount

    override var isPaddingTopStatusBar: Boolean = true

    val viewModel by viewModel<WithdrawBankInputViewModel>()

    /**
     * Inside binding.apply the name viewModel resolves to the binding's variable, so this getter
     * is how those blocks reach the fragment's view model.
     */
    val viewModelOfInstance: WithdrawBankInputViewModel
        get() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.init()

        // A missing bundle or key leaves bankAccount null, and the confirm observer then returns
        // without tracking or navigating.
        viewModel.bankAccount.value = arguments?.getParcelable("BANK_ACCOUNT")
        // The SGD default covers both a missing key and a null arguments bundle.
        viewModel.currency = arguments?.getString("CURRENCY", "SGD") ?: "SGD"
        viewModel.loadBalance()
    }

    /**
     * True only between onAmountChanged's own setText and the nested watcher call that setText
     * causes.
     */
    private var isUpdatingAmount = false

    override fun onViewBindingCreated() {
        binding.apply {
            viewModel = this@WithdrawBankInputAmountFragment.viewModel

            /** Setup data */
            viewModelOfInstance.balanceLabel.observe(viewLifecycleOwner) {
                // Rebuilt each time balanceLabel emits, so the minimum text follows the latest
                // label.
                viewModelOfInstance.minimumLabelText.set("${getString(R.string.general_minimum)} $it")
            }
            viewModelOfInstance.balanceLabelText.set("${getString(R.string.balance)}: ")

            btnBack.onClick { popBackStack() }
            layoutRoot.setOnClickListener {
                context?.hideKeyboard(root)
            }

            btnRemainingLimitDetail.onClick {
                lifecycleScope.launch {
                    context?.hideKeyboard(root)
                    // The dialog opens 200 ms after the keyboard is asked to hide; the coroutine
                    // runs in the fragment's lifecycle scope and is cancelled with it.
                    delay(200)

                    val transferLimitsDialog = TransferLimitsDialog()
                    transferLimitsDialog.setWithdrawMode(true)
                    transferLimitsDialog.show(childFragmentManager, "TransferLimitsDialog")
                }
            }
            btnConfirm.onClick {
                context?.hideKeyboard(root)

                // Separators are stripped before parsing; text that still fails to parse becomes
                // null, which validateAmount reports as a required field.
                val amountText = edtAmount.text.toString().stripSeparators()
                val decimalValue = amountText.toBigDecimalOrNull()

                if (!validateAmount(decimalValue)) return@onClick

                // Validation uses the parsed field text, but the value submitted is the view
                // model's currentAmount.
                viewModelOfInstance.submitAmount(viewModelOfInstance.currentAmount)
            }

            tvBalanceValue.onClick {
                // toPlainString keeps exponent notation out of the field, so a balance of 1E+3 is
                // written as 1000; setting the text runs the watcher, which updates the bar.
                edtAmount.setText(viewModelOfInstance.balance.toPlainString())
            }

            btnChangeBankAccount.onClick { popBackStack() }
            layoutRetry.btnRetry.onClick { viewModelOfInstance.loadBalance() }

            tooltipBalance.onClick {
                navigateToBaseInfoBottomFragment(
                    R.string.withdrawal_popup_title_withdrawable_balance,
                    getString(R.string.withdrawal_popup_content_withdrawable_balance)
                )
            }

            // Raise the toolbar once the content has scrolled
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                ViewCompat.setElevation(toolbar, if (scrollY > 50) 10f else 0f)
            })

            // Set title from arguments
            val curr = viewModelOfInstance.currency
            tvTitle.text = "${getString(R.string.withdraw)} $curr"

            // Setup amount input and percent bar
            setupAmountInput()
        }
    }

    override fun setupViewModel() {
        viewModelOfInstance.apply {
            // Fired by the view model with the text for the bank account; the account must be set
            // or nothing happens.
            navigateToConfirmEvent.observe(viewLifecycleOwner) { wcaText ->
                val wca = viewModel.bankAccount.value ?: return@observe
                // Missing LiveData values fall back to zero so analytics and formatting always
                // receive a number.
                val fiatValue = (viewModel.estimateValue.value ?: BigDecimal.ZERO)
                val fee = (viewModel.transactionFee.value ?: BigDecimal.ZERO)
                val amount = (viewModel.amount.value ?: BigDecimal.ZERO)

                // Track the withdrawal for analytics
                emitWithdrawEvent(
                    fiat = viewModel.currency,
                    percentage = binding.percentBar.percentage,
                    withdrawAmount = amount,
                    transactionFee = fee,
                    amountReceived = fiatValue,
                    bankAccount = wca.bankName ?: "",
                    method = getString(R.string.analytic_property_value_bank)
                )

                // One format looked up for the currency is applied to the received amount, the fee
                // and the sent amount alike.
                val currencyFormat = AppSettings.getCurrencyFormat(currency)
                val amountReceivedWcaText = FiatFormatter.format(fiatValue, currency, currencyFormat)
                val feeWcaText = FiatFormatter.format(fee, currency, currencyFormat)
                val amountWcaText = FiatFormatter.format(amount, currency, currencyFormat)

                val withdrawConfirmArgs =
                    WithdrawConfirmArgs(
                        bankAccount = wca,
                        fee = fee,
                        estimatedValue = fiatValue,
                        currency = viewModel.currency,
                        amountToSend = amount,
                        withdrawToWcaTxt = wcaText,
                        estimatedValueWcaTxt = amountReceivedWcaText,
                        feeWcaTxt = feeWcaText,
                        amountWcaTxt = amountWcaText
                    )

                // The confirm dialog gets the bar's current percentage and the bank method label
                // along with the formatted arguments.
                navigateTo(
                    R.id.actionWithdrawBankInputAmountToDialogWithdrawConfirm,
                    WithdrawConfirmDialog.newInstance(
                        withdrawConfirmArgs,
                        binding.percentBar.percentage,
                        getString(R.string.analytic_property_value_bank)
                    )
                )
            }
            showErrorEvent.observe(viewLifecycleOwner) {
                showErrorDialog(it)
            }

            // Restore the current amount
            viewModel.restoreAmount(currentAmount)
            // Balance text is formatted for display each time it changes.
            balanceText.observe(viewLifecycleOwner) {
                binding.tvBalance.text = it.formatBalance()
            }
        }
    }

    override fun onNetworkChanged(hasInternet: Boolean) {
        super.onNetworkChanged(hasInternet)
        // Only losing the connection shows a dialog; regaining it does nothing here beyond the
        // base class.
        if (!hasInternet) {
            showErrorDialog(getString(R.string.no_network))
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the keyboard whenever the screen stops being visible.
        context?.hideKeyboard(binding.root)
    }

    @SuppressLint("SetTextI18n")
    private fun setupAmountInput() {
        val currency = viewModelOfInstance.currency

        binding.tvCurrency.text = currency

        binding.edtAmount.apply {
            // Allow whole numbers only when the currency has no decimals
            val decimals = AppSettings.getInstance()?.getConfig()?.getCurrencyDecimals()?.get(currency) ?: 2
            // Decimals default to 2 when the config or the currency entry is missing; with 0, the
            // plain number input type leaves out the decimal point.
            if (decimals == 0) {
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
            }

            // Text change listener with currency formatting
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        val str = it.toString()
                        // Every edit, including those made by setText in this class, passes
                        // through onAmountChanged with the same decimals.
                        onAmountChanged(str, decimals)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        // Setup percent bar
        binding.percentBar.apply {
            setListener(object : CustomPercentBar.OnPercentClickListener {
                override fun onClick(position: Int, percent: Float) {
                    this@WithdrawBankInputAmountFragment.context?.hideKeyboard(binding.root)
                    // Going through the string keeps the short decimal form: 0.1f gives 0.1 here,
                    // whereas BigDecimal(0.1f) would give 0.100000001490116119384765625.
                    val percentBigDecimal = BigDecimal(percent.toString())
                    if (percentBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                        binding.edtAmount.setText("0")
                    } else {
                        // A balance of 200 at 0.25 writes 50.00; the text change then re-enters
                        // onAmountChanged, which recomputes the bar from the new amount.
                        binding.edtAmount.setText(
                            viewModelOfInstance.balance.multiply(percentBigDecimal)
                                .toPlainString()
                        )
                    }

                    updateSegments(
                        viewModelOfInstance.currency,
                        viewModelOfInstance.currency,
                        BigDecimal.ZERO,
                        percentage
                    )
                }
            })
        }
    }

    /**
     * Validate amount
     */
    private fun validateAmount(amount: BigDecimal?): Boolean {
        // Checks run in order, so a null amount reports a required field before the minimum or
        // balance are compared; with minimum 10 and balance 100, an amount of 5 reports the
        // at-least message with 10 and the currency.
        val errorMessage = when {
            amount == null -> {
                getString(R.string.general_text_required_field)
            }
            amount < viewModelOfInstance.minimumAmount.value -> {
                "${getString(R.string.withdrawal_at_least)} ${viewModelOfInstance.minimumAmount.value?.toPlainString()} ${viewModelOfInstance.currency}"
            }
            amount > viewModelOfInstance.balance -> {
                getString(R.string.send_insufficient_balance)
            }
            else -> {
                ""
            }
        }

        // An empty message means every check passed, which also clears any earlier error on the
        // field.
        return if (errorMessage.isNotEmpty()) {
            binding.amountLayout.error = errorMessage
            false
        } else {
            binding.amountLayout.error = null
            true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onAmountChanged(value: String, decimals: Int) {
        val valueParseComma = value.replace(",", "")
        val decimalValue = valueParseComma.toBigDecimalOrNull() ?: BigDecimal.ZERO
        viewModelOfInstance.amount.postValue(decimalValue)

        // Update percent bar based on amount vs balance
        val balance = viewModelOfInstance.balance
        val percentage = if (balance.compareTo(BigDecimal.ZERO) == 0) {
            0f
        } else {
            decimalValue.divide(balance, 3, RoundingMode.CEILING).toFloat()
        }
        binding.percentBar.updatePercentage(percentage)

        // Validate amount
        if (decimalValue > binding.viewModel?.balance) {
            // While typing only the balance limit is shown; the minimum is enforced on confirm.
            binding.amountLayout.error = getString(R.string.send_insufficient_balance)
        } else {
            binding.amountLayout.error = null
        }

        try {
            // The setText below calls this method again synchronously; the flag lets that nested
            // call update the amount, bar and error, then return without formatting a second time,
            // and resets the flag for the next user edit.
            if (isUpdatingAmount) {
                isUpdatingAmount = false
                return
            }
            isUpdatingAmount = true

            // Format the input to conform to the specified decimals
            val formattedValue = AmountFormatter.formatDecimal(value, decimals)
            // Replacing the text moves the cursor, so it is placed back at the end of the
            // formatted value.
            binding.edtAmount.setText(formattedValue, TextView.BufferType.NORMAL)
            binding.edtAmount.setSelection(formattedValue.length)

        } catch (ex: Exception) {
            // Any failure while formatting or setting the text disables the confirm button.
            binding.btnConfirm.isEnabled = false
        }
    }

    private fun emitWithdrawEvent(
        fiat: String,
        percentage: Float,
        withdrawAmount: BigDecimal,
        transactionFee: BigDecimal,
        amountReceived: BigDecimal,
        bankAccount: String,
        method: String
    ) {
        // Exceptions from building or tracking the event are swallowed, so analytics trouble
        // cannot stop the confirm dialog from opening after this call.
        runCatching {
            val event = WithdrawEvent(
                fiat,
                percentage,
                withdrawAmount,
                transactionFee,
                amountReceived,
                bankAccount,
                method
            )
            AnalyticsTracker.track(event)
        }
    }

}
