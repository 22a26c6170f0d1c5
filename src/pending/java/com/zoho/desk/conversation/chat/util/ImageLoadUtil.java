package com.zoho.desk.conversation.chat.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvirio.android.CenterCropTransformation;
import com.valvirio.android.ImageRequestOptions;
import com.valvirio.android.ImageTransformation;
import com.valvirio.android.RoundedCornersTransformation;

public abstract class ImageLoadUtil {


    /**
     * Crops to fill first, then rounds the corners with radius 8, so the rounding follows the
     * visible crop. Transformation order matters.
     */
    public static void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new ImageRequestOptions())
                .transform(new ImageTransformation[]{
                        new CenterCropTransformation(),
                        new RoundedCornersTransformation(8)
                })
                .into(imageView);
    }
}
