/*
 * Maps each recurring-orders feature flag to its string key.
 */
package com.valvirio.android.recurring.data

enum class RecurringOrdersFeature(val feature: String) {
    DCA_USER_GUIDE("dca_user_guide"),
    DCA_WALKTHROUGH_FEATURE("dca_walkthrough_feature")
}
