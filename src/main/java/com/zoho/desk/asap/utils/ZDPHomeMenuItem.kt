/*
 * Immutable value pairing three integer ids with an optional fourth that defaults to null.
 */
package com.zoho.desk.asap.utils

data class ZDPHomeMenuItem(
    val iconId: Int,
    val titleRes: Int,
    val descRes: Int,
    val submitBtnRes: Int? = null
)
