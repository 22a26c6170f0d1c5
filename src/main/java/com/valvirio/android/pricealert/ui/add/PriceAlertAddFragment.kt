/*
 * Screen for creating a price alert, shown inside a parent detail fragment whose view model it
 * shares. The parent supplies the currency pair and names, and this screen's own view model
 * fetches the spot price for that pair and creates the alert. A successful create makes the parent
 * reload its alert list and shows a snackbar, while errors go to onError. Each tap on create also
 * sends an analytics event tagged with the chosen recurrence.
 */
package com.valvirio.android.pricealert.ui.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.valvirio.R as appR
import com.valvirio.android.AnalyticsEvent
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.PriceFormatter
import com.valvirio.android.Resource
import com.valvirio.android.TradeAnalyticsEvent
import com.valvirio.android.onClick
import com.valvirio.android.showSnackBar
import com.valvirio.android.trackEvent
import com.valvirio.android.pricealert.R
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertAddBinding
import com.valvirio.android.pricealert.di.getInjectFeatureModule
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceAlertAddFragment : BaseBindingFragment<FragmentPriceAlertAddBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.fragment_price_alert_add
    override val skipSetupStatusBar = true

    // parent fragment view model
    private val mParentViewModel: PriceAlertDetailViewModel by lazy {
        requireParentFragment().getViewModel<PriceAlertDetailViewModel>()
    }

    private val mViewModel: PriceAlertAddViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before mViewModel is first read, because the viewModel() delegate resolves only on
        // first access.
        getInjectFeatureModule()
    }

    override fun onViewBindingCreated() {
        binding.apply {
            clearTvBtn.onClick {
                alertValueEt.text.clear()
            }
            createAlertBtn.onClick {
                mViewModel.createPriceAlert()
                // The event is sent right after the create request is issued, whatever its result.
                // Recurrence is read from isRepeat at the time of the tap.
                sendPriceAlertSetUpEvent(
                    if (mViewModel.isRepeat) {
                        TradeAnalyticsEvent.TradeStrings.alertRecurrenceMultiple()
                    } else {
                        TradeAnalyticsEvent.TradeStrings.alertRecurrenceOnce()
                    }
                )
            }
            layoutRetry.btnRetry.onClick {
                mViewModel.getNewSpotPrice()
            }
            // isRepeat is true only for the multi-time button; any other id, including -1 when the
            // group is cleared, gives false.
            alertRepeatModeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                mViewModel.isRepeat = checkedId == R.id.multi_time_radio_button
            }
            // guards against re-entering the watcher when the formatted text is set back
            var tempTextChanged = false
            alertValueEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // setText below calls this watcher again at once. For example, typing "1"
                    // formats the text, sets the flag and calls setText; that nested call sees the
                    // flag, clears it and returns, so each edit is formatted exactly once.
                    if (tempTextChanged) {
                        tempTextChanged = false
                        return
                    }
                    val adjustedDecimalText = PriceFormatter.adjustDecimals(text, 8)
                    tempTextChanged = true
                    alertValueEt.setText(adjustedDecimalText, TextView.BufferType.NORMAL)
                    // Replacing the text moves the cursor, so it is put back at the end.
                    alertValueEt.setSelection(adjustedDecimalText.length)
                }
            })

            parentViewModel = mParentViewModel
            viewModel = mViewModel
        }
    }

    override fun setupViewModel() {
        // A null pair is skipped. Currencies are stored before the price fetch so that
        // createPriceAlert and the analytics event can use them.
        mParentViewModel.baseAndCounterCurrencyLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            mViewModel.baseCurrency = it.first
            mViewModel.counterCurrency = it.second
            mViewModel.getNewSpotPrice(it.first, it.second)
        }

        // States other than Success and Error are ignored.
        mViewModel.createPriceAlertResult.observe(viewLifecycleOwner) {
            // refresh price alert list
            when (it) {
                is Resource.Success -> {
                    mParentViewModel.fetchPriceAlertList()
                    showSnackBar(getString(appR.string.price_alert_add_success))?.show()
                }
                is Resource.Error -> {
                    val appErrorCode = it.error.code
                    // A null message is passed on as an empty string.
                    val defaultErrorMessage = it.error.message ?: ""
                    onError(appErrorCode, defaultErrorMessage)
                }
                else -> Unit
            }
        }

        mParentViewModel.baseCurrencyName.observe(viewLifecycleOwner) {
            binding.txtAddPriceTitle.text = it + " " + getString(appR.string.price)
        }

        mViewModel.price.observe(viewLifecycleOwner) {
            // A null price shows the updating text instead.
            binding.priceValueTv.text = it ?: getString(appR.string.updating)
        }

        mParentViewModel.mBaseCurrency.observe(viewLifecycleOwner) {
            binding.alertWhenTv.text = getString(appR.string.alert_when, it)
        }
    }

    private fun sendPriceAlertSetUpEvent(alertRecurrence: String) {
        // Any exception from tracking is swallowed so the create tap is unaffected.
        runCatching {
            trackEvent(
                AnalyticsEvent(
                    alertRecurrence,
                    mViewModel.baseCurrency,
                    mViewModel.counterCurrency,
                    TradeAnalyticsEvent.TradeStrings.alertOperation()
                )
            )
        }
    }
}
