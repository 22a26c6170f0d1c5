/*
 * Applies one step of a collapsing-header animation to the target view held by a shared
 * ZPlatformCollapsingBehaviour. A progress fraction is computed from a start and end offset, and a
 * state code is recorded on the behaviour. Then, for each property whose expanded and collapsed
 * endpoints differ, a current value is interpolated and written to the view, in most cases only
 * when it differs from what the view already holds. The properties are scale type, padding,
 * position, max lines, layout size, text color and size, background color, corner radii and image
 * tint. The step runs to completion in a single invokeSuspend call.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import androidx.core.widget.ImageViewCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.CornerRadiusView;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedGradientDrawable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of arity two whose body never suspends; each instance carries one offset pair
 * and applies exactly one frame of property updates.
 */
@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.animation.ZPlatformCollapsingBehaviour$animateViewPropertyChange$1", f = "ZPlatformCollapsingBehaviour.kt", l = {}, m = "invokeSuspend")
public final class CollapsingAnimationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Acts as the full scroll range in the progress formula; endOffset values from 0 down to
    // -startOffset map progress from 0 to 1.
    public final int startOffset;
    public final int endOffset;
    // Shared behaviour holding the target view and every expanded/collapsed endpoint; this step
    // reads its fields and writes back only its state, besides changing the target view.
    public final ZPlatformCollapsingBehaviour behaviour;

    // The 2 passed to SuspendLambda is the arity, matching Function2; the offsets and behaviour
    // are kept so create and invoke can rebuild the same step.
    public CollapsingAnimationContinuation(int startOffset, int endOffset, ZPlatformCollapsingBehaviour behaviour, Continuation<? super CollapsingAnimationContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.behaviour = behaviour;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the incoming result is a failed Kotlin Result, before any view is touched.
        ResultKt.throwOnFailure($result);
        // Example: startOffset 200, endOffset -100 gives 1 - 100/200 = 0.5; endOffset 0 gives 0,
        // and endOffset -200 gives 1. A zero startOffset (no scroll range yet) gives 0.
        float expansionProgress = this.startOffset == 0 ? 0.0F : 1.0F - (float) (this.startOffset + this.endOffset) / (float) this.startOffset;
        // State is 0 only for progress exactly 1 and 1 only for progress exactly 0; anything else
        // gives 2, including out-of-range values such as startOffset 200 and endOffset -300, which
        // give 1.5.
        this.behaviour.state = expansionProgress == 1.0F ? 0 : (expansionProgress == 0.0F ? 1 : 2);
        // Above 0.5 (mostly collapsed) the collapsed scale type applies; 0.5 and below the expanded one.
        // Either is skipped when null or when the target is not a PlatformImageView.
        if (expansionProgress > (float) 0.5) {
            if (this.behaviour.collapsedScaleType != null) {
                View targetView = this.behaviour.targetView;
                // The cast yields null for any other view type, so a plain ImageView target never
                // gets a scale type change.
                PlatformImageView platformImageView = (PlatformImageView) (targetView instanceof PlatformImageView ? targetView : null);
                ImageView imageView = (platformImageView != null) ? ((PlatformImageView) platformImageView).getImageView() : null;
                if (imageView != null) {
                    imageView.setScaleType(behaviour.collapsedScaleType);
                }
            }
        } else if (this.behaviour.expandedScaleType != null) {
            View targetView = this.behaviour.targetView;
            PlatformImageView platformImageView = (PlatformImageView) (targetView instanceof PlatformImageView ? targetView : null);
            ImageView imageView = (platformImageView != null) ? ((PlatformImageView) platformImageView).getImageView() : null;
            if (imageView != null) {
                imageView.setScaleType(behaviour.expandedScaleType);
            }
        }
        // Insets are compared with equals, so padding is left alone when both inset objects hold
        // the same values.
        if (!Intrinsics.areEqual(this.behaviour.expandedInsets, this.behaviour.collapsedInsets)) {
            // Each side is interpolated from its expanded to its collapsed value by progress, and
            // the int cast drops the fraction, so 7.9 becomes 7.
            int padTop = (int) this.behaviour.lerp(this.behaviour.expandedInsets.top, this.behaviour.collapsedInsets.top, expansionProgress);
            int padStart = (int) this.behaviour.lerp(this.behaviour.expandedInsets.start, this.behaviour.collapsedInsets.start, expansionProgress);
            int padBottom = (int) this.behaviour.lerp(this.behaviour.expandedInsets.bottom, this.behaviour.collapsedInsets.bottom, expansionProgress);
            int padEnd = (int) this.behaviour.lerp(this.behaviour.expandedInsets.end, this.behaviour.collapsedInsets.end, expansionProgress);
            // hasChanged starts true when the view is missing or its top padding differs; each
            // later side check can only set it to true, never clear it.
            boolean hasChanged = !((this.behaviour.targetView != null) && (this.behaviour.targetView.getPaddingTop() == padTop));
            if (!((this.behaviour.targetView != null) && (this.behaviour.targetView.getPaddingStart() == padStart))) {
                hasChanged = true;
            }
            if (!((this.behaviour.targetView != null) && (this.behaviour.targetView.getPaddingBottom() == padBottom))) {
                hasChanged = true;
            }
            // setPaddingRelative is called only when the view exists and at least one of the four
            // sides differs, so a frame that leaves padding unchanged makes no padding call.
            if ((!((this.behaviour.targetView != null) && (this.behaviour.targetView.getPaddingEnd() == padEnd)) || hasChanged) && this.behaviour.targetView != null) {
                this.behaviour.targetView.setPaddingRelative(padStart, padTop, padEnd, padBottom);
            }
        }
        // Runs when either axis has distinct endpoints; offsetX and offsetY are subtracted from
        // the interpolated point, so an interpolated X of 120 with offsetX 20 sets X to 100.
        if (this.behaviour.collapsedX != this.behaviour.expandedX || this.behaviour.collapsedY != this.behaviour.expandedY) {
            float currentX = this.behaviour.lerp(this.behaviour.expandedX, this.behaviour.collapsedX, expansionProgress) - this.behaviour.offsetX;
            float currentY = this.behaviour.lerp(this.behaviour.expandedY, this.behaviour.collapsedY, expansionProgress) - this.behaviour.offsetY;
            // When both results are exactly 0, neither coordinate is written, and the view keeps
            // whatever position it already has.
            if (currentX != 0.0F || currentY != 0.0F) {
                // Boxing getX lets a missing view compare as null, which is never equal; the
                // nested null check then skips the write.
                if (!Intrinsics.areEqual(this.behaviour.targetView != null ? Float.valueOf(this.behaviour.targetView.getX()) : null, currentX)) {
                    if (this.behaviour.targetView != null) {
                        this.behaviour.targetView.setX(currentX);
                    }
                }
                if (!Intrinsics.areEqual(this.behaviour.targetView != null ? Float.valueOf(this.behaviour.targetView.getY()) : null, currentY)) {
                    if (this.behaviour.targetView != null) {
                        this.behaviour.targetView.setY(currentY);
                    }
                }
            }
        }
        if (this.behaviour.expandedGravity != this.behaviour.collapsedGravity) {
            float lineProgress = this.behaviour.lerp(this.behaviour.expandedGravity, this.behaviour.collapsedGravity, expansionProgress);
            // Example: lineProgress 2.5 has a fraction of 0.5, below 0.75, so ceil(1.75) gives 2
            // lines. A lineProgress of 2.8 gives ceil(2.8), which is 3, and a whole 2.0 stays at
            // 2.
            float lineFraction = lineProgress % 1.0F;
            // Rounds up to the next line only once the fractional part reaches 0.75.
            int maxLines = (int) (float) Math.ceil(lineFraction != 0.0F && lineFraction < 0.75F ? lineProgress - 0.75F : lineProgress);
            // Only TextView targets receive the line limit; for other views the computed value is
            // discarded.
            TextView textView = this.behaviour.targetView instanceof TextView ? (TextView) this.behaviour.targetView : null;
            if ((textView != null) && textView.getMaxLines() != maxLines) {
                textView.setMaxLines(maxLines);
            }
        }
        // Width is interpolated from marginStart to marginTop and height from marginEnd to
        // marginBottom; the block runs when either pair differs.
        if (this.behaviour.marginTop != this.behaviour.marginStart || this.behaviour.marginBottom != this.behaviour.marginEnd) {
            int currentMarginStart = (int) this.behaviour.lerp(this.behaviour.marginStart, this.behaviour.marginTop, expansionProgress);
            int currentMarginEnd = (int) this.behaviour.lerp(this.behaviour.marginEnd, this.behaviour.marginBottom, expansionProgress);
            ViewGroup.LayoutParams layoutParams = this.behaviour.targetView != null ? (ViewGroup.LayoutParams) this.behaviour.targetView.getLayoutParams() : null;
            boolean shouldUpdateParams = false;
            // A computed 0 leaves that dimension unchanged, so a zero size is never written; a
            // width of 0 with a height of 48 updates only the height.
            if (currentMarginStart != 0 && (layoutParams == null || currentMarginStart != layoutParams.width)) {
                shouldUpdateParams = true;
                // With no layout params the flag is still raised, so the fallback params built
                // below are applied.
                if (layoutParams != null) {
                    layoutParams.width = currentMarginStart;
                }
            }

            if (currentMarginEnd != 0 && (layoutParams == null || currentMarginEnd != layoutParams.height)) {
                shouldUpdateParams = true;
                if (layoutParams != null) {
                    layoutParams.height = currentMarginEnd;
                }
            }
            if (shouldUpdateParams) {
                if (this.behaviour.targetView != null) {
                    // The existing params, updated above, are set again; new CoordinatorLayout.LayoutParams
                    // holding only this width and height are used only when the view has none.
                    this.behaviour.targetView.setLayoutParams(layoutParams != null ? layoutParams : new CoordinatorLayout.LayoutParams(currentMarginStart, currentMarginEnd));
                }
            }
        }

        // The text color blends collapsedTint (first argument) with expandedTint (second) through
        // behaviour.blendColor; unlike the image tint further down, zero tints are not excluded
        // here.
        if (this.behaviour.expandedTint != this.behaviour.collapsedTint) {
            if (this.behaviour.targetView instanceof TextView) {
                int blendedTint = this.behaviour.blendColor(this.behaviour.collapsedTint, this.behaviour.expandedTint, expansionProgress);
                TextView textView = this.behaviour.targetView instanceof TextView ? (TextView) this.behaviour.targetView : null;
                if ((textView != null) && textView.getCurrentTextColor() != blendedTint) {
                    textView.setTextColor(blendedTint);
                }
            }
        }

        // startScale and endScale are treated as pixel text sizes; getTextSize also returns
        // pixels, so the comparison and the COMPLEX_UNIT_PX write use the same unit.
        if (this.behaviour.startScale != this.behaviour.endScale) {
            float textSize = this.behaviour.lerp(this.behaviour.startScale, this.behaviour.endScale, expansionProgress);
            TextView textView = this.behaviour.targetView instanceof TextView ? (TextView) this.behaviour.targetView : null;
            if ((textView != null) && textView.getTextSize() != textSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        // minHeight and maxHeight go through blendColor, so the result is used as a background
        // color, not a height.
        if (this.behaviour.minHeight != this.behaviour.maxHeight) {
            int blendedColor = this.behaviour.blendColor(this.behaviour.minHeight, this.behaviour.maxHeight, expansionProgress);
            Drawable targetDrawable = this.behaviour.targetView != null ? this.behaviour.targetView.getBackground() : null;
            // updated records that an existing RoundedGradientDrawable background was handled;
            // while it stays null, any other background, or none, is replaced by a new
            // RoundedGradientDrawable carrying the blended color.
            Unit updated = null;
            RoundedGradientDrawable drawable = targetDrawable instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) targetDrawable : null;
            if (drawable != null) {
                if (drawable.color != blendedColor) {
                    drawable.setColor(blendedColor);
                }
                updated = Unit.INSTANCE;
            }
            if (updated == null && this.behaviour.targetView != null) {
                RoundedGradientDrawable newDrawable = new RoundedGradientDrawable();
                if (newDrawable.color != blendedColor) {
                    newDrawable.setColor(blendedColor);
                }
                this.behaviour.targetView.setBackground(newDrawable);
            }
        }
        // Applies only to ImageView targets and only when both tints are non-zero; the color is
        // set as an SRC_IN color filter and as an image tint list, with no comparison to the
        // current value, so it is reapplied on every step.
        if (this.behaviour.collapsedTint != this.behaviour.expandedTint && this.behaviour.collapsedTint != 0 && this.behaviour.expandedTint != 0) {
            int blendedTint = this.behaviour.blendColor(this.behaviour.collapsedTint, this.behaviour.expandedTint, expansionProgress);
            ImageView imageView = this.behaviour.targetView instanceof ImageView ? (ImageView) this.behaviour.targetView : null;
            if (imageView != null) {
                imageView.setColorFilter(blendedTint, PorterDuff.Mode.SRC_IN);
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(blendedTint));
            }
        }
        if (this.behaviour.cornerRadius != this.behaviour.expandedCornerRadius) {
            // The radius interpolates from cornerRadius toward expandedCornerRadius by progress.
            float cornerRadius = this.behaviour.lerp(this.behaviour.cornerRadius, this.behaviour.expandedCornerRadius, expansionProgress);
            Drawable targetDrawable = this.behaviour.targetView != null ? this.behaviour.targetView.getBackground() : null;
            Unit updated = null;
            boolean radiusChanged = false;
            RoundedGradientDrawable drawable = targetDrawable instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) targetDrawable : null;
            if (drawable != null) {
                // Both radii are truncated to int before comparing, so 4.2 and 4.9 count as equal
                // and nothing is written, while 4.9 against 5.1 triggers an update.
                if ((int) drawable.getCornerRadius() != (int) cornerRadius) {
                    drawable.setCornerRadius(cornerRadius);
                    radiusChanged = true;
                }
                updated = Unit.INSTANCE;
            }
            // With no RoundedGradientDrawable background, a new one is installed; its radius is
            // set only when the drawable's default truncates to a different int.
            if (updated == null && this.behaviour.targetView != null) {
                RoundedGradientDrawable newDrawable = new RoundedGradientDrawable();
                if ((int) newDrawable.getCornerRadius() != (int) cornerRadius) {
                    newDrawable.setCornerRadius(cornerRadius);
                    radiusChanged = true;
                }
                this.behaviour.targetView.setBackground(newDrawable);
            }
            // After a change, the radius is also set again on the view's current background; for a
            // PlatformImageView it is set on the inner CornerRadiusView, followed by
            // requestLayout.
            if (radiusChanged) {
                Drawable currentBackground = this.behaviour.targetView != null ? this.behaviour.targetView.getBackground() : null;
                RoundedGradientDrawable currentDrawable = currentBackground instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) currentBackground : null;
                if (currentDrawable != null) {
                    currentDrawable.setCornerRadius(cornerRadius);
                }
                PlatformImageView platformImageView = this.behaviour.targetView instanceof PlatformImageView ? (PlatformImageView) this.behaviour.targetView : null;
                if (platformImageView != null) {
                    CornerRadiusView shapeableImageView = platformImageView.imageView;
                    if (shapeableImageView != null) {
                        shapeableImageView.setRadius(cornerRadius);
                        shapeableImageView.requestLayout();
                    }
                }
            }
        }
        if (!Intrinsics.areEqual(this.behaviour.collapsedRadius, this.behaviour.expandedRadius)) {
            // interpolateFloats takes nullable collapsed and expanded corner values, null when
            // that CornerRadii is absent, and returns a Pair of the interpolated number and a
            // Boolean flag.
            Pair lerpBottomLeft = this.behaviour.interpolateFloats(this.behaviour.collapsedRadius != null ? Float.valueOf(this.behaviour.collapsedRadius.bottomLeft) : null, this.behaviour.expandedRadius != null ? Float.valueOf(this.behaviour.expandedRadius.bottomLeft) : null, expansionProgress);
            Pair lerpBottomRight = this.behaviour.interpolateFloats(this.behaviour.collapsedRadius != null ? Float.valueOf(this.behaviour.collapsedRadius.bottomRight) : null, this.behaviour.expandedRadius != null ? Float.valueOf(this.behaviour.expandedRadius.bottomRight) : null, expansionProgress);
            Pair lerpTopLeft = this.behaviour.interpolateFloats(this.behaviour.collapsedRadius != null ? Float.valueOf(this.behaviour.collapsedRadius.topLeft) : null, this.behaviour.expandedRadius != null ? Float.valueOf(this.behaviour.expandedRadius.topLeft) : null, expansionProgress);
            Pair lerpTopRight = this.behaviour.interpolateFloats(this.behaviour.collapsedRadius != null ? Float.valueOf(this.behaviour.collapsedRadius.topRight) : null, this.behaviour.expandedRadius != null ? Float.valueOf(this.behaviour.expandedRadius.topRight) : null, expansionProgress);
            // Radii are written only when at least one corner's flag is true; otherwise the
            // background is left untouched.
            if ((Boolean) lerpBottomLeft.getSecond() || (Boolean) lerpBottomRight.getSecond() || (Boolean) lerpTopLeft.getSecond() || (Boolean) lerpTopRight.getSecond()) {
                Drawable targetDrawable = this.behaviour.targetView != null ? this.behaviour.targetView.getBackground() : null;
                Unit updated = null;
                RoundedGradientDrawable drawable = targetDrawable instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) targetDrawable : null;
                if (drawable != null) {
                    // Eight values, each corner repeated twice, in the order top-left, top-right,
                    // bottom-right, bottom-left; this is the same layout CornerRadii.fromRadii
                    // reads from an 8-length array.
                    float[] radii = new float[]{((Number) lerpTopLeft.getFirst()).floatValue(), ((Number) lerpTopLeft.getFirst()).floatValue(), ((Number) lerpTopRight.getFirst()).floatValue(), ((Number) lerpTopRight.getFirst()).floatValue(), ((Number) lerpBottomRight.getFirst()).floatValue(), ((Number) lerpBottomRight.getFirst()).floatValue(), ((Number) lerpBottomLeft.getFirst()).floatValue(), ((Number) lerpBottomLeft.getFirst()).floatValue()};
                    drawable.setCornerRadii(radii);
                    updated = Unit.INSTANCE;
                }
                // Without a RoundedGradientDrawable background, a new drawable with these radii
                // replaces whatever background the view had.
                if (updated == null && this.behaviour.targetView != null) {
                    RoundedGradientDrawable newDrawable = new RoundedGradientDrawable();
                    float[] radii = new float[]{((Number) lerpTopLeft.getFirst()).floatValue(), ((Number) lerpTopLeft.getFirst()).floatValue(), ((Number) lerpTopRight.getFirst()).floatValue(), ((Number) lerpTopRight.getFirst()).floatValue(), ((Number) lerpBottomRight.getFirst()).floatValue(), ((Number) lerpBottomRight.getFirst()).floatValue(), ((Number) lerpBottomLeft.getFirst()).floatValue(), ((Number) lerpBottomLeft.getFirst()).floatValue()};
                    newDrawable.setCornerRadii(radii);
                    this.behaviour.targetView.setBackground(newDrawable);
                }
            }
        }
        View hiddenView = this.behaviour.targetView;
        // A target left INVISIBLE is made visible on the first step; GONE or already visible views
        // are left as they are.
        if (hiddenView != null && hiddenView.getVisibility() == View.INVISIBLE) {
            View visibleView = this.behaviour.targetView;
            if (visibleView != null) {
                visibleView.setVisibility(View.VISIBLE);
            }
        }

        // Returns Unit rather than the suspended marker, so the lambda completes in this one call.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the two offsets and the behaviour reference into a fresh instance bound to the
        // given completion; the value argument is ignored.
        return (Continuation) new CollapsingAnimationContinuation(this.startOffset, this.endOffset, this.behaviour, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Ignores the scope argument, builds a new instance and runs invokeSuspend at once with
        // Unit as its result, so every property update happens synchronously on the calling
        // thread.
        return new CollapsingAnimationContinuation(this.startOffset, this.endOffset, this.behaviour, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
