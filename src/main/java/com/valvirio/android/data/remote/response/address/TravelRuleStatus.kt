/*
 * Parses travel-rule status strings into enum constants, falling back to OTHER when nothing
 * matches.
 */
package com.valvirio.android.data.remote.response.address

enum class TravelRuleStatus(val value:String) {
    UNVERIFIED("unverified"),
    VERIFYING("verifying"),
    VERIFIED("verified"),
    TR_SUPPORTED("tr_supported"),
    TR_NOT_SUPPORTED("not_tr_supported"),
    OTHER("");
    companion object {
        /**
         * Matching ignores case, and the wire string differs from the constant name for
         * TR_NOT_SUPPORTED ("not_tr_supported"); null input returns OTHER.
         */
        fun fromValue(value: String?): TravelRuleStatus {
            for (endpoint in TravelRuleStatus.values()) {
                if (endpoint.value.equals(value,true)) {
                    return endpoint
                }
            }
            return TravelRuleStatus.OTHER
        }
    }
}
