/*
 * Holds an error's message and type as a kotlinx-serializable class.
 */
package com.valvirio.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kotlinx serialization identifies this type by the ixsafen SDK's exception name, not the Kotlin
 * class name.
 */
@Serializable
@SerialName("com.ixsafen.android.sdk.workflow.internal.network.IxsafenHttpException")
class IxsafenErrorResponse(
    val message: String,
    val type: String
)
