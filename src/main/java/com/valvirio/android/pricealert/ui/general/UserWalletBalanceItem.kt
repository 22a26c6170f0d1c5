package com.valvirio.android.pricealert.ui.general

import com.valvirio.android.FiatWalletState

/** The fiat wallets handed to the coin's alert screen, under the name the coin list reads them. */
typealias UserWalletBalanceItem = FiatWalletState
