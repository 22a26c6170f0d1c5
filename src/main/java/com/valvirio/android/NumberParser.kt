package com.valvirio.android

import android.util.Patterns

/** Checks of what the user types. */
object NumberParser {
    /** Whether [email] is an email address. */
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
