/*
 * Loads an image from a path into an ImageView with Glide, centre-cropping it to the view and then
 * rounding its corners.
 */
package com.zoho.desk.conversation.chat.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;
import com.valvirio.android.RoundedCornersTransformation;

public abstract class ImageLoadUtil {


    public static void loadImage(ImageView imageView, String path) {
        // Transformations run in order, so the crop fills the view first and the rounding, with
        // argument 8, is applied to the cropped bitmap.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions())
                .transform(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCornersTransformation(8)
                })
                .into(imageView);
    }
}
