/*
 * Holds a base and a counter currency, both starting as empty strings.
 */
package com.valvirio.android.mvvm.common.models

class PriceAlertDeleteAllInput {
    var baseCurrency = ""
    var counterCurrency = ""
}
