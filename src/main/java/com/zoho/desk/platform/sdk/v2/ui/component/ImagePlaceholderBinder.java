/*
 * Single-argument function that puts a placeholder image on a captured ImageView from a
 * ZPImageValue. An icon carried by the value takes priority. Otherwise the item's input
 * placeholder string is looked up by name as a drawable resource in the app package, and the
 * resulting drawable is set.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;
import androidx.appcompat.content.res.AppCompatResources;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.view.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePlaceholderBinder extends Lambda implements Function1 {
    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;

    public ImagePlaceholderBinder(ImageView imageView, ZPlatformUIProto.ZPItem item) {
        super(1);
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        ZPDataItem.ZPImageValue it = (ZPDataItem.ZPImageValue) o;
        // A null value is handled the same way as a value that carries no icon.
        Drawable placeHolderIcon = it != null ? it.getPlaceHolderIcon() : null;
        if (placeHolderIcon != null) {
            imageView.setImageDrawable(placeHolderIcon);
        } else {
            // Without an icon, use the drawable named by the item's placeholder input
            ZPlatformUIProto.ZPItemInput input = item.getInput();
            String placeholder = input != null ? input.getPlaceholder() : null;
            // This fallback id survives only if the name lookup below throws.
            int drawableID = R.drawable.ic_zplatform_default;
            // With a null or empty placeholder name nothing is set, and the view keeps its current
            // image.
            if (placeholder != null && placeholder.length() > 0) {
                try {
                    // Resolves the resource id at runtime from the name, the "drawable" type and
                    // this context's package.
                    drawableID = imageView.getContext().getResources()
                            .getIdentifier(placeholder, "drawable", imageView.getContext().getPackageName());
                } catch (Exception ignored) {
                }
                // Loads through AppCompatResources so vector drawables work on every supported API
                // level.
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), drawableID));
            }
        }
        return Unit.INSTANCE;
    }
}
