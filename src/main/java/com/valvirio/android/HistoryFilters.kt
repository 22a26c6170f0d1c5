/*
 * Models the history filters and drives the filter sheet's pickers. A HistoryItem holds the
 * filters chosen for a page and a FilterSet holds the values offered. Both go into Parcels through
 * parcelers that write options by their type strings and currencies by symbol and name. Every
 * picker reads and writes both through one HistoryFilterViewModel scoped to its parent fragment.
 * HistoryChoiceFragment turns a picker's choices into checkable rows, and taps or Apply call back
 * with the chosen row indexes. The overview fragments list a page's filters with the text from
 * text() and pass a tapped filter to the parent dialog.
 */
package com.valvirio.android

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirio.R
import com.valvirio.android.history.ui.filter.ParentHistoryFilterDialog
import com.valvirio.android.mvvm.common.enums.HistoryDateFilterSelection
import com.valvirio.android.mvvm.common.enums.TransactionHistoryFilter
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate
import java.time.ZoneId

/** Options of a filter, parcelled by their values. */
object FilterOptionsParceler : Parceler<List<FilterOption>> {
    /**
     * Only each option's type string is written, and each option read back is built from that
     * string alone. A missing list reads back as empty.
     */
    override fun create(parcel: Parcel): List<FilterOption> = parcel.createStringArrayList().orEmpty().map { FilterOption(it) }

    override fun List<FilterOption>.write(parcel: Parcel, flags: Int) = parcel.writeStringList(map { it.type })
}

/** A currency of a filter, parcelled by its code and name. */
object CurrencyParceler : Parceler<CryptoCurrency?> {
    /**
     * A leading int marks presence: 0 means null and nothing follows, otherwise symbol and then
     * name follow, in the order write puts them.
     */
    override fun create(parcel: Parcel): CryptoCurrency? =
        if (parcel.readInt() == 0) null else CryptoCurrency(symbol = parcel.readString(), name = parcel.readString())

    /**
     * Must mirror create: the flag first, then symbol and name only when the currency is non-null.
     */
    override fun CryptoCurrency?.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this == null) 0 else 1)
        if (this != null) {
            parcel.writeString(symbol)
            parcel.writeString(name)
        }
    }
}

object CurrenciesParceler : Parceler<List<CryptoCurrency>> {
    /**
     * Reads the count written first, then that many currencies through CurrencyParceler. The !!
     * holds because write flags every element of the non-null list with 1.
     */
    override fun create(parcel: Parcel): List<CryptoCurrency> = List(parcel.readInt()) { CurrencyParceler.create(parcel)!! }

    override fun List<CryptoCurrency>.write(parcel: Parcel, flags: Int) {
        // The size goes first so that create knows how many entries to read.
        parcel.writeInt(size)
        forEach { with(CurrencyParceler) { it.write(parcel, flags) } }
    }
}

/** A period of the history: a preset ([selection]) from [from] to [to], epoch seconds. */
@Parcelize
data class TimeRange(val selection: HistoryDateFilterSelection, val from: Long, val to: Long) : Parcelable {
    companion object {
        /** The presets the picker offers, each ending now. */
        fun of(selection: HistoryDateFilterSelection): TimeRange {
            // Any selection not listed, including LAST_6_MONTHS, falls to six months before today.
            val today = LocalDate.now()
            val start = when (selection) {
                HistoryDateFilterSelection.LAST_7_DAYS -> today.minusDays(7)
                HistoryDateFilterSelection.LAST_15_DAYS -> today.minusDays(15)
                HistoryDateFilterSelection.LAST_30_DAYS -> today.minusDays(30)
                else -> today.minusMonths(6)
            }
            val zone = ZoneId.systemDefault()
            // The end is the start of tomorrow, so all of today is inside the range. With
            // LAST_7_DAYS the range runs from midnight seven days ago to the coming midnight,
            // eight calendar days in the device's zone, both given in epoch seconds.
            return TimeRange(selection, start.atStartOfDay(zone).toEpochSecond(), today.plusDays(1).atStartOfDay(zone).toEpochSecond())
        }

        fun defaultRange() = of(HistoryDateFilterSelection.LAST_6_MONTHS)
    }
}

/** The filters chosen for a page of the history; an empty list or null means all. */
@Parcelize
@TypeParceler<List<FilterOption>, FilterOptionsParceler>
@TypeParceler<CryptoCurrency?, CurrencyParceler>
data class HistoryItem(
    val timeRange: TimeRange? = null,
    val types: List<FilterOption> = emptyList(),
    val sides: List<FilterOption> = emptyList(),
    val statuses: List<FilterOption> = emptyList(),
    val currency: CryptoCurrency? = null,
    val pair: String? = null,
) : Parcelable {
    // Each with… returns a changed copy and leaves this item untouched, so the result must be
    // stored, as updateFilterChain does.
    fun withTimeRange(timeRange: TimeRange) = copy(timeRange = timeRange)
    fun withTypes(types: List<FilterOption>) = copy(types = types)
    fun withSides(sides: List<FilterOption>) = copy(sides = sides)
    fun withStatuses(statuses: List<FilterOption>) = copy(statuses = statuses)
    fun withCurrency(currency: CryptoCurrency) = copy(currency = currency)
    fun withPair(pair: String) = copy(pair = pair)

    companion object {
        fun empty() = HistoryItem()
    }
}

/** What [filter] shows in the page's bar and the overview: its chosen value, or its default ("All …"). */
fun HistoryItem?.text(context: Context, filter: TransactionHistoryFilter): String {
    // A null receiver or null field gives null here, which falls to the filter's default string
    // below.
    val chosen = when (filter) {
        TransactionHistoryFilter.PAIR -> this?.pair
        TransactionHistoryFilter.CURRENCY -> this?.currency?.symbol
        TransactionHistoryFilter.SIDE -> this?.sides?.joinToString { it.name }
        // Lists join with ", ", so types named A and B read "A, B".
        TransactionHistoryFilter.TYPE -> this?.types?.joinToString { it.name }
        TransactionHistoryFilter.STATUS -> this?.statuses?.joinToString { it.name }
        TransactionHistoryFilter.TIME -> this?.timeRange?.let { context.getString(it.selection.labelRes) }
    }
    // An empty list joins to "", which ifEmpty turns into null, so no sides chosen shows the
    // default just as null does.
    return chosen?.ifEmpty { null } ?: context.getString(filter.defaultValueResId)
}

/** The values each filter offers (`transactions/meta_filter_data`). */
@Parcelize
@TypeParceler<List<FilterOption>, FilterOptionsParceler>
@TypeParceler<List<CryptoCurrency>, CurrenciesParceler>
data class FilterSet(
    val types: List<FilterOption> = emptyList(),
    val sides: List<FilterOption> = emptyList(),
    val statuses: List<FilterOption> = emptyList(),
    val currencies: List<CryptoCurrency> = emptyList(),
    val pairs: List<String> = emptyList(),
) : Parcelable

/** The filter sheet's state: the filters being chosen ([filterChain]) among those offered ([filterSet]). */
class HistoryFilterViewModel : ViewModel() {
    /**
     * Null until initialize runs; updateFilterChain treats null as an empty item.
     */
    val filterChain = MutableLiveData<HistoryItem?>()
    val filterSet = MutableLiveData<FilterSet?>()

    /**
     * Pickers read both values straight from here, so this must run before they build their rows.
     */
    fun initialize(filterChain: HistoryItem?, filterSet: FilterSet?) {
        this.filterChain.value = filterChain
        this.filterSet.value = filterSet
    }

    fun updateFilterChain(update: (HistoryItem) -> HistoryItem) {
        // A null chain is replaced by an empty item before update runs, so update always receives
        // an item, and its result becomes the new value.
        filterChain.value = update(filterChain.value ?: HistoryItem.empty())
    }
}

/**
 * A list of choices in the filter sheet (layout fragment_history_filter_multiple_choice): one row
 * each; a tap picks one, or with [multiple] ticks it until Apply.
 */
abstract class HistoryChoiceFragment : Fragment() {
    protected lateinit var binding: FragmentHistoryFilterMultipleChoiceBinding
    /**
     * False means single choice: a tap reports its row at once and Apply stays hidden.
     */
    protected open val multiple = false
    /**
     * The parent fragment must be a ParentHistoryFilterDialog; otherwise requireParentFragment or
     * the cast throws.
     */
    protected val filterDialog get() = requireParentFragment() as ParentHistoryFilterDialog
    /**
     * Scoped to the parent fragment, so every picker under the same parent shares one instance and
     * sees the others' updates.
     */
    protected val filterViewModel: HistoryFilterViewModel by viewModel(ownerProducer = { requireParentFragment() })

    abstract fun title(): String
    /** The rows' labels, and whether each is chosen. */
    abstract fun choices(): List<Pair<String, Boolean>>
    /**
     * Receives positions in choices() order: one index for a single tap, or every ticked index on
     * Apply, possibly none.
     */
    abstract fun onChosen(indexes: List<Int>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_filter_multiple_choice, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = title()
        // Each row is inflated straight into llOptions, so screen order follows choices() and
        // rows[i] is choice i.
        val rows = choices().mapIndexed { index, (label, chosen) ->
            DataBindingUtil.inflate<RowSelectionNewFilterBinding>(layoutInflater, R.layout.row_selection_new_filter, binding.llOptions, true).tvOption.apply {
                text = label
                isChecked = chosen
                // In multiple mode a tap only flips the tick, and nothing is reported until Apply.
                setOnClickListener { if (multiple) toggle() else onChosen(listOf(index)) }
            }
        }
        binding.btnApply.isVisible = multiple
        // Reads the ticks when Apply is pressed: rows 0 and 2 ticked gives [0, 2], and none ticked
        // gives an empty list.
        binding.btnApply.setOnClickListener { onChosen(rows.indices.filter { rows[it].isChecked }) }
    }
}

/** Ticks any of [filters]; Apply hands the ticked ones on. */
class MultiSelectFilterDialog : HistoryChoiceFragment() {
    override val multiple = true
    private var title = ""
    private var filters: List<FilterOption> = emptyList()
    private var selected: List<FilterOption> = emptyList()
    /**
     * A no-op until newInstance sets the callback.
     */
    private var onApply: (List<FilterOption>) -> Unit = {}

    override fun title() = title
    /**
     * A filter shows ticked when an equal option is in selected.
     */
    override fun choices() = filters.map { it.name to (it in selected) }
    /**
     * Rows follow the order of filters, so each index maps straight back to its option.
     */
    override fun onChosen(indexes: List<Int>) = onApply(indexes.map { filters[it] })

    companion object {
        fun newInstance(title: String, filters: List<FilterOption>, selectedFilters: List<FilterOption>, actionApplyFilter: (List<FilterOption>) -> Unit) =
            MultiSelectFilterDialog().apply {
                this.title = title
                this.filters = filters
                selected = selectedFilters
                onApply = actionApplyFilter
            }
    }
}

/** Picks one currency. */
class CurrencyPickerDialog : HistoryChoiceFragment() {
    private var currencies: List<CryptoCurrency> = emptyList()
    private var selected: CryptoCurrency? = null
    private var onItemClick: (CryptoCurrency) -> Unit = {}

    override fun title(): String = getString(R.string.general_text_all_assets)
    /**
     * Rows are labelled and matched by symbol; a null symbol shows as an empty label.
     */
    override fun choices() = currencies.map { it.symbol.orEmpty() to (it.symbol == selected?.symbol) }
    /**
     * Single choice reports exactly one index, which first() takes.
     */
    override fun onChosen(indexes: List<Int>) = onItemClick(currencies[indexes.first()])

    companion object {
        fun newInstance(currencyList: List<CryptoCurrency>, selectedCurrency: CryptoCurrency?, onItemClick: (CryptoCurrency) -> Unit) =
            CurrencyPickerDialog().apply {
                currencies = currencyList
                selected = selectedCurrency
                this.onItemClick = onItemClick
            }
    }
}

/** Picks one of the preset periods. */
class TimeRangePickerDialog : HistoryChoiceFragment() {
    /**
     * Every preset except CUSTOM_TIME_RANGE, in enum order, so a row index maps straight to its
     * preset.
     */
    private val presets = HistoryDateFilterSelection.values().filter { it != HistoryDateFilterSelection.CUSTOM_TIME_RANGE }
    private var selected: TimeRange? = null
    private var onApply: (TimeRange) -> Unit = {}

    override fun title(): String = getString(R.string.history_text_time)
    /**
     * Ticks by preset, so a range stored earlier still shows its preset ticked even though its
     * bounds were computed on another day.
     */
    override fun choices() = presets.map { getString(it.labelRes) to (it == selected?.selection) }
    /**
     * The chosen preset is rebuilt through TimeRange.of, so its bounds end at the coming midnight.
     */
    override fun onChosen(indexes: List<Int>) = onApply(TimeRange.of(presets[indexes.first()]))

    companion object {
        fun newInstance(selectedTimeRange: TimeRange, actionApplyFilter: (TimeRange) -> Unit) =
            TimeRangePickerDialog().apply {
                selected = selectedTimeRange
                onApply = actionApplyFilter
            }
    }
}

/** Picks one trading pair of those offered. */
class PairFilterFragment : HistoryChoiceFragment() {
    /**
     * Read from the shared view model on each access; an unset filterSet gives an empty list and
     * no rows.
     */
    private val pairs get() = filterViewModel.filterSet.value?.pairs.orEmpty()

    override fun title(): String = getString(R.string.history_text_pair)
    override fun choices() = pairs.map { it to (it == filterViewModel.filterChain.value?.pair) }
    override fun onChosen(indexes: List<Int>) {
        // The pair is written into the shared chain before applyFilters runs, so the parent sees
        // the new value.
        filterViewModel.updateFilterChain { it.withPair(pairs[indexes.first()]) }
        filterDialog.applyFilters()
    }
}

/** The filters of a history page, each with its current value; a tap opens its picker. */
abstract class HistoryFilterOverviewFragment(private val filters: List<TransactionHistoryFilter>) : HistoryChoiceFragment() {
    override fun title(): String = getString(R.string.history_text_filters)
    /**
     * Rows are never pre-ticked. Each label joins the filter's title and its text(), so a time
     * filter with no range shows its title followed by its default string.
     */
    override fun choices() = filters.map { filter ->
        "${getString(filter.titleRes())}: ${filterViewModel.filterChain.value.text(requireContext(), filter)}" to false
    }
    override fun onChosen(indexes: List<Int>) {
        // The tapped row's filter goes to the parent dialog, which opens that filter's picker.
        filterDialog.showFilterDetail(filters[indexes.first()])
    }
}

/**
 * Each page's overview takes its filters, in order, from HistoryPageFilters.
 */
class TradingHistoryFilterFragment : HistoryFilterOverviewFragment(HistoryPageFilters.TRADING)
class WalletHistoryFilterFragment : HistoryFilterOverviewFragment(HistoryPageFilters.WALLET)

/** The filters each page of the history offers, in the order its bar shows them. */
object HistoryPageFilters {
    val TRADING = listOf(TransactionHistoryFilter.PAIR, TransactionHistoryFilter.SIDE, TransactionHistoryFilter.STATUS, TransactionHistoryFilter.TIME)
    val WALLET = listOf(TransactionHistoryFilter.CURRENCY, TransactionHistoryFilter.TYPE, TransactionHistoryFilter.STATUS, TransactionHistoryFilter.TIME)
}

/** The name of a filter, as its picker and the overview title it. */
fun TransactionHistoryFilter.titleRes(): Int = when (this) {
    TransactionHistoryFilter.PAIR -> R.string.history_text_pair
    TransactionHistoryFilter.CURRENCY -> R.string.history_text_currency
    // SIDE and TYPE share one title; neither page lists both, as HistoryPageFilters shows.
    TransactionHistoryFilter.SIDE, TransactionHistoryFilter.TYPE -> R.string.history_popup_transaction_type
    TransactionHistoryFilter.STATUS -> R.string.history_popup_transaction_status
    TransactionHistoryFilter.TIME -> R.string.history_text_time
}
