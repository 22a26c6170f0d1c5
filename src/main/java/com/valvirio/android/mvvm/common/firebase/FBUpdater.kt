/*
 * Gson model for update config: Android update details and a maintenance flag, both nullable.
 */
package com.valvirio.android.mvvm.common.firebase

import com.google.gson.annotations.SerializedName

data class FBUpdater(

        @SerializedName("android")
        val android: FBAndroid?,
        @SerializedName("maintenance")
        val maintenance: Boolean?
)
