package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPPagingView
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext

/**
 * Most payloads are nullable, so null is a valid event value; only the listener change always
 * carries one.
 */
sealed class ComponentEvent {
    data class OnVisibilityChanged(val isVisible: Boolean) : ComponentEvent()
    data class OnDataColorChanged(val color: Int?) : ComponentEvent()
    data class OnMaxCharacterChanged(val maxCharacter: Int?) : ComponentEvent()
    data class OnConditionalValueChanged(val conditionalValue: String?) : ComponentEvent()
    data class OnDataChanged(val data: ZPDataItem.ZPDataValue?) : ComponentEvent()
    data class OnImageDataChange(val imageData: ZPDataItem.ZPImageValue?) : ComponentEvent()
    data class OnListDataChanged(val listData: ZPListView?) : ComponentEvent()
    data class OnPageDataChanged(val pageData: ZPPagingView?) : ComponentEvent()
    data class OnWebViewDataChanged(val webViewData: ZPWebView?) : ComponentEvent()
    data class OnComponentListenerChanged(val listener: ScreenComponentContext) : ComponentEvent()
}
