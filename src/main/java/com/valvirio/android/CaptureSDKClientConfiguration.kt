/*
 * Serializable holder for a client token and named boolean feature flags, encoded under a fixed
 * serial name instead of its Kotlin class name.
 */
package com.valvirio.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.hosted.web.module.model.CaptureSDKClientConfiguration")
data class CaptureSDKClientConfiguration(val token: String, val featureFlags: Map<String, Boolean>)
