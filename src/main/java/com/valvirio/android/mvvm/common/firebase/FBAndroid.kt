/*
 * Gson model for Android update info: the version and whether updating is mandatory.
 */
package com.valvirio.android.mvvm.common.firebase

import com.google.gson.annotations.SerializedName

data class FBAndroid(

        @SerializedName("mandatory")
        val mandatory: Boolean?,
        @SerializedName("version")
        val version: String?
)
