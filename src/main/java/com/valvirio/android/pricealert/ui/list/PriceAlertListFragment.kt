/*
 * Shows the price alerts for the currency pair chosen in the parent fragment, whose view model
 * supplies the base and counter currencies. A non-null base currency reloads the list. The loaded
 * alerts are combined with the counter currency, filtered, and then passed to the adapter and to
 * the size count. A row action saves that alert and posts an analytics event, a swipe shows a
 * per-row delete button, and the delete-all icon asks for confirmation first. Both view models are
 * resolved lazily on first access.
 */
package com.valvirio.android.pricealert.ui.list

import android.app.AlertDialog
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import com.valvirio.R as appR
import com.valvirio.android.AnalyticsEvent
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EventBus
import com.valvirio.android.ItemActionListener
import com.valvirio.android.PriceAlertItem
import com.valvirio.android.SwipeHelper
import com.valvirio.android.TradeStrings
import com.valvirio.android.UnderlayButton
import com.valvirio.android.mvvm.common.others.combineLatest
import com.valvirio.android.pricealert.R
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertListBinding
import com.valvirio.android.pricealert.di.getInjectFeatureModule
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailFragment
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel
import com.valvirio.android.onClick
import com.valvirio.android.views.adapters.PriceAlertListAllAdapter
import com.valvirio.android.views.common.AlertListAll
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PriceAlertListFragment : BaseBindingFragment<FragmentPriceAlertListBinding>() {

    /**
     * Taken from the parent fragment's scope so this list shares the parent's currency selection;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val mParentViewModel: PriceAlertDetailViewModel by lazy {
        requireParentFragment().getViewModel<PriceAlertDetailViewModel>()
    }
    private val mViewModel: PriceAlertListViewModel by viewModel()

    private val priceAlertListAllAdapter: PriceAlertListAllAdapter =
        PriceAlertListAllAdapter(object : ItemActionListener<PriceAlertItem, AlertListAll> {
            // Every row action, whatever its AlertListAll value, saves the item and then reports
            // it. The recurrence and status labels come from isRecurring and isEnabled, and a null
            // coin or currency is sent as an empty string.
            override fun onItemAction(
                data: PriceAlertItem,
                action: AlertListAll,
                position: Int
            ) {
                mViewModel.updatePriceAlert(data)
                sendTradePriceAlertSetUpEvent(
                    alertRecurrence = if (data.isRecurring) TradeStrings.recurringAlert() else TradeStrings.oneTimeAlert(),
                    coin = data.coin.orEmpty(),
                    alertCurrency = data.currency.orEmpty(),
                    priceAlertStatus = if (data.isEnabled) TradeStrings.alertOn() else TradeStrings.alertOff()
                )
            }
        })

    private fun sendTradePriceAlertSetUpEvent(
        alertRecurrence: String,
        coin: String,
        alertCurrency: String,
        priceAlertStatus: String
    ) {
        // Any Throwable from posting is caught and dropped, so a failed analytics post cannot
        // interrupt the alert update that already ran.
        runCatching {
            EventBus.post(AnalyticsEvent(alertRecurrence, coin, alertCurrency, priceAlertStatus))
        }
    }


    override val layoutResourceId: Int = R.layout.fragment_price_alert_list

    override val skipSetupStatusBar: Boolean = true

    override fun onViewBindingCreated() {
        binding.viewModel = mViewModel
        binding.parentViewModel = mParentViewModel
        binding.imgDeleteAll.onClick {
            showDialogConfirmDeleteCard()
        }
        binding.layoutRetry.btnRetry.onClick {
            mViewModel.loadPriceAlertList()
        }
        // Switches the parent to its add screen; nothing happens if the parent is not a
        // PriceAlertDetailFragment.
        binding.viewEmptyGeneral.setOnClick {
            (parentFragment as? PriceAlertDetailFragment)?.changeAddNewFragment()
        }

        setupRecyclerView(binding)
    }

    override fun setupViewModel() {
        // The base currency is stored on the list view model first and the list is then reloaded;
        // null emissions are ignored.
        mParentViewModel.mBaseCurrency.observe(viewLifecycleOwner) { baseCurrency ->
            if (baseCurrency != null) {
                mViewModel.baseCurrency = baseCurrency
                mViewModel.loadPriceAlertList()
            }
        }

        // Runs again when either source changes, pairing the counter currency (first) with the
        // full list (second). For example, with 5 alerts of which 2 match, priceAlertSize becomes
        // 2 and the adapter shows those 2.
        combineLatest(
            mParentViewModel.mCounterCurrency,
            mViewModel.priceAlertList
        ).observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Only alerts matching the selected counter currency are shown
                val listAlert = result.second.filter {
                    mViewModel.filterByCounter(it, result.first)
                }
                mViewModel.priceAlertSize.value = listAlert.size
                priceAlertListAllAdapter.updateItems(listAlert)
            }
        }
    }

    private fun setupRecyclerView(binding: FragmentPriceAlertListBinding) {
        val rvPriceAlertListAll = binding.rvPriceAlertListAll
        val swipeHelper = object : SwipeHelper(rvPriceAlertListAll) {
            // The alert is looked up by position only when the button is clicked. If the list has
            // shrunk by then, getOrNull returns null and the click does nothing.
            override fun instantiateUnderlayButton(position: Int): UnderlayButton {
                return buildUnderlayButton(binding.rvPriceAlertListAll.context) {
                    text = getString(appR.string.delete)
                    textSize = resources.getDimension(appR.dimen.text_default)
                    backgroundColorRes = appR.color.sell_red
                    clickAction = {
                        priceAlertListAllAdapter.mItems.getOrNull(position)?.let { priceAlert ->
                            mViewModel.deletePriceAlert(priceAlert.id)
                        }
                    }
                }
            }
        }
        ItemTouchHelper(swipeHelper).attachToRecyclerView(binding.rvPriceAlertListAll)
        binding.rvPriceAlertListAll.adapter = priceAlertListAllAdapter
    }


    private fun showDialogConfirmDeleteCard() {
        // Formats the pair as base/counter, so BTC and USD give "BTC/USD"; the same label fills
        // both the title and the message.
        val currency =
            mParentViewModel.getBaseCurrency() + "/" + mParentViewModel.getCounterCurrency()
        val title = getString(appR.string.price_alert_delete_all_title, currency)
        val message = getString(appR.string.price_alert_delete_all_content, currency)
        // Confirming passes only the counter currency to deleteAllPriceAlert; cancel just closes
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(appR.string.yes) { _, _ ->
                mViewModel.deleteAllPriceAlert(mParentViewModel.getCounterCurrency())
            }
            .setNegativeButton(appR.string.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, before the view callbacks that first touch the lazily
        // resolved view models.
        getInjectFeatureModule()
    }
}
