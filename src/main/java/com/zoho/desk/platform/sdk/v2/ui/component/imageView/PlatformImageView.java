/*
 * A FrameLayout that shows one image, taken from a bitmap, Uri, GlideUrl or URL string, or shows a
 * placeholder drawable, resource or text when there is no source or a load fails. Callers set
 * fields through the setters and then call render. render creates the child image view, progress
 * bar and text view on first need and styles them. It then either sets the bitmap directly or
 * builds Glide RequestOptions and launches a render task or cache-retrieve task on the main
 * dispatcher. Those tasks receive ImageSuccessCallback and ImageFailureCallback, which call back
 * into onImageLoaded and showPlaceholder. resetState clears per-load settings so the view can be
 * rebound, but children already created stay attached.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.valvirio.android.CoroutineLaunchers;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.GlideException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zoho.desk.platform.sdk.view.R;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScopeKt;

public final class PlatformImageView extends FrameLayout {

    /**
     * Applied to the placeholder text view; fontWeight is then applied as a style on top of
     * whatever typeface the text view has.
     */
    public Typeface typeFace;
    /**
     * Caller-supplied Glide options merged last in render through apply, so any setting they carry
     * overrides the placeholder and transform chosen there.
     */
    public BaseRequestOptions glideOptions;
    /**
     * Second choice of image source in render, used only when uri is null and taking precedence
     * over photoUrl.
     */
    public GlideUrl glideUrl;
    /**
     * Child view created once by render; its class (zoomable or plain) is decided only at that
     * first creation.
     */
    public CornerRadiusView imageView;
    /**
     * Notified by onImageLoaded on success and by ImageFailureCallback on failure; resetState
     * clears it.
     */
    public ImageLoadListener imageViewListener;
    /**
     * Created by render only while zoomable is true, so non-zoomable views have no progress bar.
     */
    public ProgressBar progressBar;
    /**
     * Placeholder resource, used only when placeHolderText is null or empty; placeHolderDrawable
     * takes precedence over it both in the Glide options and in showPlaceholder.
     */
    public Integer placeHolderRes;
    public Drawable placeHolderDrawable;
    /**
     * Color filter put on the image view before a load and on a shown placeholder; onImageLoaded
     * removes it once the real image arrives.
     */
    public Integer placeHolderTintColor;
    public Integer fontColor;
    public Integer fontWeight;
    /**
     * Size in pixels, since render applies it with COMPLEX_UNIT_PX.
     */
    public Float fontSize;
    /**
     * Corner radius in dp; render converts it to pixels and uses it only when the background is
     * not a RoundedGradientDrawable.
     */
    public Float radius;
    /**
     * Makes render launch RetrieveTask instead of ImageRenderTask, and together with zoomable
     * makes the progress bar visible during the load.
     */
    public boolean retrieveFromCache;
    public Bitmap bitmap;
    public ImageView.ScaleType scaleType;
    public String photoUrl;
    /**
     * First choice of image source in render; uri, glideUrl and photoUrl are never combined.
     */
    public Uri uri;
    public String placeHolderText;
    public TextView placeholderTextView;
    /**
     * Read when render creates children, so changing it after the first render does not replace
     * the existing image view.
     */
    public boolean zoomable;
    public boolean retainSizeOnZoom;
    /**
     * When true, Glide gets no placeholder, the progress bar stays visible during the load, the
     * failure callback skips showPlaceholder, and showPlaceholder applies the static sizes.
     */
    public boolean showStaticPlaceholder;
    /**
     * Pixel height for a static placeholder; -1 leaves the image view's layout height unchanged.
     */
    public int staticPlaceHolderHeight;
    public int staticPlaceHolderWidth;
    /**
     * Pixel width and height for the progress bar; -1 keeps WRAP_CONTENT.
     */
    public int progressBarSize;
    /**
     * Passed to both load tasks; setSignature rejects null, and resetState returns it to the empty
     * string, not null.
     */
    public String signature;

    /**
     * Clears the per-load settings and restores scaleType to FIT_CENTER. typeFace, fontWeight, the
     * static placeholder sizes, progressBarSize and the child views are kept, so style set once
     * survives reuse.
     */
    public final void resetState() {
        this.imageViewListener = null;
        this.placeHolderText = null;
        this.fontColor = null;
        this.fontSize = null;
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.photoUrl = null;
        this.glideUrl = null;
        this.uri = null;
        this.bitmap = null;
        this.glideOptions = null;
        this.placeHolderRes = null;
        this.placeHolderTintColor = null;
        this.showStaticPlaceholder = false;
        this.placeHolderDrawable = null;
        this.radius = null;
        this.zoomable = false;
        this.retainSizeOnZoom = false;
        this.retrieveFromCache = false;
        this.signature = "";
    }

    /**
     * Creates missing children, restyles them from the current fields, then shows content. A
     * bitmap is set synchronously. Otherwise the first non-null of uri, glideUrl and photoUrl is
     * loaded through a coroutine task, and with no source at all showPlaceholder runs. It adds
     * views, so it must run on the main thread.
     */
    public final void render() {
        invalidate();
        PlatformImageView aView = this;
        if (imageView == null) {
            CornerRadiusView it;
            if (aView.zoomable) {
                Context context = aView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                it = new ZoomableImageView(context);
            } else {
                Context context = aView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                it = new CornerRadiusView(context, null);
            }
            CornerRadiusView aIt = it;
            aIt.setId(R.id.z_platform_image_view);
            // Gravity 17 is Gravity.CENTER, so the child is centered inside this layout.
            aIt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 17));
            aIt.setScaleType(aView.scaleType);
            this.imageView = aIt;
            aView.addView(aIt);
        }
        // Added after the image view so that, in FrameLayout's drawing order, the progress bar
        // sits on top of the image.
        if (aView.progressBar == null && aView.zoomable) {
            Context context = aView.getContext();
            ProgressBar bar = new ProgressBar(context);
            bar.setId(R.id.z_platform_progress_view);
            bar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17));
            this.progressBar = bar;
            aView.addView(bar);
        }
        // The text view exists only once placeholder text has been set; clearing the text later
        // leaves the view attached.
        if (aView.placeholderTextView == null && aView.placeHolderText != null) {
            Context context = aView.getContext();
            TextView view = new TextView(context);
            view.setId(R.id.z_platform_text_view);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17));
            placeholderTextView = view;
            aView.addView(view);
        }
        // Both reads yield null when no progress bar exists, so a non-zoomable view ignores
        // progressBarSize.
        if (progressBarSize != -1) {
            ViewGroup.LayoutParams layoutParams;
            layoutParams = progressBar != null ? progressBar.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.height = progressBarSize;
            }
            layoutParams = progressBar != null ? progressBar.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.width = progressBarSize;
            }
        }
        TextView textView = aView.placeholderTextView;
        if (textView != null) {
            // Text is visible only when neither a placeholder resource nor a drawable is set;
            // onImageLoaded hides it again once a load succeeds.
            textView.setVisibility(placeHolderRes == null && placeHolderDrawable == null ? View.VISIBLE : View.GONE);
            if (aView.placeHolderText != null) {
                textView.setText(aView.placeHolderText);
            }
            Integer intValue = aView.fontColor;
            if (intValue != null) {
                textView.setTextColor(intValue);
            }
            Float floatValue = aView.fontSize;
            if (floatValue != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, floatValue);
            }
            Typeface typeFace = aView.typeFace;
            if (typeFace != null) {
                textView.setTypeface(typeFace);
            }
            Integer integer = aView.fontWeight;
            if (integer != null) {
                int weight = integer;
                // fontWeight is passed as a Typeface style constant such as Typeface.BOLD, not a
                // numeric weight such as 700, and it is layered on the typeface set just above.
                typeFace = textView.getTypeface();
                textView.setTypeface(typeFace, weight);
            }
        }
        CornerRadiusView imgView2 = aView.imageView;
        if (imgView2 != null) {
            imgView2.setScaleType(aView.scaleType);
        }
        CornerRadiusView imgView = aView.imageView;
        if (imgView != null) {
            Float radius;
            // A RoundedGradientDrawable background supplies its radius already in pixels and wins
            // over the radius field; any other background falls back to converting radius from dp.
            Drawable bkg = aView.getBackground();
            if (!(bkg instanceof RoundedGradientDrawable)) {
                bkg = null;
            }
            RoundedGradientDrawable roundedBkg = (RoundedGradientDrawable) bkg;
            if (roundedBkg != null) {
                radius = roundedBkg.getCornerRadius();
            } else {
                Float intValue = aView.radius;
                if (intValue != null) {
                    float radiusIntValue = (float) intValue;
                    Context context = aView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // For example, radius 8 on a display with density 2 gives 16 px.
                    radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusIntValue, context.getResources().getDisplayMetrics());
                } else {
                    radius = null;
                }
            }
            if (radius != null) {
                float radiusValue = radius;
                imgView.setRadius(radiusValue);
                CornerRadiusView cornerRadiusView = aView.imageView;
                if (cornerRadiusView != null) {
                    cornerRadiusView.setRadius(radiusValue);
                }
                if (cornerRadiusView != null) {
                    cornerRadiusView.requestLayout();
                }
            }
            // A bitmap bypasses Glide entirely: no placeholder, tint, progress update or listener
            // callback happens for it.
            if (aView.bitmap != null) {
                imgView.setImageBitmap(aView.getBitmap());
                imgView.setVisibility(View.VISIBLE);
            } else {
                // The chosen source object is handed to the task as it is, whatever its type.
                Object it = aView.uri;
                if (it == null) {
                    it = aView.glideUrl;
                    if (it == null) {
                        it = aView.photoUrl;
                    }
                }
                if (it != null) {
                    View progressBarAlt = aView.progressBar;
                    if (progressBarAlt != null) {
                        // During a load the progress bar shows only for a zoomable cached load or
                        // a static-placeholder load; otherwise it is hidden.
                        progressBarAlt.setVisibility(aView.zoomable && aView.retrieveFromCache
                                || aView.showStaticPlaceholder ? View.VISIBLE : View.GONE);
                    }
                    // Placeholders are only used when there is no placeholder text.
                    Integer placeHolderRes = -1;
                    if (aView.placeHolderText == null || aView.placeHolderText.length() == 0) {
                        Integer num = aView.placeHolderRes;
                        if (num != null) {
                            placeHolderRes = num;
                        }
                    }
                    // -1 is the 'no resource' marker, so an unset placeHolderRes, or one
                    // suppressed by placeholder text, ends up null here.
                    if (!Boolean.valueOf(placeHolderRes != -1)) {
                        placeHolderRes = null;
                    }
                    Drawable placeHolderDrawable = aView.placeHolderText == null || aView.placeHolderText.length() == 0 ?
                            aView.placeHolderDrawable : null;
                    // RoundedCorners takes whole pixels, so the radius is truncated; for example
                    // 16.8 px becomes 16. With no radius the value is 0, which skips the rounding
                    // transform.
                    Integer intValue = radius != null ? (int) radius.floatValue() : 0;
                    // DiskCacheStrategy.ALL caches both the source data and the transformed result
                    // on disk.
                    BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().diskCac\u2026gy(DiskCacheStrategy.ALL)");
                    if (!aView.showStaticPlaceholder) {
                        if (placeHolderRes != null) {
                            // fitCenter applies to the whole request, not only to the placeholder.
                            options = options.placeholder(placeHolderRes);
                            Intrinsics.checkNotNullExpressionValue(options, "options.placeholder(it)");
                            options = options.fitCenter();
                            Intrinsics.checkNotNullExpressionValue(options, "options.fitCenter()");
                        }
                        // Set after the resource so that a drawable replaces the resource
                        // placeholder when both are present.
                        if (placeHolderDrawable != null) {
                            options = options.placeholder(placeHolderDrawable);
                            Intrinsics.checkNotNullExpressionValue(options, "options.placeholder(it)");
                        }
                    }
                    if (intValue != null) {
                        Integer number = intValue;
                        if (number != null && number > 0) {
                            int radiusIntValue = intValue;
                            // The scale type picks the fit transform that runs before rounding.
                            // CENTER is treated like CENTER_INSIDE, and FIT_XY, FIT_START, FIT_END
                            // and MATRIX all fall to FitCenter.
                            switch (aView.scaleType) {
                                case CENTER:
                                    options = options.transform(new CenterInside(), new RoundedCorners(radiusIntValue));
                                    Intrinsics.checkNotNullExpressionValue(options, "options.transform(Center\u2026, RoundedCorners(radius))");
                                    break;
                                case CENTER_CROP:
                                    options = options.transform(new CenterCrop(), new RoundedCorners(radiusIntValue));
                                    Intrinsics.checkNotNullExpressionValue(options, "options.transform(Center\u2026, RoundedCorners(radius))");
                                    break;
                                case CENTER_INSIDE:
                                    options = options.transform(new CenterInside(), new RoundedCorners(radiusIntValue));
                                    Intrinsics.checkNotNullExpressionValue(options, "options.transform(Center\u2026, RoundedCorners(radius))");
                                    break;
                                default:
                                    options = options.transform(new FitCenter(), new RoundedCorners(radiusIntValue));
                                    Intrinsics.checkNotNullExpressionValue(options, "options.transform(FitCen\u2026, RoundedCorners(radius))");
                                    break;
                            }
                        }
                    }
                    // Applied after everything above so that caller options override the
                    // placeholder, cache and transform settings built here.
                    if (aView.glideOptions != null) {
                        options = (RequestOptions) options.apply(aView.glideOptions);
                    }
                    // The tint goes on before the load so it covers the Glide placeholder; success
                    // clears it through onImageLoaded.
                    if (aView.placeHolderTintColor != null) {
                        int col = aView.placeHolderTintColor;
                        CornerRadiusView cView = aView.imageView;
                        if (cView != null) {
                            cView.setColorFilter(col);
                        }
                    }
                    // The cache path passes neither a placeholder id nor the retain-size flag.
                    // Both paths make the image view visible and return, so the showPlaceholder
                    // call below is never reached when a source exists.
                    if (aView.retrieveFromCache) {
                        ImageSuccessCallback onSuccess = new ImageSuccessCallback(aView, imgView);
                        ImageFailureCallback onFailed = new ImageFailureCallback(aView, imgView);
                        String signature = aView.signature;
                        imgView.setVisibility(View.VISIBLE);
                        CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                                new RetrieveTask(imgView, it, signature, options, onFailed, onSuccess, null), 3, null);
                        return;
                    } else {
                        ImageSuccessCallback onSuccess = new ImageSuccessCallback(aView, imgView);
                        ImageFailureCallback onFailed = new ImageFailureCallback(aView, imgView);
                        Object obj = it;
                        BaseRequestOptions options2 = options;
                        // The task receives -1 when no resource placeholder applies, matching the
                        // marker used above.
                        int placeResId = !aView.showStaticPlaceholder && placeHolderRes != null ? placeHolderRes.intValue() : -1;
                        String signature = aView.signature;
                        boolean retainSize = aView.retainSizeOnZoom;
                        Intrinsics.checkNotNullParameter(options2, "options");
                        imgView.setVisibility(View.VISIBLE);
                        CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                                new ImageRenderTask(imgView, obj, signature, placeResId, retainSize, options2,
                                        onFailed, onSuccess, null), 3, null);
                        return;
                    }
                }
                // Reached only when there is no bitmap and none of uri, glideUrl or photoUrl is
                // set.
                aView.showPlaceholder(imgView);
            }
        }
    }

    public PlatformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the same scaleType and signature defaults that resetState restores; the size fields
     * start at -1, meaning unset.
     */
    public PlatformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.staticPlaceHolderHeight = -1;
        this.staticPlaceHolderWidth = -1;
        this.progressBarSize = -1;
        this.signature = "";
        new LinkedHashMap<>();
    }

    /**
     * Shared success handling: it clears the placeholder tint, hides the progress bar and
     * placeholder text, and shows the image view. The listener is notified last, so it observes
     * the final visible state.
     */
    public static final void onImageLoaded(PlatformImageView view, CornerRadiusView imageView) {
        imageView.setColorFilter(null);
        View p = view.progressBar;
        if (p != null) {
            p.setVisibility(View.GONE);
        }
        View t = view.placeholderTextView;
        if (t != null) {
            t.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoadListener listener = view.imageViewListener;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Shows the fallback after a failure or when there is no source. Any non-null text, even an
     * empty one unlike in render, shows the text view and hides the image view. Otherwise
     * placeHolderDrawable, or else the drawable loaded from placeHolderRes, goes into the image
     * view with the tint. With neither, the image view is left as it was.
     */
    public final void showPlaceholder(CornerRadiusView imageView) {
        View progress = progressBar;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        String pText = placeHolderText;
        if (pText != null) {
            View textView = placeholderTextView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            imageView.setVisibility(View.GONE);
        } else {
            Drawable holderDrawable = placeHolderDrawable;
            if (holderDrawable == null) {
                Integer resId = placeHolderRes;
                if (resId != null) {
                    int id = resId;
                    holderDrawable = ContextCompat.getDrawable(getContext(), id);
                }
            }
            if (holderDrawable != null) {
                if (showStaticPlaceholder) {
                    // Static sizes are in pixels and are used only for static placeholders; -1
                    // leaves that dimension of the layout params untouched.
                    if (staticPlaceHolderHeight != -1) {
                        imageView.getLayoutParams().height = staticPlaceHolderHeight;
                    }

                    if (staticPlaceHolderWidth != -1) {
                        imageView.getLayoutParams().width = staticPlaceHolderWidth;
                    }
                }
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(holderDrawable);
                if (placeHolderTintColor != null) {
                    Integer color = placeHolderTintColor;
                    imageView.setColorFilter(color);
                }
            }
        }
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Integer getFontColor() {
        return fontColor;
    }

    public final Float getFontSize() {
        return fontSize;
    }

    public final Integer getFontWeight() {
        return fontWeight;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public final Integer getPlaceHolderRes() {
        return placeHolderRes;
    }

    public final String getPlaceHolderText() {
        return placeHolderText;
    }

    public final Integer getPlaceHolderTintColor() {
        return placeHolderTintColor;
    }

    public final int getProgressBarSize() {
        return progressBarSize;
    }

    public final Float getRadius() {
        return radius;
    }

    public final boolean getRetainSizeOnZoom() {
        return retainSizeOnZoom;
    }

    public final boolean getRetrieveFromCache() {
        return retrieveFromCache;
    }

    public final ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public final boolean getShowStaticPlaceholder() {
        return showStaticPlaceholder;
    }

    public final String getSignature() {
        return signature;
    }

    public final int getStaticPlaceHolderHeight() {
        return staticPlaceHolderHeight;
    }

    public final int getStaticPlaceHolderWidth() {
        return staticPlaceHolderWidth;
    }

    public final Typeface getTypeFace() {
        return typeFace;
    }

    public final Uri getUri() {
        return uri;
    }

    public final BaseRequestOptions getGlideOptions() {
        return glideOptions;
    }

    public final GlideUrl getGlideUrl() {
        return glideUrl;
    }

    public final void setGlideOptions(BaseRequestOptions value) {
        glideOptions = value;
    }

    public final void setGlideUrl(GlideUrl value) {
        glideUrl = value;
    }

    /**
     * Measures the children with the parent's specs first, then lets FrameLayout perform its own
     * measurement and set this view's size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setBitmap(Bitmap value) {
        bitmap = value;
    }

    public final void setFontColor(Integer value) {
        fontColor = value;
    }

    public final void setFontSize(Float value) {
        fontSize = value;
    }

    public final void setFontWeight(Integer value) {
        fontWeight = value;
    }

    /**
     * Rejects null; resetState is the way to drop a listener.
     */
    public final void setImageViewListener(ImageLoadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        imageViewListener = listener;
    }

    public final void setPhotoUrl(String value) {
        photoUrl = value;
    }

    public final void setPlaceHolderDrawable(Drawable value) {
        placeHolderDrawable = value;
    }

    public final void setPlaceHolderRes(Integer value) {
        placeHolderRes = value;
    }

    public final void setPlaceHolderText(String value) {
        placeHolderText = value;
    }

    public final void setPlaceHolderTintColor(Integer value) {
        placeHolderTintColor = value;
    }

    public final void setProgressBarSize(int value) {
        progressBarSize = value;
    }

    public final void setRadius(Float value) {
        radius = value;
    }

    public final void setRetainSizeOnZoom(boolean value) {
        retainSizeOnZoom = value;
    }

    public final void setRetrieveFromCache(boolean value) {
        retrieveFromCache = value;
    }

    /**
     * Rejects null, because render switches on scaleType and that switch needs a value.
     */
    public final void setScaleType(ImageView.ScaleType value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        scaleType = value;
    }

    public final void setShowStaticPlaceholder(boolean value) {
        showStaticPlaceholder = value;
    }

    public final void setSignature(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        signature = value;
    }

    public final void setStaticPlaceHolderHeight(int value) {
        staticPlaceHolderHeight = value;
    }

    public final void setStaticPlaceHolderWidth(int value) {
        staticPlaceHolderWidth = value;
    }

    public final void setTypeFace(Typeface value) {
        typeFace = value;
    }

    public final void setUri(Uri value) {
        uri = value;
    }

    public final void setZoomable(boolean value) {
        zoomable = value;
    }

    /**
     * Called only for Glide-backed loads; a bitmap set through setBitmap triggers neither method.
     */
    public interface ImageLoadListener {

        /**
         * Called after the image view has been made visible and the tint cleared.
         */
        void onLoaded();

        /**
         * Called after the placeholder has been shown, unless a static placeholder is configured.
         */
        void onError(GlideException error);
    }
}
