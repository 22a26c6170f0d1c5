/*
 * Acts as a function that receives a data value. When the value carries placeholder text, it
 * installs a click handler on the placeholder image view. A tap builds a small view from the
 * item's template through the view generator, binds the placeholder text into it and shows it as a
 * short toast. The toast is placed near the tapped view by offsetting from the screen centre. A
 * null value or missing placeholder text leaves any earlier click handler in place.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.desk.platform.binder.core.data.ZPDataItem.ZPDataValue
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.ui.classic.resolveWidth
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator

internal class PlaceholderClickListener(
    private val placeholderView: ImageView,
    private val item: ZPItem,
    private val viewGenerationData: ViewGenerationData
) : (ZPDataValue?) -> Unit {

    override fun invoke(dataValue: ZPDataValue?) {
        onPlaceholderData(dataValue)
    }

    private fun onPlaceholderData(dataValue: ZPDataValue?) {
        // If the value is null or has no placeholder text, nothing is installed.
        dataValue?.placeHolderData?.let { placeHolderData ->
            placeholderView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showPlaceholderToast(item, placeHolderData, viewGenerationData, v)
                    }
                },
            )
        }
    }

    companion object {

        private fun showPlaceholderToast(item: ZPItem, placeholderText: String, viewGenerationData: ViewGenerationData, view: View) {
            var xOff = 0
            var yOff = 0
            val offsetRect = Rect()
            // The parent's height is an extra upward shift, so the toast clears the tapped view's
            // row. The parent must be a View for this cast.
            val offsetY = (view.parent as View).height
            // Offsets the toast from the screen centre so that it sits above the tapped view.
            if (view.getGlobalVisibleRect(offsetRect)) {
                val placeholderView = view.rootView
                // Half the root view's right and bottom edges serve as the screen centre.
                val xCenterOfScreen = placeholderView.right / 2
                val yCenterOfScreen = placeholderView.bottom / 2

                val xCenterOfTextView =
                    offsetRect.left + (offsetRect.right - offsetRect.left) / 2
                val yCenterOfTextView =
                    offsetRect.top + (offsetRect.bottom - offsetRect.top) / 2
                // Both branches come to yCenterOfTextView - yCenterOfScreen - offsetY. For
                // example, with a screen centre of 1000, a view centre of 400 and a parent height
                // of 100, yOff is -700. With a view centre of 1400 it is 300.
                yOff = if (yCenterOfTextView <= yCenterOfScreen) {
                    -((yCenterOfScreen - yCenterOfTextView) + offsetY)
                } else {
                    (yCenterOfTextView - yCenterOfScreen) - offsetY
                }
                xOff = if (xCenterOfTextView < xCenterOfScreen) {
                    -(xCenterOfScreen - xCenterOfTextView)
                } else {
                    0
                }
                if (xCenterOfTextView >= xCenterOfScreen) {
                    xOff = xCenterOfTextView - xCenterOfScreen
                }
            }
            // The width comes from the size attribute of the item's first child. If there is no
            // child or no attribute, it falls back to WRAP_CONTENT.
            val layoutSize = item.itemsList?.firstOrNull()
            val toastWidth = layoutSize?.itemSizeAttribute?.let { resolveWidth(it, view.context) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val frameLayout = LinearLayout(view.context)
            frameLayout.orientation = LinearLayout.VERTICAL
            frameLayout.layoutParams =
                LinearLayout.LayoutParams(toastWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Generates the item's template views into the container. The data callback treats
            // each view's data as ZPViewData and sets the placeholder text on it.
            ViewGenerator.generate(
                frameLayout,
                ViewGenerationData(
                    frameLayout, viewGenerationData.item,
                    { _: Any?, viewData: Any? ->
                        (viewData as ZPViewData).setData(placeholderText)
                    }, viewGenerationData.componentListener,
                ),
                null,
            )
            // A full-width toast stretches horizontally and is centred vertically. Any other width
            // is centred both ways, and the offsets apply relative to that gravity.
            val gravity = if (toastWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL
            } else {
                Gravity.CENTER
            }
            Toast(view.context).apply {
                duration = Toast.LENGTH_SHORT
                setView(frameLayout)
                setGravity(
                    gravity,
                    xOff,
                    yOff,
                )
                show()
            }
        }
    }
}
