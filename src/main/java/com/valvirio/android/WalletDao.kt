package com.valvirio.android

import com.valvirio.android.mvvm.common.models.RoomWalletCrypto

/** The wallet rows cached in `tbl_crypto`, one per coin and fiat. */
interface WalletDao {
    fun insertAll(cryptos: List<RoomWalletCrypto>)
    fun getAll(): List<RoomWalletCrypto>
}
