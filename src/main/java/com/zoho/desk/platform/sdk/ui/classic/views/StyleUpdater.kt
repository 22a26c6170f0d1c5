/*
 * Applies a style to the image view and records in the shared `changed` flag whether it differs
 * from the item's own style. The load listeners read this flag and skip their default-style
 * rendering when it is true.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyImageViewItem
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import kotlin.jvm.internal.Ref

internal class StyleUpdater(
    private val changed: Ref.BooleanRef,
    private val item: ZPlatformUIProto.ZPItem,
    private val imageView: PlatformImageView,
    private val listener: ClassicScreen?,
    private val data: ZPlatformViewData?
) : Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
    override fun invoke(it: ZPlatformUIProto.ZPItemStyle) {
        changed.element = it != item.style
        applyImageViewItem(imageView, item, listener, it, data)
    }

}
