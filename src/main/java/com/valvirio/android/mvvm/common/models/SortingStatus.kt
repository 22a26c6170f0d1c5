/*
 * The string keys name the sort column, and the integer codes name a direction that getNextType
 * cycles through.
 */
package com.valvirio.android.mvvm.common.models

class SortingStatus {
    companion object {
        const val TICKER = "TICKER"
        const val PRICE = "PRICE"
        const val HOLDING = "HOLDING"
        const val DEFAULT  = 0
        const val DECREASE = 1
        const val INCREASE = 2
        private const val MAX = 3
        /**
         * Wraps modulo MAX, so getNextType(2) = 3 % 3 = 0, which returns to DEFAULT.
         */
        fun getNextType(currentType: Int) = (currentType + 1) % MAX
    }
}
