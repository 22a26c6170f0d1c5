package com.valvirio.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A warning the exchange sends next to a reply: what to show (`content`) and what the user may do
 * (`action`).
 */
@Parcelize
data class WarningMessage(
    val content: Action? = null,
    val action: Action? = null,
) : Parcelable {
    @Parcelize
    data class Action(
        val title: String? = null,
        val message: String? = null,
        val link: String? = null,
        val url: String? = null,
        val enabled: Boolean? = null,
    ) : Parcelable
}
