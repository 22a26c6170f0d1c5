/*
 * Builds rounded-rectangle backgrounds for chat views. There are fixed-radius selectable
 * backgrounds, input-field backgrounds whose stroke can change with the selected state, and
 * message bubbles. Bubbles have some corners squared, depending on their place in a run and on
 * direction. Radii come from dimension resources or from the caller, and every drawable is set
 * straight onto the given view.
 */
package com.zoho.desk.conversation.chat.util;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ImageView;

import kotlin.NoWhenBranchMatchedException;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.util.ZDColorUtil;

public abstract class DrawableUtil {


    /**
     * Registers the same drawable for the selected and unselected states, so selection does not
     * change the look. cornerRadius is applied in pixels.
     */
    public static void setSelectableBackground(int color, int cornerRadius, View view) {
        float radius = cornerRadius;

        StateListDrawable stateListDrawable = new StateListDrawable();

        // The eight values are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners.
        float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setCornerRadii(outerRadii);
        selectedDrawable.setColor(color);

        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, selectedDrawable);

        view.setBackground(stateListDrawable);
    }

    public static void setInputViewBackground(int color, int strokeColor, ImageView view) {
        // The resource dimension is returned in pixels, so the radius scales with screen density.
        final float radius = view.getContext().getResources().getDimension(R.dimen.input_view_corner_radius);

        StateListDrawable stateListDrawable = new StateListDrawable();

        float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(outerRadii);
        drawable.setColor(color);
        // The stroke width is given in pixels, so the border does not scale with density.
        drawable.setStroke(3, strokeColor);

        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);

        view.setBackground(stateListDrawable);
    }

    /**
     * The radius array uses the same corner order as above. "in" bubbles square their right-side
     * corners and "out" bubbles their left-side corners. The run position decides which of those
     * corners stay square, and any other direction rounds all four.
     */
    public static void setBubbleBackground(int color, View view, ZDColorUtil.BubbleType bubbleType, String direction) {
        final float dp = view.getContext().getResources().getDimension(R.dimen.chat_bubble_corner_radius);

        float[] radius;
        if (bubbleType != ZDColorUtil.BubbleType.TOP) {
            if (bubbleType == ZDColorUtil.BubbleType.MIDDLE) {

                if ("in".equals(direction)) {
                    // A middle incoming bubble keeps only its left corners rounded, so it joins
                    // the bubbles above and below on the right.
                    radius = new float[]{dp, dp, 0f, 0f, 0f, 0f, dp, dp};
                } else if ("out".equals(direction)) {
                    radius = new float[]{0f, 0f, dp, dp, dp, dp, 0f, 0f};
                } else {
                    radius = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
                }

            } else if (bubbleType == ZDColorUtil.BubbleType.BOTTOM) {

                if ("in".equals(direction)) {
                    // A bottom incoming bubble squares only its top-right corner, where it meets
                    // the bubble above.
                    radius = new float[]{dp, dp, 0f, 0f, dp, dp, dp, dp};
                } else if ("out".equals(direction)) {
                    radius = new float[]{0f, 0f, dp, dp, dp, dp, dp, dp};
                } else {
                    radius = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
                }

            } else if (bubbleType == ZDColorUtil.BubbleType.FULL) {
                // A bubble that is both top and bottom stands alone, so all corners are rounded
                // whatever the direction.
                radius = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
            } else {
                // Reached only when bubbleType is null, since the four enum values are handled
                // above.
                throw new NoWhenBranchMatchedException();
            }

        } else {
            if ("in".equals(direction)) {
                // A top incoming bubble squares only its bottom-right corner, where the next
                // bubble attaches.
                radius = new float[]{dp, dp, dp, dp, 0f, 0f, dp, dp};
            } else if ("out".equals(direction)) {
                radius = new float[]{dp, dp, dp, dp, dp, dp, 0f, 0f};
            } else {
                radius = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
            }

        }


        // Null inset and inner radii give a solid rounded shape with no hole.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radius, null, null));
        shapeDrawable.getPaint().setColor(color);
        view.setBackground(shapeDrawable);
    }

    /**
     * Both states share the fill colour. The unselected border is 1 pixel of normalStrokeColor,
     * and the selected border is 3 pixels of selectedStrokeColor, so selection shows as a thicker,
     * recoloured outline.
     */
    public static void setInputViewStrokeBackground(int normalColor, int normalStrokeColor, int selectedStrokeColor, View view) {
        final float radius = view.getContext().getResources().getDimension(R.dimen.input_view_corner_radius);

        StateListDrawable stateListDrawable = new StateListDrawable();

        float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadii(outerRadii);
        normalDrawable.setColor(normalColor);
        normalDrawable.setStroke(1, normalStrokeColor);

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setCornerRadii(outerRadii);
        selectedDrawable.setColor(normalColor);
        selectedDrawable.setStroke(3, selectedStrokeColor);

        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        view.setBackground(stateListDrawable);
    }
}
