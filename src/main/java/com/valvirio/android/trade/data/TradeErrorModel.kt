/*
 * Holds one trade error as a category plus message text.
 */
package com.valvirio.android.trade.data

data class TradeErrorModel(
	val type: TradeErrorType = TradeErrorType.EMPTY,
	val message: String = ""
)
