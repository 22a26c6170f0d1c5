/*
 * Holds a string key and value, plus a flag defaulting to false.
 */
package com.valvirio.android.mvvm.common.others

data class KeyValueData(
    val key: String,
    val value: String,
    val needShowMessage: Boolean = false
)
