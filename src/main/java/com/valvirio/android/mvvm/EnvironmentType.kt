/*
 * Pairs each build environment with its Android application ID.
 */
package com.valvirio.android.mvvm

enum class EnvironmentType(val applicationId: String) {
    STAGING("com.valvirio.catfood"),
    PRODUCTION("com.valvirio") 
}
