/*
 * Collects color ints keyed by id in a builder, then copies them into a new palette's map on
 * build.
 */
package com.zoho.desk.platform.binder.core.data

import androidx.annotation.ColorInt

class ZPlatformThemeColorPalette private constructor() {
    val colors = HashMap<String, Int>()
    class Builder {
        private var colors = HashMap<String, Int>()

        // Adding an id again replaces the earlier color.
        fun add(colorRUId : String, @ColorInt colorCode : Int) : Builder {
            colors[colorRUId] = colorCode
            return this
        }

        fun build() : ZPlatformThemeColorPalette{
            return ZPlatformThemeColorPalette().apply {
                // putAll copies the entries, so later adds don't reach palettes already built.
                this.colors.putAll(this@Builder.colors)
            }
        }
    }
}
