/*
 * Reacts to the outcome of an image load on a PlatformImageView: success applies the
 * rendered-image style and failure draws the icon. Both handlers share the caller's renderedFlag
 * and do nothing once it is true, and each detaches itself from the view before calling render().
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import com.bumptech.glide.load.engine.GlideException as ImageLoadError
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt.applyZoomableImageStyle
import kotlin.jvm.internal.Ref

/*
 * Listener used by image rendering: applies the rendered-image style when the
 * image loads and falls back to icon rendering when the load fails, unless
 * something has already been rendered.
 */
class ImageLoadCallback(
    val renderedFlag: Ref.BooleanRef,
    val imageView: PlatformImageView,
    val imageValue: ZPDataItem.ZPImageValue?,
    val item: ZPlatformUIProto.ZPItem,
    val componentContext: ScreenComponentContext,
    val fieldData: ZPViewData
) : PlatformImageView.ImageLoadListener {

    override fun onLoaded() {
        // Skipped once the binding has marked the image as rendered; this callback never sets the
        // flag itself.
        if (!renderedFlag.element) {
            applyZoomableImageStyle(
                imageView,
                item,
                componentContext,
                "ZPlatformOnImageRendered",
                fieldData.dataColor
            )
            // Clearing the listener keeps this callback from staying attached to the view after it
            // has handled a result.
            imageView.imageViewListener = null
            imageView.render()
        }
    }

    override fun onError(error: ImageLoadError?) {
        if (!renderedFlag.element) {
            IconRenderer.renderIcon(imageView, imageValue, item, componentContext, fieldData)
            imageView.imageViewListener = null
            imageView.render()
        }
    }
}
