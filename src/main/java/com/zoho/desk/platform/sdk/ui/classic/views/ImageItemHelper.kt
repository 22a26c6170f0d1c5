/*
 * Binds an `ImageView` to its item and view data. The item's style, possibly replaced by a
 * conditional one, is applied first. Then a placeholder image is chosen and tap handling is set.
 * When the data carries placeholder text, a tap shows a toast. The toast builds the item's child
 * views filled with that text and is placed near the tapped view.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt
import com.zoho.desk.platform.sdk.ui.classic.resolveWidth
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyConditionalStyle
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyImageItem
import com.zoho.desk.platform.sdk.view.R

internal object ImageItemHelper {
    @JvmStatic
    fun bindImage(
        imageView: ImageView,
        data: ZPlatformViewData?,
        item: ZPlatformUIProto.ZPItem,
        componentListener: ClassicScreen
    ) {
        applyConditionalStyle(item, componentListener, data) {
            applyImageItem(imageView, item, componentListener, it, data)
        }

        // With null data only the style is applied; the placeholder and click handling keep their
        // previous state.
        data?.let {
            // The data's own placeholder icon wins. Otherwise a non-empty placeholder name from
            // the item is looked up as a drawable in the app package, with the default icon used
            // if the lookup finds nothing or throws.
            val placeHolderIcon =
                it.imageValue?.placeHolderIcon ?: item.input?.placeholder?.takeIf { placeholder -> placeholder.isNotEmpty() }
                    ?.let { placeholder ->
                        try {
                            imageView.context.resources.getIdentifier(
                                placeholder,
                                "drawable",
                                imageView.context.packageName
                            ).takeIf { id -> id != 0 } ?: R.drawable.ic_zplatform_default
                        } catch (_: Exception) {
                            R.drawable.ic_zplatform_default
                        }
                    }
            // The icon is either a drawable resource id or a `Drawable`; any other type fails the
            // cast.
            placeHolderIcon?.let { icon ->
                if (icon is Int) {
                    imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, icon))
                } else {
                    imageView.setImageDrawable(icon as Drawable)
                }
            }

            // A tooltip is attached only when placeholder text is present. Without it, a tap does
            // what the item's actions say, as when the view was made.
            it.dataValue?.placeHolderData?.let { placeholderText ->
                imageView.setOnClickListener { clickedView ->
                    showPlaceholderTooltip(item, placeholderText, componentListener, clickedView)
                }
            } ?: run {
                imageView.setOnClickListener(null)
                imageView.isClickable = false
                ViewUtilsKt.bindActionListeners(imageView, item.actionsList)
            }
        }
    }

    /**
     * The toast content width comes from the first child item's size attribute, and each child
     * view whose data key matches gets `placeholderText` as its data.
     */
    internal fun showPlaceholderTooltip(
        item: ZPlatformUIProto.ZPItem, placeholderText: String,
        componentListener: ClassicScreen, view: View
    ) {
        var xoffset = 0
        var yoffset = 0
        val offsetRect: Rect = Rect()
        // The vertical shift subtracts the parent's height, not the view's own height.
        val viewHeight = (view.parent as View).height
        val isViewVisible = view.getGlobalVisibleRect(offsetRect)

        // Toast offsets: distance of the view's centre from the root view's centre
        if (isViewVisible) {
            val base_view = view.rootView
            val base_view_centerx = base_view.right / 2
            val base_view_centery = base_view.bottom / 2

            val middle_x = offsetRect.left + (offsetRect.right - offsetRect.left) / 2
            val middle_y = offsetRect.top + (offsetRect.bottom - offsetRect.top) / 2

            // Example: root 1080x1920 has centre (540, 960); a view rect of 100..300 by 200..300
            // has middle (200, 250); with parent height 100, yoffset = -(960 - 250) - 100 = -810
            // and xoffset = -(540 - 200) = -340.
            yoffset = if (middle_y <= base_view_centery) {
                -(base_view_centery - middle_y) - viewHeight
            } else {
                middle_y - base_view_centery - viewHeight
            }
            if (middle_x < base_view_centerx) {
                xoffset = -(base_view_centerx - middle_x)
            }
            if (middle_x >= base_view_centerx) {
                xoffset = middle_x - base_view_centerx
            }
        }

        // Falls back to `WRAP_CONTENT` when there are no child items or the first one has no size
        // attribute.
        val containerLayoutWidth: Int =
            item.itemsList?.firstOrNull()?.let { containerItem ->
                containerItem.itemSizeAttribute?.let { containerSizeAttribute ->
                    resolveWidth(containerSizeAttribute, view.context)
                } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        val layout = LinearLayout(view.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams =
            LinearLayout.LayoutParams(containerLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val itemViewDataList =
            ItemViewFactory.collectItemViewData(item, componentListener.appDataProvider)
        item.itemsList?.forEach { childItem ->
            ItemViewFactory.addItemView(childItem, layout, { key ->
                itemViewDataList.find { viewData ->
                    viewData.key == key
                }?.apply {
                    setData(placeholderText)
                }
            }, componentListener)
        }

        // A full-width container fills the toast horizontally; otherwise the toast is centred
        // before the offsets are applied. When the view is not visible, both offsets stay 0.
        val gravity =
            if (containerLayoutWidth == ViewGroup.LayoutParams.MATCH_PARENT) Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL else Gravity.CENTER

        val t = Toast(view.context)
        t.duration = Toast.LENGTH_SHORT
        t.view = layout
        t.setGravity(gravity, xoffset, yoffset)
        t.show()
    }
}
