package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.WalletService

/** The user's balances in each coin and their value in a fiat currency. */
class BalanceRepository(context: Context, private val service: WalletService) : BaseRepository(context) {

    suspend fun getBalances(fiat: String) = executeAPI { service.getUserWalletBalances(fiat) }
}
