/*
 * Drives the screen for sending a chosen coin to a recipient address. The amount field, percent
 * bar, address-book picker, recovery-policy checkbox and confirm button all feed
 * SendCoinViewModel, which holds the balance, amount, address and policy state. onAttach reads the
 * coin and fiat currency arguments first, so the pair is loading before initViews wires the
 * widgets and setupViewModel subscribes to LiveData and navigation results. Typed amounts flow
 * through onAmountChanged into the view model and come back as a reformatted string and a
 * percent-bar position, while the bar writes fractions of the balance into the same field. On
 * confirm, validateInput runs, and a posted confirm event opens the confirmation dialog.
 */
package com.valvirio.android.trading.ui.send

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.Announcement
import com.valvirio.android.AnnouncementItemBinding
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseFragment
import com.valvirio.android.onScrollChangedWhileAttached
import com.valvirio.android.trading.ui.send.CoinInfoProvider
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DialogHost
import com.valvirio.android.EventBus
import com.valvirio.android.KeyboardVisibilityListener
import com.valvirio.android.AppNavigator
import com.valvirio.android.PaymentViewModel
import com.valvirio.android.PriceFormatter
import com.valvirio.android.SelectCurrencyDialog
import com.valvirio.android.SendCoinBinding
import com.valvirio.android.SendCoinViewEvent
import com.valvirio.android.SendCoinViewModel
import com.valvirio.android.TransferLimitsDialog
import com.valvirio.android.ViewElevation
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.observeResult
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.addressbook.AddressBookSelectSendDialog
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode
import com.valvirio.trading.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendCoinFragment : BaseFragment<SendCoinBinding, SendCoinViewModel>(), DialogHost {
    override val layoutResourceId: Int = R.layout.fragment_send_coin

    override val mViewModel: SendCoinViewModel by viewModel()
    private val featureFlagViewModel: FeatureFlagViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * Read once, on first access. It may be null, in which case tvCoinInfo gets null text and
     * userVerified is set to false.
     */
    private val coinInfo by lazy {
        CoinInfoProvider.currentCoinInfo()
    }

    override val denyRunningUserAccess: Boolean = false
    /**
     * Shared across re-entrant onAmountChanged calls so the text written by its own formatting is
     * not formatted a second time.
     */
    private var isUpdatingAmount: Boolean = false

    override fun SendCoinBinding.initViews() {
        // The policy label links to a help article that opens in the in-app web view.
        PriceFormatter.applyLinkedText(
            cbRecoveryPolicy,
            getString(appR.string.read_and_understand_policy),
            true,
            getString(appR.string.receive_text_recovery_policy),
            onLinkClick = {
                navigateToBaseWebViewFragment(
                    getString(appR.string.receive_text_recovery_policy),
                    "https://help.example/portal/en/kb/articles/token-recovery-policy"
                )
            }
        )
        // Each link in the guide text opens the clicked URL in the web view under the support
        // title.
        PriceFormatter.applyUrlLinks(
            tvTravelRuleGuide,
            getString(R.string.travel_rule_text_verification_guide)
        ) {
            navigateToBaseWebViewFragment(
                getString(appR.string.general_valvirio_internal_support),
                it
            )
        }
        tvCoinInfo.text =
            coinInfo?.let { "${it.formattedValue()} ${it.unitName()}" }
        // The header elevation is recomputed on every scroll while the view is attached.
        scrollView.onScrollChangedWhileAttached {
            updateScrollElevation(this@initViews)
        }
        // Every edit goes through onAmountChanged, including the programmatic setText calls from
        // the percent bar, the balance tap and a currency change. A null Editable is treated as
        // "0.0".
        edtAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onAmountChanged(s?.toString() ?: "0.0", mViewModel.decimals())
            }
        })
        // Keyboard visibility is mirrored into the view model so bound layout state can react to
        // it.
        KeyboardVisibilityListener.observe(activity, lifecycle) {
            mViewModel.keyboardVisibility().set(it)
        }
        percentBar.setListener(object : CustomPercentBar.OnPercentClickListener {
            override fun onClick(position: Int, percent: Float) {
                hideKeyboard()
                // Built from the float's string form, so 0.25f becomes exactly 0.25 rather than
                // its binary expansion.
                val bd = BigDecimal(percent.toString())
                when {
                    bd.compareTo(BigDecimal.ZERO) == 0 -> edtAmount.setText("0")
                    // At 100% the balance is written unchanged, so no scale is added by
                    // multiplication.
                    bd.compareTo(BigDecimal.ONE) == 0 -> edtAmount.setText(mViewModel.availableBalance().toPlainString())
                    else -> {
                        // A zero or negative balance yields 0. Otherwise the balance is scaled,
                        // e.g. a balance of 2.5 at 0.25 gives 0.625.
                        val result = if (mViewModel.availableBalance() <= BigDecimal.ZERO)
                            BigDecimal.ZERO
                        else
                            mViewModel.availableBalance().multiply(bd)
                        edtAmount.setText(result.toPlainString())
                    }
                }
            }
        })
        setupClickListeners()
        setViewModel(mViewModel)
    }

    private fun setupClickListeners() {
        // A local copy of binding, captured by the click lambdas below.
        val binding = binding
        bindInfoClickListeners()
        binding.layoutScroll.onClick {
            hideKeyboard()
        }
        binding.btnBack.onClick {
            popBackStack()
        }
        binding.layoutError.setOnClickTryAgain {
            mViewModel.reload()
        }
        binding.tvBalanceValue.onClick {
            binding.edtAmount.setText(mViewModel.availableBalance().toPlainString())
        }
        binding.edtRecipientAddress.onClick {
            hideKeyboard()
            openAddressBookSelectSendDialog("")
        }
        binding.btnConfirm.onClick {
            hideKeyboard()
            // validateInput marks field errors itself. confirmSend receives the bar's current
            // fraction, not the typed amount.
            if (!validateInput()) return@onClick
            mViewModel.confirmSend(binding.percentBar.getPercentage())
        }
        binding.btnFAQ.onClick {
            // Hides the keyboard and waits 200 ms before showing the dialog. Any exception thrown
            // while showing it is dropped by runCatching.
            lifecycleScope.launch {
                hideKeyboard()
                delay(200L)
                runCatching {
                    AskedQuestionDialog.newInstance("send_crypto")
                        .show(childFragmentManager, "ParentAskedQuestionDialog")
                }
            }
        }
        // Picking a currency stores it and its code, clears the amount, resets errors and the
        // policy checkbox, then reloads the data for the new coin.
        binding.rlSelectCurrencyList.onClick {
            SelectCurrencyDialog.newInstance(
                mViewModel.currencies().value,
                mViewModel.selectedCurrency().value
            ) { currency ->
                mViewModel.selectedCurrency().setValue(currency)
                mViewModel.coinCurrency().setValue(currency.code())
                binding.edtAmount.setText("")
                resetInputs()
                mViewModel.reload()
            }.show(childFragmentManager, "SelectCurrencyDialog")
        }
    }

    /**
     * Each info label follows the same pattern: hide the keyboard, wait 200 ms, then open the info
     * sheet or dialog, ignoring failures.
     */
    private fun bindInfoClickListeners() {
        val binding = binding
        binding.tvSupportNetwork.onClick {
            lifecycleScope.launch {
                hideKeyboard()
                delay(200L)
                runCatching {
                    navigateToBaseInfoBottomFragment(
                        appR.string.supported_network, appR.string.send_network_supported_tooltip
                    )
                }
            }
        }
        binding.tvRemainingLimit.onClick {
            lifecycleScope.launch {
                hideKeyboard()
                delay(200L)
                runCatching {
                    // The limits dialog is shown as non-dismissible.
                    TransferLimitsDialog().apply { setDismissible(false) }
                        .show(childFragmentManager, "TransferLimitsDialog")
                }
            }
        }
        binding.tvNetworkFee.onClick {
            lifecycleScope.launch {
                hideKeyboard()
                delay(200L)
                runCatching {
                    navigateToBaseInfoBottomFragment(
                        appR.string.stablecoin_network_fee, appR.string.new_network_fee_tooltip
                    )
                }
            }
        }
    }

    /**
     * The IS_FROM_SEND flag tells the intro dialog it was opened from this screen.
     */
    private fun showTravelRuleIntroDialog() {
        with(AppNavigator) {
            this@SendCoinFragment.navigateSafe(
                appR.id.travelRuleIntroDialogFragment,
                bundleOf("IS_FROM_SEND" to true)
            )
        }
    }

    override fun SendCoinViewModel.setupViewModel() {
        observeBaseViewModel(this)
        observeDefaultError(this)
        userVerified().setValue(coinInfo?.isVerified() ?: false)
        // The status fetch can trigger travelRuleIntroEvent. A true value opens the intro dialog.
        paymentViewModel.fetchStatus()
        paymentViewModel.travelRuleIntroEvent().observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) showTravelRuleIntroDialog()
        }
        mAnnouncement.observe(viewLifecycleOwner) {
            renderAnnouncements(it)
        }
        insufficientBalance().observe(viewLifecycleOwner) {
            binding.layoutAmount.error = if (it == true)
                getString(appR.string.send_insufficient_balance) else null
        }
        // Any renewState emission clears the policy error, whatever its value.
        renewState().observe(viewLifecycleOwner) {
            policyError().setValue(false)
        }
        // Only pairs whose first value is true are handled. If an error message is already stored,
        // the earlier one is kept. An empty message falls back to server_err.
        fetchError().observe(viewLifecycleOwner) {
            val (response, msg) = it
            if (response) {
                if (errorMessage().isNotEmpty()) return@observe
                val message = msg.ifEmpty {
                    getString(appR.string.server_err)
                }.toString()
                updateErrorMessage(message)
                binding.layoutError.setErrorMsg(message)
            }
        }
        // A true response from the warning screen lets the view model continue past the warning.
        getNavigationResult<Boolean>(viewLifecycleOwner, "hake_wise_message_user_response") { response ->
            if (response)
                mViewModel.onWarningAccepted()
        }
        confirmEvent().observe(viewLifecycleOwner) {
            // Null confirm events are ignored, so only a non-null state navigates.
            if (it != null)
                navigateToConfirm(it)
        }
        mViewModel.warningEvent().observe(viewLifecycleOwner) {
            onWarningMessage(it)
        }
        // An address-book entry passed in the arguments pre-fills the recipient.
        arguments?.getParcelable<AddressBookModel>("ADDRESS_BOOK_DATA")?.let {
            setAddressBookData(it)
        }
        registerResultListeners()
    }

    private fun registerResultListeners() {
        // A newly created address reopens the picker with that address filled in.
        navController.observeResult<String>(
            "RESULT_CREATED", viewLifecycleOwner
        ) { address ->
            openAddressBookSelectSendDialog(address)
        }

        // The CONFIRM result reopens the picker with no autofill.
        navController.observeResult<Boolean>(
            "CONFIRM", viewLifecycleOwner
        ) {
            openAddressBookSelectSendDialog("")
        }

        navController.observeResult<AddressBookModel>(
            "ADDRESS_BOOK_DATA", viewLifecycleOwner
        ) { data ->
            setAddressBookData(data)
        }

        // Cancelling a renew clears the amount, reloads, and resets renewState to false.
        navController.observeResult<Boolean>(
            "TRIGGER_RENEW_UI_CANCELLED", viewLifecycleOwner
        ) {
            binding.edtAmount.setText("")
            mViewModel.reload()
            mViewModel.renewState().setValue(false)
        }
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the 200
     * ms delay. The Job is returned to the caller.
     */
    private fun openAddressBookSelectSendDialog(autoFillAddress: String): Job {
        val viewModel = mViewModel
        return viewLifecycleOwner.lifecycleScope.launch {
            delay(200L)
            with(AppNavigator) {
                this@SendCoinFragment.navigateSafe(
                    appR.id.addressBookSelectSendDialog,
                    AddressBookSelectSendDialog.newInstance(viewModel.selectedCoin(), AddressBookMode.SEND, autoFillAddress)
                )
            }
        }
    }

    private fun navigateToConfirm(model: WithdrawProcessingState) {
        with(AppNavigator) {
            this@SendCoinFragment.navigateSafe(
                appR.id.actionSendCoinToSendCoinConfirm,
                SendCoinConfirmDialog.newInstance(model)
            )
        }
    }

    /**
     * Amount checks run in order: unparsable, then zero, then above the balance. For example, with
     * a balance of 1.5, an input of 2 shows insufficient balance. Amount and address errors can
     * both be shown at once. An unaccepted policy sets policyError and returns false straight
     * away, even when every field is valid.
     */
    private fun validateInput(): Boolean {
        val errReq = getString(appR.string.general_text_required_field)
        val binding = binding
        // Text is normalized before parsing, so a formatted value such as one with separators can
        // still parse.
        val amount = DecimalPercentFormatter.normalize(binding.edtAmount.text.toString()).toBigDecimalOrNull()
        val amountError = when {
            amount == null -> errReq
            amount.compareTo(BigDecimal.ZERO) == 0 -> getString(appR.string.amount_greater_0)
            amount > mViewModel.availableBalance() -> getString(appR.string.send_insufficient_balance)
            else -> null
        }
        var isValid = if (amountError != null) {
            binding.layoutAmount.error = amountError
            false
        } else true
        if (mViewModel.isAddressEmpty()) {
            binding.layoutRecipientAddress.error = errReq
            isValid = false
        }
        if (mViewModel.isPolicyNotAccepted()) {
            mViewModel.policyError().setValue(true)
            return false
        }
        return isValid
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
        // With arguments but no coin currency, the screen pops itself. With no arguments at all,
        // nothing here runs.
        arguments?.apply {
            val coinCurrency = getString("KEY_COIN_CURRENCY")
            if (coinCurrency != null) {
                mViewModel.coinCurrency().setValue(coinCurrency)
                // The fiat code falls back to "SGD" for both the pair loader and the feature-flag
                // lookup.
                val fiat = getString("KEY_FIAT_CURRENCY") ?: "SGD"
                mViewModel.currencyPairLoader()(coinCurrency, fiat)
                featureFlagViewModel.getFlag(fiat)
                EventBus.post(SendCoinViewEvent(coinCurrency, fromDestination))
            } else {
                popBackStack()
            }
        }
    }

    override fun onNetworkChanged(hasInternet: Boolean) {
        super.onNetworkChanged(hasInternet)
        // Only a lost connection shows a message. Regaining it shows nothing here.
        if (!hasInternet) {
            val noNetwork = getString(appR.string.no_network)
            showMessage(noNetwork)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    @SuppressLint("SetTextI18n")
    private fun onAmountChanged(value: String, decimals: Int) {
        val binding = binding
        binding.layoutAmount.error = null
        // Commas are stripped before parsing, so "1,234.5" becomes 1234.5. Unparsable text counts
        // as zero.
        val amount = value.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        mViewModel.updateAmount(amount)
        val maxAmount = mViewModel.availableBalance()
        // A zero balance gives 0%. Otherwise the ratio is rounded up to 3 places, e.g. 1 of 3
        // gives 0.334.
        val percentage = if (maxAmount.compareTo(BigDecimal.ZERO) == 0) 0f
        else amount.divide(maxAmount, 3, RoundingMode.CEILING).toFloat()
        binding.percentBar.setPercentage(percentage)

        // Guard to prevent strange calculation when value is null/negative
        if (amount <= BigDecimal.ZERO) return

        // Avoid infinite recursive loop
        try {
            // The first call sets the flag and writes the formatted text. That setText fires the
            // watcher again, and the nested call only clears the flag, so formatting happens once
            // per user edit.
            if (isUpdatingAmount) isUpdatingAmount = false
            else {
                isUpdatingAmount = true
                val str = DecimalUtils.formatAmount(
                    value, decimals
                )
                binding.edtAmount.setText(str, TextView.BufferType.NORMAL)
                // Places the cursor at the end of the rewritten text.
                binding.edtAmount.setSelection(str.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears both field errors, unticks the policy checkbox and clears the policy error. The
     * amount text is left to the caller.
     */
    private fun resetInputs() {
        val binding = binding
        binding.layoutAmount.error = null
        binding.layoutRecipientAddress.error = null
        binding.cbRecoveryPolicy.isChecked = false
        mViewModel.policyError().setValue(false)
    }

    private fun setAddressBookData(data: AddressBookModel) {
        mViewModel.addressBookData().setValue(data)
    }

    private fun renderAnnouncements(announcements: List<Announcement>?) {
        binding.layoutAnnouncement.apply {
            // The container is cleared on every emission, so a null list leaves it empty.
            removeAllViews()
            val inflater = LayoutInflater.from(this.context)
            announcements?.forEach { announcement ->
                with(AnnouncementItemBinding.inflate(inflater, this@apply, false)) {
                    setNavController(this@SendCoinFragment.navController)
                    setAnnouncement(announcement)
                    this@apply.addView(root)
                }
            }
        }
    }

    companion object {
        private fun updateScrollElevation(binding: SendCoinBinding) {
            // Once the scroll passes 50 px the header gets 10 of elevation. Otherwise it has none.
            val headerInitialElevation = if (binding.scrollView.scrollY > 50) 10f else 0f
            ViewElevation.setElevation(binding.layoutHeader, headerInitialElevation)
        }
    }

}
