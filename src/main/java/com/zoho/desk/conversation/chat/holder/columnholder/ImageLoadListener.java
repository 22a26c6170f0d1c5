/*
 * Holds a ChatOptionViewHolder and hides its loader view in both Glide callbacks, on success and
 * on failure. Each callback returns false, which tells Glide the event was not consumed. Glide
 * then goes on with its normal handling, either placing the drawable on the target or applying its
 * error handling.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the option's loader once its image has loaded or failed; Glide still sets the image.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ChatOptionViewHolder holder;

    public ImageLoadListener(ChatOptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.getLoader().setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.getLoader().setVisibility(View.GONE);
        return false;
    }
}
