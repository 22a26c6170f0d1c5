/*
 * A bottom-sheet calculator that shows, for each product in the "earn_subscribe" argument, the
 * return on an amount the user types. The text watcher set up in handleEvents reacts to each edit.
 * It limits which keys may be typed and writes the amount back in formatted form through
 * applyAmount. It then starts a delayed job that calls rebuildItems and hands the refreshed shared
 * items list to the adapter. Two flags hold state across these callbacks: skipNextUpdate, which
 * ignores the edit caused by writing the text back, and amountReady, which keeps a second delayed
 * refresh from starting while one is pending.
 */
package com.valvirio.android.earn.ui.subscribe

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnDurationResult
import com.valvirio.android.EarnRoiAdapter
import com.valvirio.android.EarnRoiCalculator
import com.valvirio.android.EarnSubscribeInfo
import com.valvirio.android.FragmentRoiCalculatorBottomDialogBinding
import com.valvirio.android.ObservableData
import com.valvirio.android.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal

class EarnROICalculatorBottomDialogFragment : BaseDialogFragment<FragmentRoiCalculatorBottomDialogBinding>() {
    /**
     * Null when no info was passed under "earn_subscribe"; every later use goes through a safe
     * call, so the sheet then shows an empty list.
     */
    private val subscribeArgs by lazy { arguments?.getParcelable<EarnSubscribeInfo>("earn_subscribe") }
    private val adapter by lazy { EarnRoiAdapter() }
    /**
     * One list instance is cleared and refilled by rebuildItems and passed to the adapter again
     * after each rebuild.
     */
    private val items by lazy { arrayListOf<EarnDurationResult>() }

    override val dialogTitleResourceId get() = R.string.earn_text_roi_calculator

    override val layoutResourceId get() = com.valvirio.earn.R.layout.fragment_roi_calculator_bottom_dialog

    override val enableDrag2Close get() = false

    override val enableFullScreen get() = true

    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun setupViewModel() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        setupHeader()
        setupList()
        handleEvents()
        // Elvis binds tighter than ==, so a missing rule counts as zero decimal places and limits
        // input to digits.
        if (subscribeArgs?.selectedProduct?.subscribeRule?.decimalPlaces ?: 0 == 0) {
            binding.edtAmount.keyListener = DigitsKeyListener.getInstance("0123456789")
        }
    }

    private fun setupHeader() {
        val string =
            "${getString(R.string.general_popup_duration)} | ${getString(R.string.earn_text_apy)}"
        binding.title = ObservableData(string)
        binding.product = subscribeArgs
        // Starts the field empty, so the first list shows the blank-field placeholders.
        binding.edtAmount.setText("", TextView.BufferType.NORMAL)
    }

    private fun setupList() {
        rebuildItems()
        binding.rvItems.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            adapter = this@EarnROICalculatorBottomDialogFragment.adapter
        }
        adapter.setItems(items)
        adapter.setSelectedName(subscribeArgs?.selectedProduct?.name ?: "")
    }

    private fun rebuildItems() {
        items.clear()
        // Commas are removed before parsing, so "1,234.5" becomes 1234.5; text that still can't be
        // parsed counts as zero.
        val amount = binding.edtAmount.text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO

        subscribeArgs?.products?.forEach { item ->
            val subscribeRule = item.subscribeRule
            val eText = binding.edtAmount.text
            val eAPY = EarnRoiCalculator.calculate(amount, item, subscribeRule?.decimalPlaces)
            val result = EarnDurationResult(
                item.name ?: "",
                item.interest?.rate,
                if ((eText.isNullOrBlank() && eAPY.contentEquals("0"))) "-" else {
                    eAPY
                }
            )
            items.add(result)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyAmount(amount: BigDecimal) {
        with(binding) {
            // Zero or negative amounts, such as from a cleared field, are not written back.
            if (amount.compareTo(BigDecimal.ZERO) <= 0) return
            try {
                // Writing the text below fires afterTextChanged again before this call returns;
                // that nested call lands here, clears the flag and stops, so the text is not
                // formatted twice.
                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }

                skipNextUpdate = true
                val s = amount.toPlainString()
                val formatAmount =
                    PriceFormatter.formatAmount(s, subscribeArgs?.selectedProduct?.subscribeRule?.decimalPlaces ?: 8)
                edtAmount.setText(formatAmount, TextView.BufferType.NORMAL)
                edtAmount.setSelection(formatAmount.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleEvents() {
        binding.edtAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: "0"
                // A decimal point may be typed only while none is present and the product allows
                // decimals, so the amount has at most one point.
                updateKeyListener(should = !text.contains(".") && (subscribeArgs?.selectedProduct?.subscribeRule?.decimalPlaces ?: 0) != 0)

                // Text ending in "." is left alone so that "12." is neither parsed nor rewritten
                // while the user is still typing the fraction.
                if (!text.endsWith(".")) {
                    val amount = text.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                    applyAmount(amount)
                    lifecycleScope.launch {
                        if (amountReady) {
                            amountReady = false
                            // The list is rebuilt one second later from whatever text the field
                            // holds then.
                            delay(1000)
                            rebuildItems()
                            adapter.setItems(items)
                        }
                    }.invokeOnCompletion {
                        // Runs when any launched job ends, including one that skipped the refresh.
                        amountReady = true
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun updateKeyListener(should: Boolean) = with(binding) {
        val decimalInputAllow = if (should) "0123456789." else "0123456789"
        edtAmount.keyListener = DigitsKeyListener.getInstance(decimalInputAllow)
    }

    // Set while the formatted amount is written back, so the resulting text change is ignored
    private var skipNextUpdate = false

    // Only one delayed list refresh runs at a time
    private var amountReady = true
}
