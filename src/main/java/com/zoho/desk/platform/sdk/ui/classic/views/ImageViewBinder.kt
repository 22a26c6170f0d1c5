@file:JvmName("ImageViewBinder")

package com.zoho.desk.platform.sdk.ui.classic.views

import android.graphics.Bitmap
import android.net.Uri
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyConditionalStyle
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyImageViewItem
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.findConditionalStyle
import com.zoho.desk.platform.sdk.ui.util.nonBlankOrNull
import com.zoho.desk.platform.sdk.ui.util.numberToPx
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import kotlin.jvm.internal.Ref

/**
 * Applies the icon style only while no full image has been shown (z false). With placeholder text,
 * item.style wins over the "ZPlatformOnIconRendered" style; without it, the order flips. If
 * neither exists, nothing is applied.
 */
internal fun renderImageStyle(
    b1: PlatformImageView,
    item: ZPItem,
    data: ZPlatformViewData?,
    z: Boolean,
    j1: ClassicScreen?
) {
    if (!z) {
        val textValue = data?.imageValue?.placeHolderText?.nonBlankOrNull()

        val style = if (textValue == null)
            findConditionalStyle(item, j1, "ZPlatformOnIconRendered")
                ?: item.style ?: return
        else
            item.style ?: findConditionalStyle(item, 
                j1, "ZPlatformOnIconRendered"
            ) ?: return

        applyImageViewItem(b1, item, j1, style, data)

    }
}

internal fun bindImageView(b1: PlatformImageView, data: ZPlatformViewData?, item: ZPItem, j1: ClassicScreen?) {
    b1.resetState()

    // This flag is shared with the updater, listener and loader below. Once it is true, the icon
    // and image-rendered styles are no longer applied.
    val isMaxImageLoaded = Ref.BooleanRef().apply { element = false }

    applyConditionalStyle(item, 
        j1,
        data,
        StyleUpdater(isMaxImageLoaded, item, b1, j1, data)
    )

    data?.apply {
        imageValue?.placeHolderText?.nonBlankOrNull()?.let { text -> b1.placeHolderText = text}
        imageValue?.placeHolderIcon?.let { placeHolderIcon -> b1.placeHolderDrawable = placeHolderIcon }
        (imageValue?.rawData as? Bitmap)?.let { image ->
            if (!isMaxImageLoaded.element) {
                // The flag is still false here, so the rendered style applies. Setting it right
                // after stops a Uri from applying the style a second time.
                renderImageRenderedStyle(b1, item, data, isMaxImageLoaded.element, j1)
                isMaxImageLoaded.element = true
            }
            b1.bitmap = image
        }
        (imageValue?.rawData as? Uri)?.let { image ->
            if (!isMaxImageLoaded.element) {
                renderImageRenderedStyle(b1, item, data, isMaxImageLoaded.element, j1)
                isMaxImageLoaded.element = true
            }
            b1.uri = image
        }
        (imageValue?.rawData as? String)?.let { image ->
            b1.signature = image
        }

        val imagePreview = j1?.onRefresh?.invoke() == ZPlatformUIProtoConstants.ZPScreenType.imagePreview

        if (imagePreview) {
            // 100 dp is converted to pixels for this display and used for both sides, giving a
            // square placeholder.
            val height = 100.numberToPx(b1.context)
            b1.apply {
                showStaticPlaceholder = true
                staticPlaceHolderHeight = height
                staticPlaceHolderWidth = height
            }
        }
        // The cache is read only for a zoomable view on an image preview screen.
        b1.retrieveFromCache = b1.zoomable && imagePreview

        // This runs before any download starts, so the icon style shows while loading. It is a
        // no-op once a Bitmap or Uri has set the flag.
        renderImageStyle(b1, item, data, isMaxImageLoaded.element, j1)

        val onImageLoadListener =
            PlaceholderLoadListener(isMaxImageLoaded, b1, item, data, j1)

        val photoURL = imageValue?.photoURL
        // Stays null when there is no photoURL, no screen or no utilityBridge. Otherwise run
        // yields Unit.
        val downloadStarted = if (photoURL != null && j1 != null) {
            j1.bridge?.run {
                downloadImage(
                    photoURL,
                    GlideUrlLoader(
                        b1,
                        imagePreview,
                        onImageLoadListener,
                        item,
                        data,
                        isMaxImageLoaded,
                        j1
                    )
                )
                Unit
            }
        } else {
            null
        }
        // No download was started, so the style is applied once more
        if (downloadStarted == null) {
            renderImageStyle(b1, item, data, isMaxImageLoaded.element, j1)
        }
    }
    // Runs even when data is null, so a reset view is still drawn.
    b1.render()
}

/**
 * Applies only "ZPlatformOnImageRendered". It does nothing when z is true or that style is absent.
 */
internal fun renderImageRenderedStyle(b1: PlatformImageView, item: ZPItem, data: ZPlatformViewData?, z: Boolean, j1: ClassicScreen?) {
    if (!z) {
        findConditionalStyle(item, j1, "ZPlatformOnImageRendered")?.let {
            applyImageViewItem(b1, item, j1, it, data)
        }
    }
}
