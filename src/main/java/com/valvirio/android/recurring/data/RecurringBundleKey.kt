/*
 * Holds string keys for recurring-order bundle entries; with SOURCE retention the annotation
 * exists only in source, while the companion constants are plain string constants.
 */
package com.valvirio.android.recurring.data

@Retention(AnnotationRetention.SOURCE)
annotation class RecurringBundleKey {
    companion object {
        const val RECURRING_CRYPTO = "recurring_base_crypto"
        const val RECURRING_FIAT = "recurring_counter_fiat"
        const val METADATA_SUB_VALUE = "recurring_sub_values"
        const val FETCH = "recurring_order_fetch"
        const val RECURRING_CONFIRM = "recurring_confirm"
        const val RECURRING_DETAIL = "recurring_plan_detail"
    }
}
