/*
 * Parcelable pair of a fixed name and a selected flag that can be toggled in place.
 */
package com.valvirio.android.mvvm.common.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectionObject(
    val name: String = "",
    var selected: Boolean = false
): Parcelable
