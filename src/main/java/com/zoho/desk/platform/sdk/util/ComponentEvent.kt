/*
 * Describes changes to a screen component as a closed set of event types, each holding one new
 * value, so a `when` over ComponentEvent can cover every case without an else branch.
 */
package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPPagingView
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext

sealed class ComponentEvent {
    /**
     * Visibility and the listener case are the only payloads that cannot be null; every other
     * event may carry null.
     */
    data class VisibilityChanged(val isVisible: Boolean) : ComponentEvent()
    data class DataColorChanged(val color: Int?) : ComponentEvent()
    data class MaxCharacterChanged(val maxCharacter: Int?) : ComponentEvent()
    data class ConditionalValueChanged(val conditionalValue: String?) : ComponentEvent()
    data class DataChanged(val data: ZPDataItem.ZPDataValue?) : ComponentEvent()
    data class ImageDataChanged(val imageData: ZPDataItem.ZPImageValue?) : ComponentEvent()
    data class ListDataChanged(val listData: ZPListView?) : ComponentEvent()
    data class PageDataChanged(val pageData: ZPPagingView?) : ComponentEvent()
    data class WebViewDataChanged(val webViewData: ZPWebView?) : ComponentEvent()
    data class ComponentListenerChanged(val listener: ScreenComponentContext) : ComponentEvent()
}
