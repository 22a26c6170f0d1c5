package com.valvirio.android

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.valvirio.R
import java.text.NumberFormat
import java.util.Locale

/**
 * The app's language: the languages its texts come in, the one the user chose (kept under
 * "language_code"), and numbers written the way that language writes them.
 */
object CountFormatter {
    private const val LANGUAGE_CODE = "language_code"
    private val languages = linkedMapOf(
        "en" to ("English" to R.drawable.ic_language_en),
        "vi" to ("Tiếng Việt" to R.drawable.ic_language_vi),
    )
    private val listeners = mutableListOf<LocaleChangeListener>()

    interface LocaleChangeListener {
        fun onLocaleChanged()
    }

    /** Applies the language the user chose before, if any. */
    fun setup(context: Context) {
        AppPreferences.getString(LANGUAGE_CODE, null)?.let { apply(it) }
    }

    fun availableLocales(): ArrayList<String> = ArrayList(languages.keys)
    fun getSupportedLocales(): List<String> = availableLocales()

    /** The chosen language, else the device's where the app has it, else English. */
    @get:JvmName("currentLocaleValue")
    val currentLocale: String
        get() = AppPreferences.getString(LANGUAGE_CODE, null)
            ?: Locale.getDefault().language.takeIf { it in languages } ?: "en"

    fun getCurrentLocale(): String = currentLocale

    fun setLocale(code: String) {
        AppPreferences.put(LANGUAGE_CODE, code)
        apply(code)
        listeners.toList().forEach { it.onLocaleChanged() }
    }

    fun addListener(listener: LocaleChangeListener) {
        listeners += listener
    }

    /** A closed screen takes its listener off, or the app would keep the screen. */
    fun removeListener(listener: LocaleChangeListener) {
        listeners -= listener
    }

    fun getLanguageName(code: String): String = languages[code]?.first ?: code
    fun getDisplayName(code: String): String = getLanguageName(code)
    fun getLanguageIcon(code: String): Int = languages[code]?.second ?: R.drawable.ic_language_en

    /** [count] written with the grouping of the chosen language, e.g. 1,234. */
    fun format(context: Context, count: Int): String =
        NumberFormat.getIntegerInstance(Locale(currentLocale)).format(count)

    private fun apply(code: String) {
        Locale.setDefault(Locale(code))
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }
}
