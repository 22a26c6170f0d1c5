/*
 * Builds backgrounds and text colour lists for cards, carousels and buttons, plus the dp and
 * colour-string conversions that work needs. Each background method creates rounded
 * GradientDrawable shapes sized through convertDpToPx, registers them in a StateListDrawable
 * against state ids, and sets that as the view's background, replacing any earlier one. The text
 * selectors build ColorStateList objects from the same kind of state specs. All methods are static
 * and keep no state between calls.
 */
package com.zoho.desk.conversation.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ZDColorUtil {
    public static final ZDColorUtil INSTANCE = new ZDColorUtil();

    /**
     * Where a bubble sits in a run of messages from one sender, which decides its square corners.
     */
    public enum BubbleType {
        FULL,
        TOP,
        MIDDLE,
        BOTTOM
    }

    /**
     * Scales by the display density of the context's resources, for example 8 dp at density 2.0
     * gives 16.0 px. The result is not rounded.
     */
    public static float convertDpToPx(float dp, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * radius is in dp. The same drawable is registered for the state id and for its negated form,
     * so the background looks the same whether or not that state is set.
     */
    public static void createBG(int color, @NonNull View view, float radius) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(radius, context);
        // setCornerRadii takes eight values, an x and a y radius for each corner in turn, so
        // repeating one value rounds every corner equally.
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(color);
        stateListDrawable.addState(new int[]{-16842913}, gradientDrawable);
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        view.setBackground(stateListDrawable);
    }

    /**
     * Same as createBG with a fixed 8 dp radius.
     */
    public static void createCardBgColor(int color, @NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(8.0f, context);
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(color);
        stateListDrawable.addState(new int[]{-16842913}, gradientDrawable);
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        view.setBackground(stateListDrawable);
    }

    public static void createCardBgWithStroke(int color, int strokeColor, @NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(8.0f, context);
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(color);
        // Stroke width is 1 pixel, not dp, so the border is physically thinner on denser screens.
        gradientDrawable.setStroke(1, strokeColor);
        stateListDrawable.addState(new int[]{-16842913}, gradientDrawable);
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        view.setBackground(stateListDrawable);
    }

    /**
     * Registers one drawable for each of the four combinations of two state ids, where a negative
     * id means that state must be absent. First present and second absent gives a colour fill with
     * square top corners. Second present gives a fully rounded shape with no fill colour set. Both
     * absent gives the colour fill at reduced alpha.
     */
    public static void createCarouselBg(int color, @NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(5.0f, context);
        // Radii run top-left, top-right, bottom-right, bottom-left, so the four zeros square off
        // the top edge while the bottom keeps 5 dp corners.
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(color);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(0);
        gradientDrawable3.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable3.setColor(color);
        // Alpha 99 of 255, about 39% opaque.
        gradientDrawable3.setAlpha(99);
        stateListDrawable.addState(new int[]{16842910, -16842913}, gradientDrawable);
        stateListDrawable.addState(new int[]{-16842910, 16842913}, gradientDrawable2);
        stateListDrawable.addState(new int[]{16842910, 16842913}, gradientDrawable2);
        stateListDrawable.addState(new int[]{-16842910, -16842913}, gradientDrawable3);
        view.setBackground(stateListDrawable);
    }

    /**
     * disabledColor is shown when the state id is absent, at alpha 127 of 255 (about half
     * opacity). enabledColor is shown solid when the state is present. Both shapes use an 18 dp
     * radius and a 3 px stroke in their own fill colour, so the border blends in.
     */
    public static void createConfirmBgSelector(int enabledColor,int disabledColor, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(18.0f, context);
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(disabledColor);
        gradientDrawable.setStroke(3, disabledColor);
        gradientDrawable.setAlpha(127);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable2.setColor(enabledColor);
        gradientDrawable2.setStroke(3, enabledColor);
        stateListDrawable.addState(new int[]{-16842910}, gradientDrawable);
        stateListDrawable.addState(new int[]{16842910}, gradientDrawable2);
        view.setBackground(stateListDrawable);
    }

    /**
     * ColorStateList takes the first spec that matches: enabledColor when the state id is set,
     * disabledColor when it is absent.
     */
    public static void createConfirmTextSelector(@NonNull Button buttonView, int enabledColor, int disabledColor) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        buttonView.setTextColor(new ColorStateList(new int[][]{new int[]{16842910}, new int[]{-16842910}}, new int[]{enabledColor, disabledColor}));
    }

    /**
     * The view must be a Button: it is cast for its text colour, so any other view throws
     * ClassCastException before the background is set. When the state id is set, the fill is
     * accentColor and the text is baseColor. When it is absent, the fill is baseColor with an
     * accentColor border and the text is accentColor, so the two colours swap roles.
     */
    public static void createMessageSkipBgSelector(int baseColor,int accentColor, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(18.0f, context);
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(accentColor);
        gradientDrawable.setStroke(3, accentColor);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable2.setColor(baseColor);
        gradientDrawable2.setStroke(3, accentColor);
        stateListDrawable.addState(new int[]{-16842913}, gradientDrawable2);
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        int[][] states = {new int[]{16842913}, new int[]{-16842913}};
        int[] colors = new int[2];
        colors[0] = baseColor;
        colors[1] = accentColor;
        ColorStateList colorStateList = new ColorStateList(states, colors);
        ((Button) view).setTextColor(colorStateList);
        view.setBackground(stateListDrawable);
    }

    /**
     * Covers all four combinations of two state ids, as createCarouselBg does. First present and
     * second absent gives baseColor with an accentColor border. Second present gives a solid
     * accentColor shape whatever the first state is. Both absent gives the bordered baseColor
     * shape, and the whole drawable, border included, is drawn at alpha 99 of 255.
     */
    public static void createSkipBgSelector(int baseColor,int accentColor, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        float convertDpToPx = convertDpToPx(18.0f, context);
        gradientDrawable.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable.setColor(baseColor);
        gradientDrawable.setStroke(3, accentColor);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable2.setColor(accentColor);
        gradientDrawable2.setStroke(3, accentColor);
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(0);
        gradientDrawable3.setCornerRadii(new float[]{convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx});
        gradientDrawable3.setColor(baseColor);
        gradientDrawable3.setAlpha(99);
        gradientDrawable3.setStroke(3, accentColor);
        stateListDrawable.addState(new int[]{16842910, -16842913}, gradientDrawable);
        stateListDrawable.addState(new int[]{-16842910, 16842913}, gradientDrawable2);
        stateListDrawable.addState(new int[]{16842910, 16842913}, gradientDrawable2);
        stateListDrawable.addState(new int[]{-16842910, -16842913}, gradientDrawable3);
        view.setBackground(stateListDrawable);
    }

    /**
     * Specs are checked in order. The first state present gives enabledColor. Both states absent
     * gives enabledColor with its alpha replaced by 128, so 0xFF336699 becomes 0x80336699. The
     * first absent with the second present falls through to disabledColor.
     */
    public static void createSkipTextSelector(int enabledColor, int disabledColor, @NonNull Button buttonView) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        buttonView.setTextColor(new ColorStateList(new int[][]{new int[]{16842910}, new int[]{-16842910, -16842913}, new int[]{-16842910}}, new int[]{enabledColor, ColorUtils.setAlphaComponent(enabledColor, 128), disabledColor}));
    }

    /**
     * Drops the alpha byte and prints the remaining 24 bits as six upper-case hex digits, zero
     * padded. 0xFF336699 and 0x00336699 both give "#336699", and 0xFF0000FF gives "#0000FF".
     */
    @NonNull
    public static String getColorString(int color) {
        String colorString = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xffffff)}, 1));
        Intrinsics.checkNotNullExpressionValue(colorString, "format(format, *args)");
        return colorString;
    }
}
