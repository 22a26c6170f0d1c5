/*
 * Display status labels, with helpers that turn numeric codes into a status and compare raw
 * strings against the labels.
 */
package com.valvirio.android.mvvm.common.enums

enum class HumanStatus(val value: String) {
    PENDING("Pending"),
    COMPLETED("Completed"),
    CANCELLED("Cancelled"),
    REJECTED("Rejected"),
    REFUNDED("Refunded");

    companion object {
        /**
         * Several codes share one status; for example, 9 and 15 both give CANCELLED, while an
         * unlisted code such as 2 gives null.
         */
        fun findByCode(code: Int): HumanStatus? {
            return when (code) {
                10 -> REJECTED
                11 -> REFUNDED
                15, 9 -> CANCELLED
                200, 400, 300, 500, -110, 0 -> PENDING
                1 -> COMPLETED
                else -> null
            }
        }

        fun isCancelled(value: String?): Boolean {
            return CANCELLED.value == value
        }

        /**
         * Returns true for null as well.
         */
        fun isNotRefunded(value: String?): Boolean {
            return REFUNDED.value != value
        }

        fun isPending(value: String?): Boolean {
            return PENDING.value == value
        }
    }
}
