/*
 * Builds the address book's filter screens in code, with no layouts: an overview with one row per
 * kind of filter, and pickers that each list labels in a vertical LinearLayout. All of them reach
 * the ParentAddressBookFilterViewModel held by their parent fragment, so a choice made in a picker
 * reaches the overview through that view model's LiveData. The overview's taps go to the parent
 * dialog, which opens a picker, resets or submits. The coin and network pickers hand a choice to a
 * callback, while the status picker writes the view model itself and pops back.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvirio.android.trading.ui.addressbook.filter.AddressBookFilterType
import com.valvirio.android.trading.ui.addressbook.filter.ParentAddressBookFilterDialog

// The address book's filter sheet (ParentAddressBookFilterDialog): the overview of what is chosen,
// and the pickers of a coin, a network and a travel-rule state.

/** A list of [labels] to choose one from; [onSelect] gets its index. */
abstract class FilterPickerFragment : Fragment() {
    /**
     * Subclasses supply the labels, the index to highlight and what a tap on an index does; an
     * index that matches no row, such as -1, highlights none.
     */
    abstract fun labels(): List<String>
    abstract fun selectedIndex(): Int
    abstract fun onSelect(index: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            labels().forEachIndexed { index, label ->
                addView(TextView(context).apply {
                    text = label
                    setPadding(48, 36, 48, 36)
                    // selectedIndex is called again for each row; a row is marked and tinted only
                    // when its index matches.
                    isSelected = index == selectedIndex()
                    if (isSelected) setBackgroundColor(0xFFE3EBFF.toInt())
                    onClick { onSelect(index) }
                })
            }
        }

    /**
     * Looked up on each access from the parent fragment, so every picker with that parent shares
     * one instance with the overview.
     */
    protected val filterViewModel: ParentAddressBookFilterViewModel
        get() = ViewModelProvider(requireParentFragment())[ParentAddressBookFilterViewModel::class.java]
}

/** The overview of the filter: a row per kind of choice, reset and apply. */
class AddressBookFilterFragment : Fragment() {
    /**
     * The parent must be a ParentAddressBookFilterDialog; with any other parent this cast throws
     * on the first tap.
     */
    private val filterDialog get() = requireParentFragment() as ParentAddressBookFilterDialog
    private val viewModel get() = ViewModelProvider(requireParentFragment())[ParentAddressBookFilterViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // One row per AddressBookFilterType value in enum order; associateWith keeps that
            // order, and the rows stay empty until render fills them.
            val rows = AddressBookFilterType.values().associateWith { type ->
                TextView(context).apply {
                    setPadding(48, 36, 48, 36)
                    onClick { filterDialog.selectFilter(type) }
                }.also(::addView)
            }
            addView(TextView(context).apply {
                text = getString(com.valvirio.R.string.address_book_filter_reset)
                setPadding(48, 36, 48, 36)
                onClick { filterDialog.reset() }
            })
            addView(TextView(context).apply {
                text = getString(com.valvirio.R.string.address_book_filter_apply)
                setPadding(48, 36, 48, 36)
                setBackgroundColor(0xFF2F6BFF.toInt())
                setTextColor(0xFFFFFFFF.toInt())
                onClick { filterDialog.submitResult() }
            })
            // Rewrites the four labelled rows from the current choices. An unset choice shows the
            // "all" string, so with no coin chosen the coin row reads the coin label, ": " and
            // that string. A type without a line here keeps an empty row.
            val render = {
                val all = getString(com.valvirio.R.string.address_book_filter_all)
                rows[AddressBookFilterType.COIN]?.text = getString(com.valvirio.R.string.address_book_coin) + ": " + (viewModel.currencyState.value?.symbol ?: all)
                rows[AddressBookFilterType.NETWORK]?.text = getString(com.valvirio.R.string.address_book_network) + ": " + (viewModel.networkState.value?.label ?: all)
                rows[AddressBookFilterType.ADDRESS_ORIGIN]?.text = getString(com.valvirio.R.string.address_book_address_origin) + ": " + (viewModel.addressOriginState.value?.name ?: all)
                rows[AddressBookFilterType.STATUS]?.text = getString(com.valvirio.R.string.address_book_filter_status) + ": " + (viewModel.statusState.value ?: all)
            }
            // Any of the four values changing re-renders every row; the observers follow the
            // view's lifecycle, so they stop with the view.
            viewModel.currencyState.observe(this@AddressBookFilterFragment.viewLifecycleOwner) { render() }
            viewModel.networkState.observe(this@AddressBookFilterFragment.viewLifecycleOwner) { render() }
            viewModel.addressOriginState.observe(this@AddressBookFilterFragment.viewLifecycleOwner) { render() }
            viewModel.statusState.observe(this@AddressBookFilterFragment.viewLifecycleOwner) { render() }
        }
}

/** The coins to filter by. */
class SelectCurrencyFragment : FilterPickerFragment() {
    private var currencies: List<CryptoCurrency> = emptyList()
    private var selected: CryptoCurrency? = null
    private var onSelected: (CryptoCurrency) -> Unit = {}

    override fun labels() = currencies.map { it.symbol.orEmpty() }
    /**
     * Matches by symbol; with no match the result is -1 and no row is highlighted.
     */
    override fun selectedIndex() = currencies.indexOfFirst { it.symbol == selected?.symbol }
    /**
     * Only hands the coin to the callback; closing the picker is left to it.
     */
    override fun onSelect(index: Int) = onSelected(currencies[index])

    companion object {
        fun newInstance(currencies: List<CryptoCurrency>, selected: CryptoCurrency?, onSelect: (CryptoCurrency) -> Unit) =
            SelectCurrencyFragment().apply {
                this.currencies = currencies
                this.selected = selected
                this.onSelected = onSelect
            }
    }
}

/** The networks to filter by. */
class SelectNetworkFragment : FilterPickerFragment() {
    private var networks: List<CryptoCurrencyNetwork> = emptyList()
    private var current: CryptoCurrencyNetwork? = null
    private var onClickItem: (CryptoCurrencyNetwork) -> Unit = {}

    /**
     * Keeps the first network of each id, so [a, b, a2] with a2 sharing a's id lists a and b.
     */
    fun setNetworks(networks: List<CryptoCurrencyNetwork>) { this.networks = networks.distinctBy { it.id } }
    fun setCurrentNetwork(network: CryptoCurrencyNetwork?) { current = network }
    fun setOnClickItem(action: (CryptoCurrencyNetwork) -> Unit) { onClickItem = action }

    override fun labels() = networks.map { it.label }
    override fun selectedIndex() = networks.indexOfFirst { it.id == current?.id }
    override fun onSelect(index: Int) = onClickItem(networks[index])
}

/** The travel-rule states to filter by. */
class AddressBookSelectStatusFragment : FilterPickerFragment() {
    private var statuses: List<String> = emptyList()

    override fun labels() = statuses
    /**
     * Reads the shared choice each time; with none chosen, indexOf gives -1.
     */
    override fun selectedIndex() = statuses.indexOf(filterViewModel.statusState.value)
    override fun onSelect(index: Int) {
        // Writes the choice straight into the shared view model, then pops back to the overview,
        // whose observer re-renders the status row.
        filterViewModel.statusState.value = statuses[index]
        parentFragmentManager.popBackStack()
    }

    companion object {
        fun newInstance(statuses: List<String>) = AddressBookSelectStatusFragment().apply { this.statuses = statuses }
    }
}
