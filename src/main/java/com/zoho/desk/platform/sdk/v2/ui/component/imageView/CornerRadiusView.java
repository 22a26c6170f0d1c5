package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The image view inside a PlatformImageView: clips its content to rounded corners of the given
 * radius, and loads its image with Glide.
 */
public class CornerRadiusView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public CornerRadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0f) {
            bounds.set(0f, 0f, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    /**
     * Loads source (a Uri, GlideUrl or URL) into this view. cacheOnly takes it from Glide's cache
     * alone; placeholder is a drawable resource id or -1; retainSize keeps the original size for zooming. onFailed gets the error and whether it
     * was the first resource; onSuccess runs once the image is shown.
     */
    public final void load(Object source, String signature, int placeholder, boolean retainSize, boolean cacheOnly, BaseRequestOptions<?> options,
                           Function2 onFailed, Function0 onSuccess) {
        RequestBuilder<Drawable> request = Glide.with(this).load(source).apply(options).onlyRetrieveFromCache(cacheOnly);
        if (signature != null && !signature.isEmpty()) {
            request = request.signature(new ObjectKey(signature));
        }
        if (retainSize) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        if (placeholder != -1) {
            request = request.placeholder(placeholder);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                onFailed.invoke(e, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                onSuccess.invoke();
                return false;
            }
        }).into(this);
    }
}
