/*
 * Groups a refund's network and platform fees, total refund amount, two flags and a refusal
 * message.
 */
package com.valvirio.android.mvvm.common.uses_cases

import java.math.BigDecimal

data class RefundFee(
    val networkFee: BigDecimal,
    val platformFee: BigDecimal,
    val totalRefundAmount: BigDecimal,
    val showPlatformFeeNote: Boolean,
    val enoughAmountToRefund: Boolean,
    val canNotRefundMessage: String
)
