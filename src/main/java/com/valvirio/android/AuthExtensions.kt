package com.valvirio.android

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.net.toUri
import java.io.File

/** The text on the clipboard, or null. */
val Activity.clipboardText: String?
    get() = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        ?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()

/** Only the digits of this text. */
val String.digitsOnly: String get() = filter { it.isDigit() }

/** A query string such as `a=b&c=d` as a bundle; empty for null. */
fun String?.toBundle(): Bundle = Bundle().also { bundle ->
    val uri = "?${this.orEmpty()}".toUri()
    uri.queryParameterNames.forEach { bundle.putString(it, uri.getQueryParameter(it)) }
}

/** Whether the device is rooted: an `su` binary is on it. */
fun Context.isDeviceCompromised(): Boolean =
    listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

/** Whether the app must be unlocked before it is used: a user is signed in and auto-lock is not "never" (-1). */
fun Context.isUnlockRequired(): Boolean =
    !ApiSecretProvider.getSecret().isNullOrEmpty() && AppPreferences.getInt("LOCK_SCREEN_MODE", null) != -1

/** Focuses this view and shows the soft keyboard for it. */
fun View.showKeyboard(activity: Activity) {
    requestFocus()
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** The app's log of one area, under its own tag. */
object AppLogger {
    fun log(message: String, tag: String) {
        android.util.Log.d(tag, message)
    }
}

/** The deep links the app builds itself. */
object DeepLinkParser {
    /** The link that opens the detail of the coin [cryptoTicker]. */
    fun parse(cryptoTicker: String): String = "/crypto_currencies/$cryptoTicker"
}
