package com.valvirio.android

import com.google.gson.annotations.SerializedName

/** Body of `mobile/firebase/register_token`: the device's push token. */
data class TokenRequest(
    @SerializedName("firebase_token") val firebaseToken: String,
)
