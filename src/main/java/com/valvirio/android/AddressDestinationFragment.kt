/*
 * Lets the user say whether a destination address sits in a personal wallet or on an exchange,
 * then hands the matching list of places to the parent dialog. onCreateView shows or hides the
 * warning from showWarning, wires the two choices and starts the view model loading the group. A
 * later tap reads that group's current value. The parent's picker gets the current selection and
 * calls back with the pick, which is kept in currentItemSelected before onClickItem runs.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valvirio.android.trading.ui.travelrules.addressorigin.ParentAddressDestinationDialog
import com.valvirio.android.trading.ui.travelrules.addressorigin.select.AddressDestinationType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first screen of [ParentAddressDestinationDialog]: whether the address is in a wallet of the
 * user's own or on an exchange ([AddressDestinationType]). A kind opens its places
 * (`wallets/vasps_by_wallet_type`) in the dialog; the place picked goes to [onClickItem].
 */
class AddressDestinationFragment : Fragment() {
    private val viewModel: AddressOriginViewModel by viewModel()
    /**
     * Read only in onCreateView, so setShowWarningDialog must be called before the view is created
     * to have any effect.
     */
    private var showWarning = true
    var currentItemSelected: AddressItem? = null
    var onClickItem: ((AddressItem) -> Unit)? = null

    /** Whether the note on why the place is asked shows. */
    fun setShowWarningDialog(show: Boolean) {
        showWarning = show
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        AnalyticsInit.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentAddressDestinationBinding>(inflater, com.valvirio.trading.R.layout.fragment_address_destination, container, false)
        binding.tvWarning.isVisible = showWarning
        binding.tvPersonal.onClick { openPlaces(AddressDestinationType.PERSONAL) }
        binding.tvExchange.onClick { openPlaces(AddressDestinationType.EXCHANGE) }
        viewModel.loadGroup()
        return binding.root
    }

    private fun openPlaces(type: AddressDestinationType) {
        // Returns with nothing shown if the group has not loaded yet, so a tap before loading
        // finishes is ignored.
        val group = viewModel.group().value ?: return
        val (title, places) = when (type) {
            AddressDestinationType.PERSONAL -> com.valvirio.R.string.travel_rule_text_send_address_destination_personal_wallet to group.personalWallets
            AddressDestinationType.EXCHANGE -> com.valvirio.R.string.travel_rule_text_send_address_destination_specific_exchange to group.exchanges
        }
        (parentFragment as? ParentAddressDestinationDialog)?.openSelectAddressDestination(getString(title), ArrayList(places.orEmpty()), currentItemSelected) { picked ->
            currentItemSelected = picked
            // The pick is stored before this call, so a reopened picker is handed it as the
            // current selection.
            onClickItem?.invoke(picked)
        }
    }
}
