/*
 * Lists payment methods whose Gson names match their method strings.
 */
package com.valvirio.android.data.remote.response

import com.google.gson.annotations.SerializedName

enum class TradePaymentMethod(val method: String) {
    @SerializedName("user_balance")
    USER_BALANCES("user_balance"),

    @SerializedName("grab_pay")
    GRAB_PAY("grab_pay"),

    /**
     * The JSON value checkout_dot_com maps to CREDIT_CARD, not to a constant of the same name.
     */
    @SerializedName("checkout_dot_com")
    CREDIT_CARD("checkout_dot_com")
}
