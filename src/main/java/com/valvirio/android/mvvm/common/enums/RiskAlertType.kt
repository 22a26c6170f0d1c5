/*
 * Risk alert levels, each with a numeric code and a string value; the companion helpers match raw
 * strings against those values.
 */
package com.valvirio.android.mvvm.common.enums

enum class RiskAlertType(val code: Int, val value: String) {
    SAFE(0, "safe"),
    INFORMATION(1, "information"),
    REQUIRES_APPROVAL(2, "requires_approval"),
    REJECT_ONLY(3, "reject_only"),
    TRAVEL_RULE_DATA_REQUIRE(4, "travel_rule_data_require");

    companion object {
        /**
         * Matches only the string value and is case-sensitive; null or unknown strings give null.
         */
        fun findByValue(value: String?): RiskAlertType? {
            return values().firstOrNull { it.value == value }

        }

        fun isRequiresApproval(value: String?): Boolean {
            return (REQUIRES_APPROVAL.value == value)
        }

        fun isTravelRuleRequire(value: String?): Boolean {
            return (TRAVEL_RULE_DATA_REQUIRE.value == value)
        }
    }
}
