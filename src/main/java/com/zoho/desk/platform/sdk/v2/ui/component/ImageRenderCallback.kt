/*
 * Handles the outcome of one image load attempt for a platform image view. If the load fails, it
 * renders again with cache retrieval off, using the request URL if there is one and the plain
 * photo URL otherwise. If the load succeeds, it applies the zoomable image style and renders
 * again. The shared cancelled flag lets the owner cancel after this object is created, and a
 * cancelled load gets no caller callback and no styling.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import com.bumptech.glide.load.engine.GlideException as ImageLoadFailure
import com.bumptech.glide.load.model.GlideUrl as ImageRequestUrl
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt.applyZoomableImageStyle
import kotlin.jvm.internal.Ref

internal class ImageRenderCallback(
    private val imageView: PlatformImageView,
    private val cancelledFlag: Ref.BooleanRef,
    private val callback: ImageLoadCallback,
    private val glideUrl: ImageRequestUrl?,
    private val photoUrl: String?,
    private val item: ZPItem,
    private val viewData: ScreenComponentContext,
    private val dataItem: ZPViewData
) : PlatformImageView.ImageLoadListener {

    override fun onError(error: ImageLoadFailure) {
        // Cache retrieval is turned off before the retry, so the second render does not repeat the
        // cached attempt.
        imageView.setRetrieveFromCache(false)
        // Clears this listener before the retry. Only an uncancelled load gets the caller's
        // callback attached for the retry's outcome.
        imageView.imageViewListener = null
        if (!cancelledFlag.element) {
            imageView.setImageViewListener(callback)
        }
        // The request URL takes priority. The photo URL is used only when no request URL was
        // given, even if it is null.
        glideUrl?.let {
            imageView.setGlideUrl(it)
            imageView.render()
        } ?: run {
            imageView.setPhotoUrl(photoUrl)
            imageView.render()
        }
    }

    override fun onLoaded() {
        imageView.imageViewListener = null
        if (!cancelledFlag.element) {
            // The event name and the data colour go to the style step, and then the view renders
            // again with that style.
            applyZoomableImageStyle(imageView, 
                item,
                viewData,
                "ZPlatformOnImageRendered",
                dataItem.dataColor,
            )
            imageView.render()
        }
    }
}
