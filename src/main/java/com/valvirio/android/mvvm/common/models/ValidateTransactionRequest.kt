/*
 * Request body for validating an outgoing transfer. Gson writes the multi-word properties under
 * snake_case keys.
 */
package com.valvirio.android.mvvm.common.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null string, so an unset value is sent as an empty string instead of being
 * left out. The amount is also a string, and sendVia defaults to COIN_ADDRESS.
 */
data class ValidateTransactionRequest(
        @SerializedName("currency")
        var currency: String = "",

        @SerializedName("address")
        var address: String = "",

        @SerializedName("amount")
        var amount: String = "",

        @SerializedName("note")
        var note: String = "",

        @SerializedName("send_via")
        var sendVia: String = "COIN_ADDRESS",

        @SerializedName("destination_tag")
        var destinationTag: String = "",

        @SerializedName("recipient_fullname")
        var recipientFullName: String = ""
)
