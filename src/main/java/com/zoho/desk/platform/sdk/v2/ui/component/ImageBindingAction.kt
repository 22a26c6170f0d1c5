/*
 * Binds an image value onto a PlatformImageView each time it is invoked, choosing among a bitmap,
 * a Uri, a remote URL and an icon fallback. A single Ref.BooleanRef records whether the
 * rendered-image style has been applied. It is shared with ImageLoadCallback and, on zoomable
 * preview screens, with ImageRenderCallback, so an asynchronous load result sees the same flag the
 * synchronous steps set. The view is reset first and then configured through its setters, and
 * render() is called after the listener and sources are in place and once more at the end.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.ui.util.numberToPx
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt.applyZoomableImageStyle
import kotlin.jvm.internal.Ref

/**
 * Binding action for [PlatformImageView].
 *
 * When an image URL is supplied the view first attempts to render that URL
 * and then falls back to the resolved icon when the remote load fails.
 * When no URL is present, the internal icon path is used without going
 * through the image-load fallback listener.
 */
class ImageBindingAction(
    val imageView: PlatformImageView,
    val item: ZPlatformUIProto.ZPItem,
    val componentContext: ScreenComponentContext,
    val fieldData: ZPViewData
) : (ZPDataItem.ZPImageValue?) -> Unit {

    override fun invoke(imageValue: ZPDataItem.ZPImageValue?) {
        imageView.resetState()

        // Starts as true when the field has a conditional value, which makes every later style and
        // icon step below skip because each is guarded by this flag; otherwise it starts false.
        val renderedFlag = Ref.BooleanRef().apply { element = fieldData.conditionalValue != null }

        imageView.placeHolderText = imageValue?.placeHolderText
        imageView.placeHolderDrawable = imageValue?.placeHolderIcon

        // rawData is tested against Bitmap, Uri and String in turn, and one value can match only
        // one of these types, so at most one of the three blocks below runs.
        val bitmap = imageValue?.rawData as? Bitmap
        if (bitmap != null) {
            // The style is applied once and the flag is set, so the later icon fallback and the
            // load callbacks leave an image that is already shown in place.
            if (!renderedFlag.element) {
                applyZoomableImageStyle(
                    imageView,
                    item,
                    componentContext,
                    "ZPlatformOnImageRendered",
                    fieldData.dataColor
                )
                renderedFlag.element = true
            }
            imageView.setBitmap(bitmap)
        }

        val uri = imageValue?.rawData as? Uri
        if (uri != null) {
            // Follows the same single-application rule as the bitmap branch above.
            if (!renderedFlag.element) {
                applyZoomableImageStyle(
                    imageView,
                    item,
                    componentContext,
                    "ZPlatformOnImageRendered",
                    fieldData.dataColor
                )
                renderedFlag.element = true
            }
            imageView.setUri(uri)
        }

        // A String rawData is not drawn as an image; it is only passed on as the view's signature.
        val signature = imageValue?.rawData as? String
        if (signature != null) {
            imageView.signature = signature
        }

        // A null screen gives false here, because the safe call yields null, which never equals
        // imagePreview.
        val isImagePreviewScreen =
            componentContext.screen?.screenType == ZPlatformUIProtoConstants.ZPScreenType.imagePreview

        if (isImagePreviewScreen) {
            // On preview screens the static placeholder is a square whose side is 100 converted by
            // numberToPx for this view's context.
            val placeholderSize = 100.numberToPx(imageView.context)
            imageView.setShowStaticPlaceholder(true)
            imageView.staticPlaceHolderHeight = placeholderSize
            imageView.staticPlaceHolderWidth = placeholderSize
        }
        // Cache retrieval is enabled only for a zoomable view on a preview screen, which is the
        // same condition that later selects ImageRenderCallback.
        imageView.setRetrieveFromCache(imageView.zoomable && isImagePreviewScreen)

        // Draws the icon before any URL handling when no bitmap, Uri or conditional value has set
        // the flag.
        if (!renderedFlag.element) {
            IconRenderer.renderIcon(imageView, imageValue, item, componentContext, fieldData)
        }

        // One callback is built even when there is no URL; on the zoomable-preview path it is
        // wrapped by ImageRenderCallback instead of being set on the view directly.
        val imageLoadCallback = ImageLoadCallback(
            renderedFlag = renderedFlag,
            imageView = imageView,
            imageValue = imageValue,
            item = item,
            componentContext = componentContext,
            fieldData = fieldData
        )

        val externalImageUrl = imageValue?.photoURL
        val renderedExternalImage =
            if (imageValue != null && externalImageUrl != null) {
                // Only an online value gets a GlideUrl, and headers are attached through
                // LazyHeaders only when the map is non-empty; an offline value passes a null
                // GlideUrl.
                val glideUrl = if (imageValue.usingOnline) {
                    val urlBuilder = LazyHeaders.Builder()
                    val urlHeaders = imageValue.headers
                    if (!urlHeaders.isNullOrEmpty()) {
                        urlHeaders.entries.forEach {
                            urlBuilder.addHeader(it.key, it.value)
                        }
                        GlideUrl(externalImageUrl, urlBuilder.build())
                    } else {
                        GlideUrl(externalImageUrl)
                    }
                } else null

                imageView.setPhotoUrl(externalImageUrl)
                imageView.setGlideUrl(glideUrl)

                val onlyRenderZoomSupportedImage = imageView.zoomable && isImagePreviewScreen
                val imageRenderListener: PlatformImageView.ImageLoadListener =
                    if (onlyRenderZoomSupportedImage) {
                        ImageRenderCallback(
                            imageView,
                            renderedFlag,
                            imageLoadCallback,
                            glideUrl,
                            externalImageUrl,
                            item,
                            componentContext,
                            fieldData
                        )
                    } else {
                        imageLoadCallback
                    }
                imageView.setImageViewListener(imageRenderListener)
                imageView.render()
                // True records that the URL path was taken, which suppresses the icon fallback
                // below; the outcome of the load is left to the listener.
                true
            } else {
                false
            }

        // With no imageValue or no photoURL, the icon is rendered unless rendering is already done.
        if (!renderedExternalImage && !renderedFlag.element) {
            IconRenderer.renderIcon(imageView, imageValue, item, componentContext, fieldData)
        }

        // render() is called on every path, so a value with no URL still gets a render after the
        // icon steps.
        imageView.render()
    }
}
