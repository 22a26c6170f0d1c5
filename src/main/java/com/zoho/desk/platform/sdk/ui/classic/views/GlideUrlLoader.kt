/*
 * Receives an image URL and a local path from a two-argument callback and sets both on a
 * `PlatformImageView` before rendering it. For zoomable views loaded through Glide, it installs a
 * listener that retries a failed load without the cache once, then hands over to the given
 * `PlaceholderLoadListener`. Other views get that placeholder listener directly. The shared
 * `changed` flag, which `StyleUpdater` sets, decides whether the default-style handling still
 * runs.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import com.bumptech.glide.load.engine.GlideException as a22
import com.bumptech.glide.load.model.GlideUrl as f22
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import kotlin.jvm.internal.Ref

internal class GlideUrlLoader(
    private val imageView: PlatformImageView,
    private val useGlide: Boolean,
    private val callback: PlaceholderLoadListener,
    private val item: ZPlatformUIProto.ZPItem,
    private val data: ZPlatformViewData?,
    private val changed: Ref.BooleanRef,
    private val listener: ClassicScreen
) : Function2<Any?, Any?, Unit> {
    override fun invoke(url: Any?, path: Any?) {
        val glideUrl = url as? f22
        val photoUrl = path as? String
        imageView.glideUrl = glideUrl
        imageView.photoUrl = photoUrl
        // The replacement listener is built on each call, so it holds this call's URL and path for
        // the retry.
        imageView.imageViewListener = if (imageView.zoomable && useGlide) object :
            PlatformImageView.ImageLoadListener {
            override fun onError(error: a22) {
                // Retry without the cache
                imageView.retrieveFromCache = false
                // Turning the cache off and removing this listener means a second failure reaches
                // `callback` or nothing, never this retry again.
                imageView.imageViewListener = null
                if (!changed.element) {
                    imageView.imageViewListener = callback
                }
                if (glideUrl != null) {
                    imageView.glideUrl = glideUrl
                } else if (photoUrl != null) {
                    imageView.photoUrl = photoUrl
                } else {
                    // With neither a URL nor a path there is nothing to retry, so rendering stops
                    // here.
                    return
                }
                imageView.render()
            }

            override fun onLoaded() {
                renderImageRenderedStyle(
                    imageView,
                    item,
                    data,
                    changed.element,
                    listener
                )
                // The listener is cleared before re-rendering, so the extra render does not call
                // `onLoaded` again.
                imageView.imageViewListener = null
                if (!changed.element) {
                    imageView.render()
                }
            }
        } else {
            callback
        }
        imageView.render()
    }
}
