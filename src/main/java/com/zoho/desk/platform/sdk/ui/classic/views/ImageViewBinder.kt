/*
 * Binds one image item's data to a PlatformImageView: it resets the view, applies conditional
 * styles, sets the placeholder text and icon, sets a Bitmap, Uri or String from the raw value,
 * sets up preview placeholders, starts a photo download through the screen's bridge and then
 * renders. A single BooleanRef, meaning a full image has been shown, is shared with StyleUpdater,
 * PlaceholderLoadListener and GlideUrlLoader. The flag gates both style helpers: the icon style
 * applies only while it is false, and the image-rendered style is applied just before this code
 * sets it.
 */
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
 * Applies the icon style only while no full image has been shown (maxImageLoaded false). With
 * placeholder text, item.style wins over the "ZPlatformOnIconRendered" style; without it, the order
 * flips. If neither exists, nothing is applied.
 */
internal fun renderImageStyle(
    imageView: PlatformImageView,
    item: ZPItem,
    data: ZPlatformViewData?,
    maxImageLoaded: Boolean,
    screen: ClassicScreen?
) {
    if (!maxImageLoaded) {
        // nonBlankOrNull turns only null or an empty string into null, so text made only of spaces
        // still counts as placeholder text here.
        val textValue = data?.imageValue?.placeHolderText?.nonBlankOrNull()

        val style = if (textValue == null)
            findConditionalStyle(item, screen, "ZPlatformOnIconRendered")
                ?: item.style ?: return
        else
            item.style ?: findConditionalStyle(item, 
                screen, "ZPlatformOnIconRendered"
            ) ?: return

        applyImageViewItem(imageView, item, screen, style, data)

    }
}

internal fun bindImageView(imageView: PlatformImageView, data: ZPlatformViewData?, item: ZPItem, screen: ClassicScreen?) {
    imageView.resetState()

    // A mutable box rather than a local Boolean, so that every holder of this same instance sees a
    // change made through any of them, including the checks below.
    val isMaxImageLoaded = Ref.BooleanRef().apply { element = false }

    applyConditionalStyle(item, 
        screen,
        data,
        StyleUpdater(isMaxImageLoaded, item, imageView, screen, data)
    )

    // With null data, only resetState, the conditional style pass and render run.
    data?.apply {
        imageValue?.placeHolderText?.nonBlankOrNull()?.let { text -> imageView.placeHolderText = text}
        imageValue?.placeHolderIcon?.let { placeHolderIcon -> imageView.placeHolderDrawable = placeHolderIcon }
        (imageValue?.rawData as? Bitmap)?.let { image ->
            if (!isMaxImageLoaded.element) {
                // Called while the flag is still false, so the "ZPlatformOnImageRendered" style is
                // applied; setting the flag right after makes the later renderImageStyle calls
                // skip the icon style.
                renderImageRenderedStyle(imageView, item, data, isMaxImageLoaded.element, screen)
                isMaxImageLoaded.element = true
            }
            imageView.bitmap = image
        }
        (imageValue?.rawData as? Uri)?.let { image ->
            if (!isMaxImageLoaded.element) {
                // Same as the Bitmap branch. A String raw value sets only the signature and leaves
                // the flag false.
                renderImageRenderedStyle(imageView, item, data, isMaxImageLoaded.element, screen)
                isMaxImageLoaded.element = true
            }
            imageView.uri = image
        }
        (imageValue?.rawData as? String)?.let { image ->
            imageView.signature = image
        }

        // This is a preview only when the screen's onRefresh result equals the imagePreview screen
        // type; a null screen or onRefresh gives false.
        val imagePreview = screen?.onRefresh?.invoke() == ZPlatformUIProtoConstants.ZPScreenType.imagePreview

        if (imagePreview) {
            // Gives a square static placeholder 100 dp on each side.
            val height = 100.numberToPx(imageView.context)
            imageView.apply {
                showStaticPlaceholder = true
                staticPlaceHolderHeight = height
                staticPlaceHolderWidth = height
            }
        }
        // Cache retrieval is on only for a zoomable view on a preview screen; either condition
        // being false turns it off.
        imageView.retrieveFromCache = imageView.zoomable && imagePreview

        renderImageStyle(imageView, item, data, isMaxImageLoaded.element, screen)

        val onImageLoadListener =
            PlaceholderLoadListener(isMaxImageLoaded, imageView, item, data, screen)

        val photoURL = imageValue?.photoURL
        // Unit when a URL, a screen and a bridge are all present; otherwise null. For example, a
        // null photoURL gives null, and the icon style is applied again below.
        val downloadStarted = if (photoURL != null && screen != null) {
            screen.bridge?.run {
                downloadImage(
                    photoURL,
                    GlideUrlLoader(
                        imageView,
                        imagePreview,
                        onImageLoadListener,
                        item,
                        data,
                        isMaxImageLoaded,
                        screen
                    )
                )
                // run returns Unit, so a non-null result marks that downloadImage was called.
                Unit
            }
        } else {
            null
        }
        // No download was started, so the style is applied once more
        if (downloadStarted == null) {
            renderImageStyle(imageView, item, data, isMaxImageLoaded.element, screen)
        }
    }
    imageView.render()
}

/**
 * Applies only "ZPlatformOnImageRendered". It does nothing when maxImageLoaded is true or that
 * style is absent.
 */
internal fun renderImageRenderedStyle(imageView: PlatformImageView, item: ZPItem, data: ZPlatformViewData?, maxImageLoaded: Boolean, screen: ClassicScreen?) {
    if (!maxImageLoaded) {
        findConditionalStyle(item, screen, "ZPlatformOnImageRendered")?.let {
            applyImageViewItem(imageView, item, screen, it, data)
        }
    }
}
