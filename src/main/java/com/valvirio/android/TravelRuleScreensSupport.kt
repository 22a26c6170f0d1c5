package com.valvirio.android

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal

// What the travel-rule sheets (refund, sender details) share: the sender-address picker, and the
// forms under which their view model and screens reach the shared helpers.

/** An address of the address book, as a picker hands it back. */
typealias AddressBookData = AddressBookModel

/** Amounts as the exchange sends them (plain decimal text); zero when there is none. */
object DecimalParser {
    fun parse(text: String): BigDecimal = text.toBigDecimalOrNull() ?: BigDecimal.ZERO
}

/** The amount with its [currency], as the refund sheet shows amounts and fees. */
fun BigDecimal.formatWithFiatCurrency(currency: String): String = "${stripTrailingZeros().toPlainString()} $currency".trim()

/** A failed call (code, message) as a screen shows it: whether it failed, and the message. */
fun toObservable(error: LiveData<Pair<Int, String>>): LiveData<Pair<Boolean, String>> = error.map { (code, message) -> (code != 200) to message }

/** The view model's own scope, where its calls run. */
val BaseApiViewModel.scope get() = viewModelScope

/** Takes each result of type [T] a later screen sets under [key] for the current screen, once. */
fun <T> listenForResult(navController: NavController, key: String, owner: LifecycleOwner, onResult: (T) -> Unit) =
    FragmentResultRegistrar.observeResult(navController, key, owner, onResult)

/** A message at the bottom of a dialog's window. */
object SnackbarHelper {
    fun make(dialog: Dialog, text: String, isError: Boolean): Snackbar? =
        dialog.window?.decorView?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG) }
}

/**
 * The addresses a received transfer came from, one row each; the chosen one shows as selected and
 * a tap hands it to the [Builder]'s onClickItem. The sheet is set up through its [Builder] ([create]).
 */
class SenderAddressSheet : Fragment() {
    private var setup = Builder()

    /** What the sheet shows and does: its addresses, the one selected, and what a tap does. */
    class Builder {
        internal var addresses: List<String> = emptyList()
        internal var selectedAddress: String? = null
        @set:JvmName("assignOnClickItem")
        var onClickItem: (String) -> Unit = {}

        fun setAddresses(addresses: List<String>) {
            this.addresses = addresses
        }

        fun setSelectedAddress(address: String) {
            selectedAddress = address
        }

        fun setOnClickItem(action: (String) -> Unit) {
            onClickItem = action
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSelectSenderAddressBinding>(inflater, com.valvirio.trading.R.layout.fragment_select_sender_address, container, false)
        setup.addresses.forEach { address ->
            val row = DataBindingUtil.inflate<ItemSenderAddressBinding>(inflater, com.valvirio.R.layout.item_sender_address, binding.llAddresses, true)
            row.tvAddress.text = address
            row.tvAddress.isSelected = address == setup.selectedAddress
            row.tvAddress.onClick { setup.onClickItem(address) }
        }
        return binding.root
    }

    companion object {
        fun create(setup: Builder.() -> Unit) = SenderAddressSheet().apply { this.setup = Builder().apply(setup) }
        fun build(setup: Builder.() -> Unit) = create(setup)
    }
}
