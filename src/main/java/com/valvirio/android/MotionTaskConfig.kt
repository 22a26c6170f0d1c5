/*
 * Carries one serializable flag, stored under record_audio, saying whether audio recording is
 * enabled.
 */
package com.valvirio.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default value, decoding fails if record_audio is missing.
 */
@Serializable
@SerialName("com.ixsafen.workflow.internal.network.MotionTaskConfig")
data class MotionTaskConfig(
    @SerialName("record_audio") val audioEnabled: Boolean,
)
