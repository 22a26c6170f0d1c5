/*
 * Holds the values shown for one item key: text, image, color, visibility, a character limit, a
 * condition string, and list, paging or web view data. The setters store one value and return the
 * same item, so calls can be chained. setData and setImageData wrap their arguments in value
 * objects that compare field by field.
 */
package com.zoho.desk.platform.binder.core.data

import android.graphics.drawable.Drawable
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPPagingView
import com.zoho.desk.platform.binder.core.ZPWebView

open class ZPDataItem(
    val itemKey: String,
) {

    data class ZPDataValue(
        val data: String? = null,
        val placeHolderData: String? = null,
        val rawData: Any? = null,
    ) {
        /**
         * A non-ZPDataValue gives null from the safe cast, and orFalse turns that into false.
         */
        override fun equals(other: Any?): Boolean {
            return (other as? ZPDataValue)?.let {
                it.data == data && it.placeHolderData == placeHolderData && it.rawData == rawData
            }.orFalse()
        }

        override fun hashCode(): Int {
            return java.util.Objects.hash(data, placeHolderData, rawData)
        }
    }

    data class ZPImageValue(
        val placeHolderText: String? = null,
        val placeHolderIcon: Drawable? = null,
        val photoURL: String? = null,
        val headers: Map<String, String>? = null,
        val usingOnline: Boolean = false,
        val rawData: Any? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            // placeHolderIcon is compared with Drawable's equals, which Drawable inherits from
            // Object, so two separately loaded icons differ; headers are compared as maps by their
            // entries.
            return (other as? ZPImageValue)?.let {
                it.placeHolderText == placeHolderText
                        && it.placeHolderIcon == placeHolderIcon
                        && it.photoURL == photoURL
                        && it.headers == headers
                        && it.usingOnline == usingOnline
                        && it.rawData == rawData
            }.orFalse()
        }

        /**
         * It hashes the same six fields that equals compares, so equal values get equal hashes.
         */
        override fun hashCode(): Int {
            return java.util.Objects.hash(placeHolderText, placeHolderIcon, photoURL, headers, usingOnline, rawData)
        }
    }

    /**
     * Items start visible. A null in any of the fields below means that value was never set.
     */
    open var isVisible: Boolean = true
    open var maxCharacter: Int? = null
    open var dataValue: ZPDataValue? = null
    open var imageValue: ZPImageValue? = null
    open var dataColor: Int? = null

    open var conditionalValue: String? = null

    open var listData: ZPListView? = null

    open var pageData: ZPPagingView? = null

    open var webViewData: ZPWebView? = null

    /**
     * This method is used to set the list data for the view binder
     * @param listData
     * @return this [ZPDataItem]
     */
    fun setListData(listData: ZPListView): ZPDataItem {
        this.listData = listData
        return this
    }

    /**
     * This method is used to set the paginated data for the view binder
     * @param pageData
     * @return this [ZPDataItem]
     */
    fun setPageData(pageData: ZPPagingView): ZPDataItem {
        this.pageData = pageData
        return this
    }

    /**
     * This method is used to set the view data for the view binder
     * @param webViewData
     * @return this [ZPDataItem]
     */
    fun setWebViewData(webViewData: ZPWebView): ZPDataItem {
        this.webViewData = webViewData
        return this
    }

    fun setData(data: String? = null,
                placeHolderData: String? = null,
                rawData: Any? = null): ZPDataItem {
        // Each call replaces dataValue with a new object, and omitted arguments become null. For
        // example, setData("a") then setData(placeHolderData = "b") leaves data null.
        dataValue = ZPDataValue(data, placeHolderData, rawData)
        return this
    }

    fun setImageData(
        placeHolderText: String? = null,
        placeHolderIcon: Drawable? = null,
        photoURL: String? = null,
        headers: Map<String, String>? = null,
        usingOnline: Boolean = false,
        rawData: Any? = null,
    ): ZPDataItem {
        // As with setData, each call replaces the whole image value; usingOnline is false when
        // omitted.
        imageValue =
            ZPImageValue(
                placeHolderText,
                placeHolderIcon,
                photoURL,
                headers,
                usingOnline,
                rawData
            )
        return this
    }
}
/**
 * It treats a null result, such as a failed safe cast, as false.
 */
internal fun Boolean?.orFalse(): Boolean = this ?: false
