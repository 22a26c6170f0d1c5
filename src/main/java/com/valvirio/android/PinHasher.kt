package com.valvirio.android

import java.security.MessageDigest

/** SHA-256 hashes of the PIN, plain or with the install's salt; "invalid_value" when hashing fails. */
object PinHasher {
    private const val INVALID_VALUE = "invalid_value"

    fun hashSHA256(pin: String): String = hash(pin)

    fun hashSHA256WithSalt(pin: String): String = try {
        hash(CheckoutKeys.getPinSalt() + pin)
    } catch (e: Exception) {
        INVALID_VALUE
    }

    private fun hash(text: String): String = try {
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        INVALID_VALUE
    }
}
