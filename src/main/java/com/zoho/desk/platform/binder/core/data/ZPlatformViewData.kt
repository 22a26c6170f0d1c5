/*
 * Holds the values a platform view is bound with: text, image, list, map and web content plus
 * display flags. Each setter replaces one whole value object, and most return this so calls can
 * chain. The value objects are data classes, so the holder's equals and hashCode compare their
 * content. Map coordinates come only from a builder that yields null unless both axes are set. The
 * overloads near the end forward to the general setters.
 */
package com.zoho.desk.platform.binder.core.data

import android.graphics.drawable.Drawable
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformMapDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge

open class ZPlatformViewData(var key: String) {

    /**
     * Each value starts as an all-null instance rather than null, so readers can reach its fields
     * without a null check.
     */
    var dataValue: DataValue = DataValue()
    var imageValue: ImageValue = ImageValue()
    var listDataValue: ListDataValue = ListDataValue()
    var mapDataValue: MapDataValue = MapDataValue()
    var mapComponentValue: MapComponentValue = MapComponentValue()
    var webDataBridge : ZPlatformWebViewDataBridge? = null

    var maxCharacter: Int? = null
    var isEnabled: Boolean = true
    var isHide: Boolean = false
    var dataColor: Int = 0
    var conditionalValue: String? = null

    data class ImageValue(val placeHolderText: String? = null,
                          val placeHolderIcon: Drawable? = null,
                          val photoURL: String? = null,
                          val rawData: Any? = null
    )

    data class DataValue(val data: CharSequence? = null,
                         val placeHolderData: String? = null,
                         val rawData: Any? = null)

    data class ListDataValue(var listDataBridge: ZPlatformListDataBridge? = null, val data: ArrayList<ZPlatformContentPatternData>? = null)

    data class MapDataValue(var mapDataBridge: ZPlatformMapDataBridge? = null, var data: ArrayList<ZPlatformContentPatternData>? = null)

    data class MapComponentValue(var circleRadius: Int? = null, var coordinates: List<Coordinate>? = null)

    class Coordinate {
        var latitude: Double? = null
        var longitude: Double? = null

        /**
         * The constructor is private, so a Coordinate is only created by CoordinateBuilder.build,
         * with both fields non-null at that moment; they stay var and can be changed afterwards.
         */
        private constructor(latitude: Double? = null, longitude: Double? = null) {
            this.latitude = latitude
            this.longitude = longitude
        }

        class CoordinateBuilder {
            var latitude: Double? = null
            var longitude: Double? = null

            fun setLatitude(latitude: Double): CoordinateBuilder {
                this.latitude = latitude
                return this
            }

            fun setLongitude(longitude: Double): CoordinateBuilder {
                this.longitude = longitude
                return this
            }

            /**
             * Returns null when either axis was never set; for example, setLatitude(12.5) alone
             * gives null.
             */
            fun build(): Coordinate? {
                return if (latitude != null && longitude != null) {
                    Coordinate(latitude, longitude)
                } else null
            }
        }
    }

    /**
     * Replaces the whole DataValue: after setData(rawData = 2), a later setData(data = "a") leaves
     * rawData null, not 2.
     */
    fun setData(data: CharSequence? = null, placeHolderData: String? = null, rawData: Any? = null): ZPlatformViewData {
        dataValue = DataValue(data, placeHolderData, rawData)
        return this
    }

    fun setImageData(placeHolderText: String? = null,
                     placeHolderIcon: Drawable? = null,
                     photoURL: String? = null,
                     rawData: Any? = null): ZPlatformViewData {
        imageValue = ImageValue(placeHolderText, placeHolderIcon, photoURL, rawData)
        return this
    }

    // The forms the help centre's binders (com.zoho.desk.asap) use: hide / setHide for isHide, the icon alone as
    // `drawable`, the text as `text`.
    var hide: Boolean
        /**
         * JvmName renames the accessors to hideValue because the default JVM setter
         * setHide(boolean) would clash with the setHide method below, which takes the same
         * parameter.
         */
        @JvmName("hideValue") get() = isHide
        @JvmName("hideValue") set(value) { isHide = value }

    fun setHide(hide: Boolean): ZPlatformViewData {
        isHide = hide
        return this
    }

    /**
     * Passes null for the text and omits the rest, so any placeholder text, photo URL and raw data
     * set earlier are cleared.
     */
    fun setImageData(drawable: Drawable?): ZPlatformViewData = setImageData(null, drawable)

    /**
     * Alias of webDataBridge; unlike setWebViewDataBridge, its setter returns nothing to chain on.
     */
    var webViewDataBridge: ZPlatformWebViewDataBridge?
        get() = webDataBridge
        set(bridge) { webDataBridge = bridge }

    fun setData(text: CharSequence?): ZPlatformViewData = setData(data = text)

    // A web view's content: the engine's web view reads a Boolean raw data as whether the content is HTML.
    fun setData(data: CharSequence?, isHtmlContent: Boolean): ZPlatformViewData = setData(data = data, rawData = isHtmlContent)

    // A pager's page, kept as the raw data (GlobalSearchTabsBinder's tab layout).
    fun setData(position: Int): ZPlatformViewData = setData(rawData = position)

    fun setListDataBridge(bridge: ZPlatformListDataBridge? = null, list: ArrayList<ZPlatformContentPatternData>? = null): ZPlatformViewData {
        listDataValue = ListDataValue(bridge, list)
        return this
    }

    /**
     * Calls builder once for each index from 0 until count and drops coordinates left incomplete.
     * With count = 3 and index 1 missing its longitude, two coordinates are stored; a count of 0
     * or less stores an empty list. It returns Unit, so it ends a chain.
     */
    fun setMapData(count: Int = 1, circleRadius: Int = 1, builder: (builder: Coordinate.CoordinateBuilder, index: Int) -> Unit) {
        val coordinates = mutableListOf<Coordinate>()
        for (i in 0 until count) {
            val coordinate = Coordinate.CoordinateBuilder().also {
                builder.invoke(it, i)
            }.build()

            coordinate?.let(coordinates::add)
        }

        mapComponentValue = MapComponentValue(circleRadius, coordinates)
    }

    fun setMapDataBridge(bridge: ZPlatformMapDataBridge? = null, list: ArrayList<ZPlatformContentPatternData>? = null): ZPlatformViewData {
        mapDataValue = MapDataValue(bridge, list)
        return this
    }

    fun setWebViewDataBridge(bridge: ZPlatformWebViewDataBridge?= null): ZPlatformViewData {
        webDataBridge = bridge
        return this
    }

    /**
     * Compares every value and flag except key and isEnabled, so instances with different keys but
     * equal content are equal; hashCode uses the same fields, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        val viewData = other as? ZPlatformViewData
        return viewData != null &&
            viewData.dataValue == dataValue &&
            viewData.imageValue == imageValue &&
            viewData.listDataValue == listDataValue &&
            viewData.mapDataValue == mapDataValue &&
            viewData.mapComponentValue == mapComponentValue &&
            viewData.webDataBridge == webDataBridge &&
            viewData.isHide == isHide &&
            viewData.dataColor == dataColor &&
            viewData.maxCharacter == maxCharacter &&
            viewData.conditionalValue == conditionalValue
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(dataValue, imageValue, listDataValue, mapDataValue, mapComponentValue, webDataBridge,
            isHide, dataColor, maxCharacter, conditionalValue)
    }
}
