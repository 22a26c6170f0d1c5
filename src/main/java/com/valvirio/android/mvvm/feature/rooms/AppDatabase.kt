/*
 * Abstract Room database exposing DAO accessors for rate, wallet and currency storage.
 */
package com.valvirio.android.mvvm.feature.rooms

import androidx.room.RoomDatabase
import com.valvirio.android.CurrencyDao
import com.valvirio.android.RateDao
import com.valvirio.android.WalletDao

abstract class AppDatabase : RoomDatabase(){
    abstract fun rateDao():RateDao
    abstract fun walletDao():WalletDao
    abstract fun currencyDao(): CurrencyDao

}
