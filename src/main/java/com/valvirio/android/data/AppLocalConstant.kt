/*
 * Loads the native benchmark library once, on first access to the object, then turns bytes from
 * its two native functions into strings; a missing library throws UnsatisfiedLinkError.
 */
package com.valvirio.android.data

import android.util.Base64

object AppLocalConstant {
    init {
        System.loadLibrary("benchmark")
    }

    // Implemented in the native "benchmark" library.
    external fun p(key: String, debug: Boolean): ByteArray

    external fun s(key: String, debug: Boolean): ByteArray

    /**
     * Native output is read as Base64 text and decoded, so malformed Base64 throws
     * IllegalArgumentException; String(bytes) then uses the platform default charset.
     */
    fun getFirstKey(): String {
        val binaryData: ByteArray = Base64.decode(
            p("vaW5oYWF0&&55@9v67ByZW", true),
            Base64.DEFAULT
        )
        return String(binaryData)
    }

    fun getSecondKey(): String {
        val binaryData: ByteArray = Base64.decode(
            s("m32ZW5j1fng@lIjogIkN", false),
            Base64.DEFAULT
        )
        return String(binaryData)
    }
}
