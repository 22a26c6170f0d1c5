/*
 * Lets the user pick one transaction type from the options passed in its arguments, with the
 * current type preselected, then reports the choice and closes. On view creation it checks whether
 * a temporary filter came in through the arguments; that check sets fromTempFilter, which decides
 * both where the preselected code comes from and what onTypeSelected writes. On the temporary path
 * the edited filter goes back under the same key; otherwise the choice goes into EarnHistoryPrefs
 * and a "selected" result is sent.
 */
package com.valvirio.android.earn.ui.history

import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnHistoryPrefs
import com.valvirio.android.FilterOption
import com.valvirio.android.FilterTypeAdapter
import com.valvirio.android.FragmentEarnHistoryFilterTypeDialogBinding
import com.valvirio.android.data.remote.response.earn.FilterType

class EarnHistoryFilterTypeDialogFragment :
    BaseDialogFragment<FragmentEarnHistoryFilterTypeDialogBinding>() {

    private lateinit var simpleAdapter: FilterTypeAdapter
    /**
     * Read once from the arguments; if the list is missing the adapter simply gets no items.
     */
    private val transactionTypes: List<FilterOption> by lazy {
        arguments?.getParcelableArrayList("earn_history_filter_transaction_types")
            ?: emptyList()
    }
    private var currentFilter: EarnFilter? = null
    private var fromTempFilter: Boolean = false

    override val layoutResourceId get(): Int {
        return com.valvirio.earn.R.layout.fragment_earn_history_filter_type_dialog
    }

    override val dialogTitleResourceId get(): Int {
        return R.string.history_popup_transaction_type
    }

    override val enableFullScreen get(): Boolean {
        return false
    }

    override fun onViewBindingCreated() {
        val currentFilterFromArgs =
            arguments?.getParcelable<EarnFilter>("earn_history_filter_temp")

        // Remembered so that onTypeSelected later takes the same path this setup chose.
        fromTempFilter = currentFilterFromArgs != null
        val code: String
        if (currentFilterFromArgs == null) {
            currentFilter = EarnFilter(EarnHistoryPrefs.savedType)
            // Falls back to the first option's code, and to "" when there are no options or the
            // first one has no code.
            code = EarnHistoryPrefs.savedType
                ?: if (transactionTypes.isEmpty()) "" else transactionTypes.first().code ?: ""
        } else {
            currentFilter = currentFilterFromArgs
            code = currentFilterFromArgs.transactionType
                ?: if (transactionTypes.isEmpty()) "" else transactionTypes.first().code ?: ""
        }
        simpleAdapter = FilterTypeAdapter(code)

        handleEvents()
    }

    override fun setupViewModel() {
        // No use
    }

    private fun handleEvents() {
        with(binding) {
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = simpleAdapter
            simpleAdapter.setItems(transactionTypes)
            simpleAdapter.addOnActionAdapterListener { data, _, _ ->
                onTypeSelected(data)
            }
        }
    }

    private fun onTypeSelected(type: FilterOption) {
        if (fromTempFilter) {
            currentFilter?.transactionType = type.code
            // Choosing a type on the temporary filter also resets its filterType to ALL.
            currentFilter?.filterType = FilterType.ALL
            setNavigationResult("earn_history_filter_temp", currentFilter)
        } else {
            EarnHistoryPrefs.savedType = type.code
            // The listener in EarnHistoryFragment ignores this Boolean and reloads using the type
            // now stored in the prefs.
            setNavigationResult("earn_history_filter_selected", false)
        }
        // Runs on both paths, so the dialog closes after every selection.
        popBackStack()
    }
}
