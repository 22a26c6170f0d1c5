package com.valvirio.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** The coins' icons as bitmaps by currency code; [load] reads the icons saved in the app's files (`icons/<CODE>.png`). */
object IconLoader {
    private val icons = HashMap<String, Bitmap>()

    fun load(context: Context) {
        File(context.filesDir, "icons").listFiles()?.forEach { file ->
            BitmapFactory.decodeFile(file.path)?.let { icons[file.nameWithoutExtension.uppercase()] = it }
        }
    }

    fun getIcon(code: String): Bitmap? = icons[code.uppercase()]

    fun getIconBitmap(code: String): Bitmap? = getIcon(code)

    /** The saved icon of the coin named [code], if any. */
    fun decodeFromString(code: String): Bitmap? = getIcon(code)

    fun load(code: String?): Bitmap? = code?.let { getIcon(it) }

    private val urls = HashMap<String, String?>()

    /** Remembers where the icon of [currency] is ([url]). */
    fun load(currency: CryptoCurrency, url: String?) {
        currency.symbol?.let { urls[it.uppercase()] = url }
    }

    /** The icon of [code], or a plain grey square while it is not saved. */
    fun loadBitmap(code: String): Bitmap = getIcon(code)
        ?: Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFB7BFCB.toInt()) }

    fun getBitmap(code: String): Bitmap = loadBitmap(code)

    fun getInstance(): IconLoader = this

    fun instance(): IconLoader = this

    fun shared(): IconLoader = this
}
