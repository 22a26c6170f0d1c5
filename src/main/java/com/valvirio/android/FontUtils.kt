package com.valvirio.android

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontUtils {
    /** The font resource [fontResId], or null where it can't be loaded. */
    fun loadFont(context: Context, fontResId: Int): Typeface? =
        runCatching { ResourcesCompat.getFont(context, fontResId) }.getOrNull()
}
