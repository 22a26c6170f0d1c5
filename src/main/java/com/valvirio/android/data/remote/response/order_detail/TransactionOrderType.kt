/*
 * Gson maps the three order kinds by @SerializedName values equal to their constant names, so
 * "OrderSwap" in JSON becomes OrderSwap.
 */
package com.valvirio.android.data.remote.response.order_detail

import com.google.gson.annotations.SerializedName

enum class TransactionOrderType {
    @SerializedName("OrderSwap")
    OrderSwap,

    @SerializedName("OrderSell")
    OrderSell,

    @SerializedName("OrderBuy")
    OrderBuy,
}
