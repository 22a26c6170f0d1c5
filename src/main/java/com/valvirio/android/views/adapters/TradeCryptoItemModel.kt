package com.valvirio.android.views.adapters

import com.valvirio.android.CryptoCurrency
import com.valvirio.android.WalletBalances
import java.io.Serializable

/** A coin offered by the trade screens' coin pickers, with the user's balances; [viewId] is the field that asked. */
class TradeCryptoItemModel : Serializable {
    var currency: CryptoCurrency? = null
    var viewId: Int? = null
    var userWalletBalances: WalletBalances? = null
}
