package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/** The add-bank-account form: the banks of the chosen country (`global_bank_infos`) and adding the account (`POST bank_accounts`). */
class WithdrawAddBankAccountViewModel(private val repository: BankAccountRepository) : BaseApiViewModel() {
    /** The banks of the country to pick from; empty when the bank's name is typed instead. */
    val bankNames = SingleEventLiveData<List<BankAccount>>()
    val bankFieldVisible = SingleEventLiveData<Boolean>()
    val bankAccountAdded = SingleEventLiveData<BankAccountAddedResult>()

    fun setCountry(countryCode: String) {
        executeAPI { repository.getBankNames(countryCode) }
            .onSuccess { _, banks ->
                bankNames.value = banks.orEmpty().map {
                    BankAccount(bankCode = it.code, bankName = it.name, details = BankAccountDetails(it.name, it.code))
                }
            }
            .onError { bankNames.value = emptyList() }
            .execute()
    }

    fun submit(request: BankAccountRequest) {
        executeAPI { repository.addBankAccount(request) }
            .onSuccess { _, result -> bankAccountAdded.value = result ?: BankAccountAddedResult() }
            .hasShowLoading()
            .execute()
    }
}

/** A bottom sheet listing [rows]; a tap hands the row's item to the click action. */
abstract class PickerBottomSheet<T> : BottomSheetDialogFragment() {
    private var onClickItem: (T) -> Unit = {}

    fun setOnClickItem(action: (T) -> Unit) {
        onClickItem = action
    }

    /** The rows: each item with its label. */
    abstract fun rows(): List<Pair<T, String>>

    abstract fun isSelected(item: T): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rows().forEach { (item, label) ->
            list.addView(TextView(requireContext()).apply {
                text = label
                setPadding(48, 36, 48, 36)
                isSelected = isSelected(item)
                if (isSelected) setBackgroundColor(0xFFE3ECFF.toInt())
                setOnClickListener { onClickItem(item) }
            })
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }
}

/** Picks the country of the bank account among the countries Java knows. */
class CountryPickerBottomSheet : PickerBottomSheet<Locale>() {
    private var selected: Locale? = null

    fun setSelectedLocale(locale: Locale) {
        selected = locale
    }

    override fun rows() = Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayName }.map { it to it.displayName }

    override fun isSelected(item: Locale) = item.country == selected?.country

    companion object {
        fun create(setup: CountryPickerBottomSheet.() -> Unit) = CountryPickerBottomSheet().apply(setup)
    }
}

/** Picks the bank among the country's banks. */
class BankNamePickerBottomSheet : PickerBottomSheet<BankAccount>() {
    private var selectedId: Any? = null
    private var banks: List<BankAccount> = emptyList()

    fun setSelectedBankId(id: Any?) {
        selectedId = id
    }

    fun setBankNames(banks: List<BankAccount>) {
        this.banks = banks
    }

    override fun rows() = banks.map { it to it.details?.bankName.orEmpty() }

    override fun isSelected(item: BankAccount) = item.id != null && item.id == selectedId

    companion object {
        fun create(setup: BankNamePickerBottomSheet.() -> Unit) = BankNamePickerBottomSheet().apply(setup)
    }
}
