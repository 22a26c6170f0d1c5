package com.valvirio.android

import com.google.gson.annotations.SerializedName

/** Reply of `configs/{flag}`: an app setting of the exchange. */
data class FeatureFlagsResult(
    @SerializedName("is_enabled") val isEnabled: Boolean? = null,
    @SerializedName("is_editable") val isEditable: Boolean? = null,
    @SerializedName("default_value") val defaultValue: String? = null,
)

/** An app setting as the screens read it. */
data class FeatureFlagValue(
    @get:JvmName("enabledValue") val isEnabled: Boolean,
    val isEditable: Boolean,
    val defaultValue: String,
) {
    fun isEnabled(): Boolean = isEnabled
    fun enabled(): Boolean = isEnabled
}
