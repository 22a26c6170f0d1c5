/*
 * Lists the three categories a TradeErrorModel can carry.
 */
package com.valvirio.android.trade.data

enum class TradeErrorType {
	MAX_MIN_AMOUNT,
	LOCAL,
	EMPTY
}
