/*
 * Handles the end of an image load by applying the item's base style on failure or its rendered
 * style on success, then renders again. Both paths do nothing once `changed` is true, meaning a
 * conditional style has replaced the item's own style. The listener is removed before
 * re-rendering, so each load reports back once.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import com.bumptech.glide.load.engine.GlideException as a22
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import kotlin.jvm.internal.Ref

internal class PlaceholderLoadListener(
    private val changed: Ref.BooleanRef,
    private val imageView: PlatformImageView,
    private val item: ZPlatformUIProto.ZPItem,
    private val data: ZPlatformViewData?,
    private val listener: ClassicScreen?
) : PlatformImageView.ImageLoadListener {
    override fun onError(error: a22) {
        if (!changed.element) {
            renderImageStyle(imageView, item, data, changed.element, listener)
            imageView.imageViewListener = null
            imageView.render()
        }
    }

    override fun onLoaded() {
        if (!changed.element) {
            renderImageRenderedStyle(
                imageView,
                item,
                data,
                changed.element,
                listener
            )
            imageView.imageViewListener = null
            imageView.render()
        }
    }
}
