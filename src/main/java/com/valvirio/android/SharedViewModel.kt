package com.valvirio.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/** What the screens of the main activity share while it lives (`activityViewModels()`, `CHMainActivity.transactionViewModel`). */
class SharedViewModel : ViewModel() {
    private val wallet = MutableLiveData<CurrencyInfo>()
    private val pendingTab = MutableLiveData<Pair<String, String>?>()

    /** The wallet settings of the user's country, as the main screen last loaded them. */
    val walletData: LiveData<CurrencyInfo> get() = wallet

    fun setWallet(data: CurrencyInfo) {
        wallet.value = data
    }

    fun setWalletData(data: CurrencyInfo) = setWallet(data)

    private val supportedCards = MutableLiveData<List<SupportedCard>>()

    /** The card schemes the exchange takes, as the main screen last loaded them. */
    val supportedCardList: LiveData<List<SupportedCard>> get() = supportedCards

    fun setSupportedCards(cards: List<SupportedCard>) {
        supportedCards.value = cards
    }

    /** A tab action (bottom-navigation item, item id) for the tab screen to take when it shows, then clear. */
    fun pendingTab(): MutableLiveData<Pair<String, String>?> = pendingTab

    private val bankAccountState = MutableLiveData(BankAccountsState())
    private val banks = MutableLiveData(BankList())

    fun getBankAccounts(): LiveData<BankAccountsState> = bankAccountState

    /** The user's Xfers bank accounts, as a screen last loaded them. */
    val bankAccountsLiveData: LiveData<BankAccountsState> get() = bankAccountState

    fun updateBankAccounts(accounts: List<BankItem>) {
        bankAccountState.value = BankAccountsState(accounts)
    }

    /** The user's profile, from the wallet settings the main screen loaded (the coin detail reads it). */
    @get:JvmName("bankAccountsResponse")
    val bankAccounts: LiveData<BankAccountsResponse> get() = wallet.map { BankAccountsResponse(profile = it, currencyInfo = it) }
    val selectedCurrency: LiveData<BankAccountsResponse> get() = bankAccounts

    /** The banks Xfers supports, as a screen last loaded them. */
    fun sharedBankList(): LiveData<BankList> = banks
}
