/*
 * Moves a child of a CoordinatorLayout between an expanded and a collapsed position and holds the
 * visual settings that differ between the two states. The two-view constructor reads tint colours,
 * corner radii and RoundedGradientDrawable backgrounds from an expanded and a collapsed view,
 * looking inside a ClickFeedbackDrawable when the background is not one itself. The first child
 * reported to onDependentViewChanged becomes targetView, and the two apply methods copy the
 * position arrays into the coordinate fields, moving targetView only when state selects that side.
 * lerp, blendColor and interpolateFloats compute values part way between two settings for a given
 * fraction. updateView runs both apply steps, then sets the expanded background and end
 * ellipsizing.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.widget.ImageViewCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.TuplesKt;
import com.zoho.desk.platform.sdk.ui.classic.UiPadding;
import com.zoho.desk.platform.sdk.ui.util.ClickFeedbackDrawable;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedGradientDrawable;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

public final class ZPlatformCollapsingBehaviour extends CoordinatorLayout.Behavior<View> {

    /**
     * Null until onDependentViewChanged first runs; until then the apply methods update
     * coordinates but move nothing.
     */
    public View targetView;
    /**
     * 0 lets applyExpandedPosition move targetView and 1 lets applyCollapsedPosition do so; any
     * other value lets neither move it.
     */
    public int state = 1;

    /**
     * Refreshed from expandedPosition and collapsedPosition on each apply call.
     */
    public int expandedX;
    public int expandedY;
    public int collapsedX;
    public int collapsedY;

    /**
     * Subtracted from the target coordinate before setX and setY.
     */
    public float offsetX;
    public float offsetY;

    public int expandedGravity = 1;
    public int collapsedGravity = 1;

    public float startScale;
    public float endScale;

    public final UiPadding expandedInsets = new UiPadding(0, 0, 0, 0, 15);
    public final UiPadding collapsedInsets = new UiPadding(0, 0, 0, 0, 15);

    /**
     * Read as x at index 0 and y at index 1 by the apply methods.
     */
    public final int[] expandedPosition = {0, 0};
    public final int[] collapsedPosition = {0, 0};

    public int marginStart;
    public int marginTop;
    public int marginEnd;
    public int marginBottom;

    public ImageView.ScaleType collapsedScaleType;
    public ImageView.ScaleType expandedScaleType;

    /**
     * Built on the main dispatcher by the no-argument constructor, which both other constructors
     * call first.
     */
    public final CoroutineScope scope;

    /**
     * When set, the next applyCollapsedPosition lowers collapsedY by yOffset once and clears the
     * flag.
     */
    public boolean offsetPending;
    public int yOffset;

    public int restX;
    public int restY;

    /**
     * Stays null when neither the background nor its wrapped content is a RoundedGradientDrawable.
     */
    public CornerRadii collapsedRadius;
    public CornerRadii expandedRadius;
    public float expandedCornerRadius;
    public float cornerRadius;


    public int minHeight;
    public int maxHeight;

    /**
     * Default colour of each view's image tint list, left at 0 when the view is not an ImageView
     * or has no tint list.
     */
    public int collapsedTint;
    public int expandedTint;

    /**
     * Either may be null, and updateView then passes null to setBackground.
     */
    public RoundedGradientDrawable collapsedBackground;
    public RoundedGradientDrawable expandedBackground;

    public ZPlatformCollapsingBehaviour() {
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    /**
     * Only checks its arguments for null; no attributes are read, so every field keeps its
     * default.
     */
    public ZPlatformCollapsingBehaviour(Context context, AttributeSet attributeSet) {
        this();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    public ZPlatformCollapsingBehaviour(View expandedView, View collapsedView) {
        this();
        Intrinsics.checkNotNullParameter(expandedView, "expandedView");
        Intrinsics.checkNotNullParameter(collapsedView, "collapsedView");
        // Only an ImageView can give a tint; otherwise collapsedTint keeps its current value.
        ImageView imageView = collapsedView instanceof ImageView ? (ImageView) collapsedView : null;
        if (imageView != null) {
            ColorStateList imgColor = ImageViewCompat.getImageTintList(imageView);
            if (imgColor != null) {
                this.collapsedTint = imgColor.getDefaultColor();
            }
        }
        ImageView imageView2 = expandedView instanceof ImageView ? (ImageView) expandedView : null;
        if (imageView2 != null) {
            ColorStateList imgColor2 = ImageViewCompat.getImageTintList(imageView2);
            if (imgColor2 != null) {
                this.expandedTint = imgColor2.getDefaultColor();
            }
        }
        Drawable background = collapsedView.getBackground();
        RoundedGradientDrawable roundedGradientDrawableOuter = background instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) background : null;
        RoundedGradientDrawable roundedGradientDrawable = roundedGradientDrawableOuter;
        if (roundedGradientDrawable != null) {
            this.cornerRadius = roundedGradientDrawable.getCornerRadius();
            CornerRadii cornerRadii = CornerRadii.Companion.fromRadii(roundedGradientDrawable.getCornerRadii());
            this.collapsedRadius = cornerRadii;
            // A drawable with one non-zero corner radius but all-zero per-corner radii gets a
            // uniform CornerRadii, so a radius of 8 becomes 8 on every corner.
            if (this.cornerRadius != 0.0f && cornerRadii.isZero()) {
                this.collapsedRadius = new CornerRadii(this.cornerRadius);
            }
        } else {
            // Same lookup on the drawable wrapped by a click feedback background.
            Drawable innerDrawable = collapsedView.getBackground();
            ClickFeedbackDrawable drawable = innerDrawable instanceof ClickFeedbackDrawable ? (ClickFeedbackDrawable) innerDrawable : null;
            Drawable content = drawable != null ? drawable.getContentDrawable() : null;
            RoundedGradientDrawable drawable2 = content instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) content : null;
            // Reassigned so collapsedBackground holds the wrapped drawable, or null when none is
            // found.
            roundedGradientDrawable = drawable2;
            if (drawable2 != null) {
                this.cornerRadius = drawable2.getCornerRadius();
                CornerRadii cornerRadii2 = CornerRadii.Companion.fromRadii(drawable2.getCornerRadii());
                this.collapsedRadius = cornerRadii2;
                if (this.cornerRadius != 0.0f && cornerRadii2.isZero()) {
                    this.collapsedRadius = new CornerRadii(this.cornerRadius);
                }
            }
        }
        this.collapsedBackground = roundedGradientDrawable;
        Drawable background2 = expandedView.getBackground();
        RoundedGradientDrawable roundedGradientDrawable2 = background2 instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) background2 : null;
        RoundedGradientDrawable expandedDrawable = roundedGradientDrawable2;
        if (expandedDrawable != null) {
            this.expandedCornerRadius = expandedDrawable.getCornerRadius();
            this.expandedRadius = CornerRadii.Companion.fromRadii(expandedDrawable.getCornerRadii());
            if (this.expandedCornerRadius != 0.0f && this.expandedRadius.isZero()) {
                this.expandedRadius = new CornerRadii(this.expandedCornerRadius);
            }
        } else {
            // Fall back to the drawable wrapped inside a click feedback background
            Drawable innerExpandedDrawable = expandedView.getBackground();
            ClickFeedbackDrawable foregroundDrawable = innerExpandedDrawable instanceof ClickFeedbackDrawable ? (ClickFeedbackDrawable) innerExpandedDrawable : null;
            Drawable foregroundDrawableContent = foregroundDrawable != null ? foregroundDrawable.getContentDrawable() : null;
            RoundedGradientDrawable foregroundGradientDrawable = foregroundDrawableContent instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) foregroundDrawableContent : null;
            if (foregroundGradientDrawable != null) {
                this.expandedCornerRadius = foregroundGradientDrawable.getCornerRadius();
                this.expandedRadius = CornerRadii.Companion.fromRadii(foregroundGradientDrawable.getCornerRadii());
                if (this.expandedCornerRadius != 0.0f && this.expandedRadius.isZero()) {
                    this.expandedRadius = new CornerRadii(this.expandedCornerRadius);
                }
                // Makes expandedBackground the wrapped drawable rather than the null from the
                // direct cast.
                roundedGradientDrawable2 = foregroundGradientDrawable;
            }
        }
        this.expandedBackground = roundedGradientDrawable2;
    }

    /**
     * Every ViewGroup sibling counts as a dependency, so a change to any of them triggers
     * onDependentViewChanged.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency instanceof ViewGroup;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Only the first child seen is kept; later calls with other children leave targetView
        // unchanged.
        if (this.targetView == null) {
            this.targetView = child;
        }
        // Returned on every call, telling CoordinatorLayout the child's size or position changed
        // even though nothing is moved here.
        return true;
    }

    // Moves from start towards end as fraction goes from 0 to 1
    public final float lerp(float end, float start, float fraction) {
        // With end=0 and start=100, fraction=0.25 gives 100 - 100*0.25 = 75. Values of fraction
        // outside 0..1 extrapolate.
        return start - ((start - end) * fraction);
    }

    /**
     * Passes from as end and to as start, so fraction 0 yields to: lerpInt(0, 100, 0.25) gives 75.
     */
    public final float lerpInt(int from, int to, float fraction) {
        return lerp(from, to, fraction);
    }

    // Interpolates each ARGB channel separately
    public final int blendColor(int endColor, int startColor, float fraction) {
        // Each channel is an int from 0 to 255 that lerpInt widens to float.
        int red = Color.red(endColor);
        int red2 = Color.red(startColor);
        int green = Color.green(endColor);
        int green2 = Color.green(startColor);
        int blue = Color.blue(endColor);
        int blue2 = Color.blue(startColor);
        int alpha = Color.alpha(endColor);
        int alpha2 = Color.alpha(startColor);
        // At fraction=0 the result is startColor, and at fraction=1 it is endColor. Each channel is
        // truncated by the int cast: alpha 255 and 0 at fraction=0.5 gives 127.
        return Color.argb((int) lerpInt(alpha, alpha2, fraction), (int) lerpInt(red, red2, fraction), (int) lerpInt(green, green2, fraction), (int) lerpInt(blue, blue2, fraction));
    }

    // Returns the interpolated value paired with whether the two values differ
    public final Pair interpolateFloats(Float end, Float start, float fraction) {
        // A null value is read as 0: end null, start 10 and fraction 0.5 give changed true and a
        // value of 5.
        float lerp = 0.0f;
        // areEqual compares boxed values, so two nulls count as equal and give 0 with changed
        // false.
        boolean changed = !Intrinsics.areEqual(end, start);
        if (changed) {
            float floatValue = end != null ? end.floatValue() : 0.0f;
            if (start != null) {
                lerp = start.floatValue();
            }
            lerp = lerp(floatValue, lerp, fraction);
        } else {
            if (end != null) {
                lerp = end.floatValue();
            }
        }
        // Boxes the float and boolean into a Pair of Float and Boolean.
        return TuplesKt.to(lerp, changed);
    }

    /**
     * The coordinates are copied before the state check, so they stay current even while the
     * collapsed side owns the view.
     */
    public final void applyExpandedPosition() {
        int[] iArr = this.expandedPosition;
        this.expandedX = iArr[0];
        this.expandedY = iArr[1];
        if (this.state != 0) {
            return;
        }
        View view = this.targetView;
        // When x differs from the target, x becomes expandedX minus offsetX: expandedX 120 and
        // offsetX 20 give 100.
        if (!Intrinsics.areEqual(view != null ? Float.valueOf(view.getX()) : null, this.expandedX)) {
            View view2 = this.targetView;
            if (view2 != null) {
                view2.setX(this.expandedX - this.offsetX);
            }
        }
        View view3 = this.targetView;
        // An equal y ends the method before setY.
        if (Intrinsics.areEqual(view3 != null ? Float.valueOf(view3.getY()) : null, this.expandedY)) {
            return;
        }
        View view4 = this.targetView;
        if (view4 != null) {
            view4.setY(this.expandedY - this.offsetY);
        }
    }

    public final void applyCollapsedPosition() {
        int[] iArr = this.collapsedPosition;
        this.collapsedX = iArr[0];
        // With collapsedPosition[1] at 200 and yOffset at 40, collapsedY becomes 160 and the
        // offset is not applied again.
        if (this.offsetPending) {
            this.collapsedY = iArr[1] - this.yOffset;
            this.offsetPending = false;
        } else if (this.collapsedY <= 0) {
            this.collapsedY = iArr[1];
        }
        // Coordinates are refreshed above even when state is not 1; only moving the view depends
        // on state.
        if (this.state != 1) {
            return;
        }
        View view = this.targetView;
        if (!Intrinsics.areEqual(view != null ? Float.valueOf(view.getX()) : null, this.collapsedX)) {
            View view2 = this.targetView;
            if (view2 != null) {
                view2.setX(this.collapsedX - this.offsetX);
            }
        }
        View view3 = this.targetView;
        if (Intrinsics.areEqual(view3 != null ? Float.valueOf(view3.getY()) : null, this.collapsedY)) {
            return;
        }
        View view4 = this.targetView;
        if (view4 != null) {
            view4.setY(this.collapsedY - this.offsetY);
        }
    }

    /**
     * Expanded is applied before collapsed, but at most one of them moves the view, the one
     * matching state.
     */
    public final void updateView() {
        applyExpandedPosition();
        applyCollapsedPosition();
        View view = this.targetView;
        if (view != null) {
            // Always the expanded background, whatever the current state.
            view.setBackground(this.expandedBackground);
        }
        View view2 = this.targetView;
        TextView textview = null;
        // Only a TextView target is set to ellipsize at the end; other views are left as they are.
        if (view2 instanceof TextView) {
            textview = (TextView) view2;
        }
        if (textview != null) {
            textview.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
