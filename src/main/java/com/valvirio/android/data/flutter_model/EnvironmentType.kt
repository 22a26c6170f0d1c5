/*
 * Defines the allowed environment strings, checked only at source level by lint, plus a mapper
 * from external names and two method-name constants.
 */
package com.valvirio.android.data.flutter_model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(EnvironmentType.PROD, EnvironmentType.BETA, EnvironmentType.DEV)
annotation class EnvironmentType {
    companion object {
        const val DEV = "dev"
        const val BETA = "beta"
        const val PROD = "prod"

        /**
         * Exact, case-sensitive match: "production" gives "prod", "beta" stays "beta", and
         * anything else, such as "Production" or "dev", falls back to "dev".
         */
        fun convertValue(env: String): String {
            return when (env) {
                "production" -> PROD
                "beta" -> BETA
                else -> DEV
            }
        }

        const val METHOD_PASS_ENV = "env"

        const val METHOD_PASS_AUTO_LOCK_OPTION = "auto_lock_option"
    }
}
