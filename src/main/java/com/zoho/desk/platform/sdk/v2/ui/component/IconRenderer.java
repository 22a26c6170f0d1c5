/*
 * Applies the zoomable image style to an icon view and decides whether the
 * "ZPlatformOnIconRendered" event name goes with it, based on the placeholder text and on whether
 * the item has a style.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

public final class IconRenderer {

    public static final void renderIcon(PlatformImageView imageView, ZPDataItem.ZPImageValue imageValue, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {

        // A null image value counts as having no placeholder text.
        String placeHolderText = imageValue != null ? imageValue.getPlaceHolderText() : null;
        // With no placeholder, or one that nonBlankOrNull returns null for, the event name is
        // passed regardless of style.
        if (placeHolderText == null || ZPlatformUtilKt.nonBlankOrNull(placeHolderText) == null) {
            // zPViewData must not be null here or in the other branch, since its data color is
            // read in both.
            ComponentStyleKt.applyZoomableImageStyle(imageView, zPItem, screenComponentContext, "ZPlatformOnIconRendered", zPViewData.getDataColor());
        } else {
            // With a placeholder, the render event is only passed when the item has no style
            ComponentStyleKt.applyZoomableImageStyle(imageView, zPItem, screenComponentContext, !zPItem.hasStyle() ? "ZPlatformOnIconRendered" : null, zPViewData.getDataColor());
        }
    }
}
