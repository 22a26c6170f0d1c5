/*
 * Treats the three VERIFICATION_REJECTED statuses as rejections; Java callers reach isReject
 * through the class TransactionVaspStatusKt.
 */
@file:JvmName("TransactionVaspStatusKt")

package com.valvirio.android.core.model

fun TransactionVaspStatus.isReject() : Boolean {
    return this == TransactionVaspStatus.VERIFICATION_REJECTED ||
            this == TransactionVaspStatus.VERIFICATION_REJECTED_INVALID_SENDER_NAME ||
                this == TransactionVaspStatus.VERIFICATION_REJECTED_INVALID_VASP_SENDER_ORIGIN_NAME
}
