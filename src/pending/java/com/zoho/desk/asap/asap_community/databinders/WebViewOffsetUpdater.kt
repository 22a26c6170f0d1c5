/*
 * Sets the binder's web view top offset to the absolute value received, so -40 becomes 40.
 */
package com.zoho.desk.asap.asap_community.databinders

import kotlin.math.abs

class WebViewOffsetUpdater(
    private val binder: TopicDetailsBinder,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        binder.setWebViewOffsetTop(abs(value))
    }
}
