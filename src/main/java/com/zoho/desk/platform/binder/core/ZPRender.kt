package com.zoho.desk.platform.binder.core

/**
 * Represents render type of list item.
 */
sealed class ZPRender {
    /**
     * Represents Default render item.
     */
    internal object Default : ZPRender()
    /**
     * Represents Rendering depends on the item data.
     */
    internal data class Render(val patternKey: String) : ZPRender()
}
