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

        /** [text], or asterisks while the user hides balances. */
        fun mask(context: Context?, text: String): String = AppUtils.formatMasked(context, text)

        /** The texts one after the other, leaving out the missing ones. */
        fun concat(parts: List<String?>): String = parts.filterNotNull().joinToString("")

        /** An ISO-8601 time ("2024-05-01T10:00:00Z") in epoch milliseconds; 0 when it can't be read. */
        fun toMillis(time: String?): Long =
            runCatching { java.time.OffsetDateTime.parse(time).toInstant().toEpochMilli() }.getOrDefault(0L)

        /** A server value as the reward lists show it: a date (yyyy-MM-dd…) as dd MMM yyyy, a word with a capital first letter. */
        fun format(value: String?): String {
            if (value.isNullOrEmpty()) return ""
            if (Regex("\\d{4}-\\d{2}-\\d{2}.*").matches(value)) return DateFormatter2.format(value)
            return value.replace('_', ' ').replaceFirstChar { it.uppercase() }
        }
    }
}
