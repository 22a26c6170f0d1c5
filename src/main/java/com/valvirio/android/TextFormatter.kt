package com.valvirio.android

import android.content.Context
import android.os.Build

/**
 * The texts the API headers carry about the device: its name, system version and locale, and the
 * default signature info, which is empty (an unsigned call).
 */
class TextFormatter private constructor(context: Context) {
    class SignatureInfo(val signature: String, val nonce: String)

    val deviceName: String = "${Build.MANUFACTURER} ${Build.MODEL}"
    val systemVersion: String = "Android ${Build.VERSION.RELEASE}"
    val locale: String = context.resources.configuration.locales[0].toLanguageTag()
    val defaultSignatureInfo = SignatureInfo("", "")

    companion object {
        fun from(context: Context) = TextFormatter(context)
    }
}
