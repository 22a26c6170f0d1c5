/*
 * Keeps the send-crypto form's amounts in step as the user types. Each edit to the crypto amount
 * is reformatted to the coin's decimal places. The amount plus the transaction fee gives the
 * crypto total. That total times the last known sell price gives the fiat total. A flag lets the
 * text callback skip the change its own reformatting causes, and the callback is registered at
 * construction and removed in onCleared.
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.databinding.Observable
import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.ValvirioRepository
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.ObservableData
import com.valvirio.android.PriceFormatter
import com.valvirio.android.decimalPlaces
import java.math.BigDecimal

class SendCryptoViewModel(private val repository: ValvirioRepository) : BaseApiViewModel() {

    val observeCryptoSymbol: ObservableData<String?> = ObservableData("")
    val observeFiatSymbol: ObservableData<String?> = ObservableData("")
    val observeCryptoAmount: ObservableData<String?> = ObservableData()
    val observeTransactionFee: ObservableData<String?> = ObservableData("0")
    val observeTotalCrypto: ObservableData<String?> = ObservableData("0")
    val observeTotalFiat: ObservableData<String?> = ObservableData("0")
    val mTriggerClearPercentage = SingleEventLiveData<Boolean>()
    val mAnnouncement = SingleEventLiveData<AnnouncementResponse>()
    val mSupportedNetworkLiveData = SingleEventLiveData<String>()

    private var mSellPrice = BigDecimal.ZERO

    private var tempTextChanged = false

    fun calculateFiatCurrency(sellPrice: BigDecimal) {
        // This uses equals, so a zero with another scale, such as 0.00, still passes. A rejected
        // price leaves mSellPrice and the fiat total unchanged.
        if (sellPrice != BigDecimal.ZERO) {
            mSellPrice = sellPrice
            // The total is a formatted string, so commas are stripped before parsing; for example
            // "1,000.5" at price 2 gives "2001.0".
            val totalSell = observeTotalCrypto.get()
            if (totalSell != null && totalSell.isNotEmpty()) {
                //Fiat currency
                val totalFiat = BigDecimal(totalSell.replace(",", "")).multiply(sellPrice).toPlainString()
                val fiatSymbol = observeFiatSymbol.get() ?: "SGD"
                observeTotalFiat.set(
                    PriceFormatter.formatFiat(totalFiat, fiatSymbol, decimalPlaces(observeFiatSymbol.get() ?: "SGD"))
                )
            }
        }
    }

    fun getAnnouncement(currency: String, type: String) {
        // Only a successful response is published, as a single event.
        executeAPI {
            repository.getAnnouncement(currency, type)
        }
            .onSuccess { _, h ->
                mAnnouncement.value = h
            }
            .hasShowLoading()
            .execute()
    }

    fun getCryptoInfo(currency: String) {
        // The network is published only when both the response and its supportedNetwork are
        // non-null.
        executeAPI {
            repository.getCryptoCurrencyInfo(currency)
        }
            .onSuccess { _, ol ->
                ol?.supportedNetwork?.let { mSupportedNetworkLiveData.value = it }
            }
            .execute()
    }

    //region Callback
    private val observableTextChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Only edits to the crypto amount are handled; other properties are ignored.
            if (sender == observeCryptoAmount)
                try {
                    // Skip the change made by the formatting below
                    if (tempTextChanged) {
                        // The flag is cleared here so the next real edit is processed again.
                        tempTextChanged = false
                        return
                    }

                    // An empty amount skips reformatting and is later parsed as "0".
                    var cryptoAmount = observeCryptoAmount.get() ?: "0"

                    val cryptoSymbol = observeCryptoSymbol.get() ?: "BTC"
                    val cryptoCurrency = CoinRepository.getInstance().getCryptoCurrency(cryptoSymbol)
                    // If the coin is unknown, 8 decimal places are used.
                    val decimal = cryptoCurrency?.decimals ?: 8
                    if (cryptoAmount.isNotEmpty()) {
                        cryptoAmount = PriceFormatter.format(cryptoAmount, decimal)
                        // The flag is set before set() so that the notification this write causes
                        // returns early.
                        tempTextChanged = true
                        observeCryptoAmount.set(cryptoAmount)
                    }

                    // Each processed edit clears the percentage selection.
                    mTriggerClearPercentage.value = true

                    //Set total sell
                    val replace = observeCryptoAmount.get()?.replace(",", "")?.ifEmpty { "0" } ?: "0"
                    // For example, amount "1,234.5" plus fee "0.0005" gives a total of 1235.0005,
                    // formatted to the coin's decimals. A malformed amount or fee throws
                    // NumberFormatException, which is caught, leaving the totals as they were.
                    val currentCrypto = BigDecimal(replace)
                    val fee = observeTransactionFee.get()
                    // While the fee is null, neither total is updated.
                    if (fee != null) {
                        val plainString = currentCrypto.add(BigDecimal(fee)).toPlainString()
                        observeTotalCrypto.set(PriceFormatter.format(plainString, decimal))

                        //Set estimated fiat
                        calculateFiatCurrency(mSellPrice)
                    }

                } catch (ignored: NumberFormatException) {
                }
        }
    }
    //endregion

    init {
        // The callback is registered here so edits are handled from construction, and it is
        // removed in onCleared.
        observeCryptoAmount.addOnPropertyChangedCallback(observableTextChanged)
    }

    override fun onCleared() {
        super.onCleared()
        observeCryptoAmount.removeOnPropertyChangedCallback(observableTextChanged)
    }
}
