/*
 * Declares an exception type that always carries a caller-supplied message.
 */
package com.ixsafen.android.sdk.capture.ui.camera.selfie.exception

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

/**
 * Overriding message narrows the inherited nullable type to a non-null String.
 */
@InternalIxsafenApi
class InvalidCertificateException(override val message: String) : Exception(message)
