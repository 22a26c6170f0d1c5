/*
 * Enumerates the verification methods a caller can choose from, with an UNKNOWN value alongside
 * them.
 */
package com.valvirio.android.trading.ui.satoshi.model

enum class VerifyMethodType { SIGNING, SATOSHI,UNKNOWN }
