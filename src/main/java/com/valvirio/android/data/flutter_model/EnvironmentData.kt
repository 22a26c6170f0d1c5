/*
 * Pairs an environment name with its base URL; both are non-null.
 */
package com.valvirio.android.data.flutter_model

data class EnvironmentData(
    val env: String,
    val baseUrl: String,
)
