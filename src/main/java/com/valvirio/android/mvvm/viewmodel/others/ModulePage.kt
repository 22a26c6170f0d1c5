/*
 * Lists module pages; its only value is COIN_SEARCH_BOARD.
 */
package com.valvirio.android.mvvm.viewmodel.others

enum class ModulePage {
    COIN_SEARCH_BOARD
}
