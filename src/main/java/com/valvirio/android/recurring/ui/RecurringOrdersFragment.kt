/*
 * Drives the screen where a recurring order is set up: choosing a base currency, a counter
 * currency, an amount and a frequency, then moving on to confirmation. Selections live in the
 * shared view model so that the selection sheets and the confirm screen see the same values, and
 * observers copy them one way into this screen's own view model. setupViewModel registers every
 * observer, requests the configuration and then calls handleViewModel. The Continue button checks
 * the amount first and only then packs the shared state into a RecurringConfirmModel.
 */
package com.valvirio.android.recurring.ui

import android.view.View
import com.valvirio.android.hideKeyboard
import androidx.core.os.bundleOf
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.DecimalUtils
import com.valvirio.android.FragmentResultRegistrar
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.AppNavigator
import com.valvirio.android.hide
import androidx.core.view.WindowInsetsCompat
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.valvirio.android.show
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.data.RecurringConfirmModel
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersBinding
import com.valvirio.android.recurring.ui.guide.RecurringGuideCreateOrderDialogFragment
import com.valvirio.android.recurring.viewmodel.RecurringOrdersViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RecurringOrdersFragment : BaseRecurringOrdersFragment<FragmentRecurringOrdersBinding>() {

    private val mViewModel: RecurringOrdersViewModel by viewModel()

    override val layoutResourceId get(): Int {
        return R.layout.fragment_recurring_orders
    }

    override fun setupViewModel() {
        binding.viewModel = mViewModel
        binding.shareViewModel = mShareRecurringOrderViewModel

        observeDefaultError(mShareRecurringOrderViewModel)

        // The shared view model is reset once this screen's view model reports it was
        // initialised, so a fresh screen starts without earlier selections.
        mViewModel.mViewModelInited.observeEvent(viewLifecycleOwner) {
            mShareRecurringOrderViewModel.clear()
        }

        // A default base is chosen only while none is selected and at least one currency has
        // counter currencies. A code passed as "crypto_currency" is looked up in the full list. If
        // it matches, that currency wins and the arguments are cleared so it is applied once.
        // Otherwise the first supported pair is used.
        mShareRecurringOrderViewModel.mRecurringBaseCurrencies.observe(viewLifecycleOwner) { listAllCurrencies ->
            val listSupportedCurrencyPairs =
                listAllCurrencies.filter { !it.counterCurrencies.isNullOrEmpty() }
            if (listSupportedCurrencyPairs.isNotEmpty() && mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.value == null) {
                val baseCurrency = arguments?.getString("crypto_currency")
                if (!baseCurrency.isNullOrEmpty()) {
                    val initBase =
                        listAllCurrencies.firstOrNull { baseCurrency.contentEquals(it.code.orEmpty()) }
                    if (initBase != null) {
                        mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.value = initBase
                        mViewModel.getUserGuideStatus() // get guide when view model changed success
                        // The same arguments bundle is forwarded by the walkthrough navigation, so
                        // after this it carries no crypto_currency.
                        arguments?.clear()
                        return@observe
                    }
                }
                mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.value = listSupportedCurrencyPairs.first()
                mViewModel.getUserGuideStatus() // get guide when view model changed success
            }
        }

        // guide feature
        mViewModel.isShouldShowFeature.observeEvent(viewLifecycleOwner) { shouldShow ->
            if (shouldShow.second) {
                // The second flag takes priority. For example, (true, true) opens only the
                // walkthrough, while (true, false) shows the create-order guide dialog.
                screenEventViewModel.setConsumed(false)
                AppNavigator.navigate(
                    this,
                    R.id.action_recurringOrdersFragment_to_recurringWalkThroughParentFragment,
                    arguments
                )
            } else if (shouldShow.first) {
                RecurringGuideCreateOrderDialogFragment().show(childFragmentManager, "recurring_guild")
                screenEventViewModel.setConsumed(false)
            }
        }
        // When this result key arrives, the guide dialog is shown again if the last emitted first
        // flag is true, whatever the second flag is.
        FragmentResultRegistrar.listen(navController, "TRIGGER_POP_BACK_STACK", viewLifecycleOwner) {
            if (mViewModel.isShouldShowFeature.value?.first == true) {
                RecurringGuideCreateOrderDialogFragment().show(childFragmentManager, "recurring_guild")
            }
        }

        // These three observers only copy shared selections into this screen's view model. The
        // single write in the other direction is mGetCounterCurrency in handleViewModel.
        mShareRecurringOrderViewModel.mRecurringCounterCurrencies.observe(viewLifecycleOwner) { listCounter ->
            mViewModel.mCounterCurrencies.value = listCounter
        }

        mShareRecurringOrderViewModel.mRecurringCounterCurrencySelected.observe(viewLifecycleOwner) { counter ->
            mViewModel.mCounterCurrency.value = counter
        }
        mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.observe(viewLifecycleOwner) { base ->
            mViewModel.mBaseCurrency.value = base
        }

        // A blank label is ignored, so the previous text stays. Otherwise the fixed time string
        // from resources is appended after a comma.
        mShareRecurringOrderViewModel.mRecurringFrequencyLabel.observe(viewLifecycleOwner) { frequency ->
            if (frequency.isNullOrBlank()) return@observe
            binding.tvRecurringDate.text =
                "$frequency, ${getString(R.string.dca_text_time_15_gmt_8)}"
        }

        mShareRecurringOrderViewModel.mRecurringAmount.observe(viewLifecycleOwner) {
            mViewModel.mInputAmount.value = it
        }

        mViewModel.mInputAmountFormatted.observe(viewLifecycleOwner) { mInputAmount ->
            binding.edtAmount.setText(mInputAmount)
            // Moves the caret to the end after setText, so typing continues after the formatted
            // value.
            binding.edtAmount.setSelection(binding.edtAmount.length())
        }

        // A default cadence is set only when no main option exists yet and the metadata holds at
        // least two entries. Entry 1 becomes the main option, and its sub options supply the
        // default weekly choice.
        mShareRecurringOrderViewModel.mRecurringMetadata.observe(viewLifecycleOwner) { metadata ->
            if (mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value == null &&
                metadata != null && metadata.size > 1
            ) {
                (mShareRecurringOrderViewModel.mRecurringCadenceMainOption as MutableStateFlow<Any?>).value = metadata[1]
                mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value =
                    mShareRecurringOrderViewModel.getDefaultWeekly(metadata[1].subOptions)
            }
        }

        // The cut-off dialog opens on each emission of true. False and null do nothing.
        mShareRecurringOrderViewModel.isCutOffTime.observe(viewLifecycleOwner) { isShow ->
            if (isShow == true) {
                AppNavigator.navigate(
                    this,
                    R.id.recurringOrdersCutOffTimeDialog
                )
            }
        }
        // Requested after the observers above are attached. The Try Again action below repeats
        // this same call.
        mShareRecurringOrderViewModel.getRecurringConfiguration()

        mShareRecurringOrderViewModel.getRecurringConfigurationsError.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A null error is skipped, so only a real failure shows the error layout. Hiding it is
            // left to the success observer.
            with(binding.layoutError) {
                errorMsg = throwable2String(it)
                onClickTryAgain = {
                    mShareRecurringOrderViewModel.getRecurringConfiguration()
                }
                show()
            }
        }
        mShareRecurringOrderViewModel.getRecurringConfigurationsSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.layoutError.hide()
            }
        }

        handleViewModel()
    }

    /**
     * The counter currency picked by this screen's view model is pushed into the shared model.
     * Through the observer in setupViewModel it then comes back as mCounterCurrency. Each change
     * of the currency pair triggers a new spot price request.
     */
    private fun handleViewModel() {
        mViewModel.mGetCounterCurrency.observe(viewLifecycleOwner) {
            mShareRecurringOrderViewModel.mRecurringCounterCurrencySelected.value = it
        }
        mViewModel.mAmountRecommendFilling.observe(viewLifecycleOwner) { recommend ->
            binding.edtAmount.setText(recommend)
            // As with the formatted amount, the caret is moved to the end after a recommended
            // amount is filled in.
            binding.edtAmount.setSelection(binding.edtAmount.length())
        }

        mViewModel.mPairCurrency.observe(viewLifecycleOwner) {
            mViewModel.getSpotPrice(it.first, it.second)
        }
    }

    override fun onViewBindingCreated() {
        // The focus state goes to the view model, which can use it when it formats or recommends
        // amounts.
        binding.edtAmount.setOnFocusChangeListener { _, hasFocus ->
            mViewModel.mInputFocused.value = hasFocus
        }

        binding.ivFAQ.onClick {
            requireContext().hideKeyboard(binding.root)
            val dialog = AskedQuestionDialog.create("recurring_orders")
            dialog.show(childFragmentManager, "ParentAskedQuestionDialog")
        }

        binding.tvRecurringDate.onClick {
            requireContext().hideKeyboard(binding.root)
            AppNavigator.navigate(this, R.id.action_recurringOrdersFragment_to_recurringOrderSelectFrequencyBottomSheetFragment)
        }

        binding.btContinue.onClick {
            val isValidInput = validateAmountInputting()
            if (!isValidInput) return@onClick

            openConfirmScreen()
        }

        binding.llCounter.onClick {
            openSelectCounterScreen()
        }

        binding.llCrypto.onClick {
            openSelectBaseScreen()
        }

        binding.btnBack.onClick {
            this.popBackStack()
        }
    }

    /**
     * A keyboard height above zero means the keyboard is open. The support-amount row then shows
     * in place of the Continue button, and the two swap back when the height returns to 0.
     */
    override fun onKeyboardInsets(rootView: View, inset: WindowInsetsCompat, keyboardHeight: Int) {
        super.onKeyboardInsets(rootView, inset, keyboardHeight)
        binding.llSupportAmount setVisible (keyboardHeight > 0)
        binding.btContinue setVisible (keyboardHeight == 0)
    }

    /**
     * Missing cadence values fall back to 0 and missing icons to an empty string. The crypto and
     * fiat selections are passed as they are, possibly null. The spot price comes from the
     * estimated price text, not from a fresh request.
     */
    private fun openConfirmScreen() {
        val frequencyType = mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value?.value ?: 0
        val frequencyDate = mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value?.day ?: 0
        val symbolFiat = mShareRecurringOrderViewModel.mRecurringCounterCurrencySelected.value?.iconUrl.orEmpty()
        val symbolCrypto = mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.value?.iconUrl.orEmpty()
        val summary = mShareRecurringOrderViewModel.mRecurringFrequencyLabel.value.orEmpty()
        val fee = mShareRecurringOrderViewModel.mRecurringFee
        val amount = DecimalUtils.parseDecimal(mShareRecurringOrderViewModel.mRecurringAmount.value)
        val crypto = mShareRecurringOrderViewModel.mRecurringBaseCurrencySelected.value
        val fiat = mShareRecurringOrderViewModel.mRecurringCounterCurrencySelected.value
        val spotPrice = DecimalUtils.parseDecimal(mViewModel.mEstimatePriceValue.value)

        val pair = RecurringConfirmModel(
            frequencyType,
            frequencyDate,
            symbolFiat,
            symbolCrypto,
            summary,
            fee,
            amount,
            crypto,
            fiat,
            spotPrice,
        )
        // bundleOf accepts only Bundle-storable types, so RecurringConfirmModel must be Parcelable
        // or Serializable for this line to work.
        val args = bundleOf("recurring_confirm" to pair)

        AppNavigator.navigate(
            this,
            R.id.action_recurringOrdersFragment_to_recurringOrdersConfirmFragment,
            args
        )
    }

    private fun openSelectBaseScreen() {
        //go to select crypto
        requireContext().hideKeyboard(binding.root)
        // The current base code is sent so the sheet knows the selected entry. It is null when no
        // base is selected yet.
        val baseSelected = mViewModel.mBaseCurrency.value?.code

        val args = bundleOf("recurring_base_crypto" to baseSelected)

        AppNavigator.navigate(
            this,
            R.id.action_recurringOrdersFragment_to_recurringOrdersSelectCryptoCurrencyBottomSheetFragment,
            args
        )
    }

    private fun openSelectCounterScreen() {
        requireContext().hideKeyboard(binding.root)
        // Same pattern as the base sheet, using the counter currency code under its own key.
        val counterSelected = mViewModel.mCounterCurrency.value?.code

        val args = bundleOf("recurring_counter_fiat" to counterSelected)
        AppNavigator.navigate(
            this,
            R.id.action_recurringOrdersFragment_to_recurringOrdersSelectFiatCurrencyBottomSheetFragment,
            args
        )
    }

    /**
     * An empty field opens the keyboard on the amount input and blocks continuing. A non-empty
     * field counts as valid only while the amount error label is not visible, so the range and
     * format checks happen wherever that label is toggled.
     */
    private fun validateAmountInputting(): Boolean {
        if (binding.edtAmount.text.toString().isEmpty()) {
            KeyboardUtils.showKeyboard(binding.edtAmount, activity)
            return false
        } else {
            return binding.tvErrorAmount.visibility != View.VISIBLE
        }
    }
}
