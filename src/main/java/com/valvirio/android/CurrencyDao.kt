package com.valvirio.android

import com.valvirio.android.mvvm.common.ScreenLauncher

/** The screens opened, kept in `screen_launcher`. */
interface CurrencyDao {
    fun insert(screen: ScreenLauncher): Long
    fun getAll(): List<ScreenLauncher>
}
