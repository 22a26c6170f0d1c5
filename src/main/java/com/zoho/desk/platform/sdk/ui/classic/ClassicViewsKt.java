/*
 * Maps platform UI proto style descriptions onto Android views: text, group, image and platform
 * image items, plus cursor and edge-glow colors. Each applyXItem entry point resolves colors and
 * fonts through ThemeColorResolver, using the ScreenManager reached from the ComponentContext (its
 * uiLoader palettes and screenCache), with the view data's color passed in as the data color.
 * Background styling goes through applyItemStyleToView, which reuses or builds one
 * RoundedGradientDrawable per view. The view data is applied last, so its enabled and hide flags
 * override the style. Where the platform has no public API, private framework fields are reached
 * by reflection, and any failure there is silently ignored.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.TintAwareDrawable;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.PageCache;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ClickFeedbackDrawable;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedGradientDrawable;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClassicViewsKt {

    /**
     * ColorStateList takes the first state spec that matches, so a view that is not checked (the
     * negated state_checked spec) gets uncheckedColor and a checked one gets checkedColor.
     */
    public static final ColorStateList checkedColorStateList(int uncheckedColor, int checkedColor) {
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{uncheckedColor, checkedColor});
    }

    /**
     * fill and cover both map to CENTER_CROP. Any other content type, including values added to
     * the enum later, falls back to FIT_CENTER.
     */
    public static final ImageView.ScaleType toScaleType(ZPlatformUIProto.ZPImageStyle.ZPImageContentType contentType) {
        Intrinsics.checkNotNullParameter(contentType, "<this>");
        switch (contentType) {
            case center:
                return ImageView.ScaleType.CENTER_INSIDE;
            case fill:
                return ImageView.ScaleType.CENTER_CROP;
            case cover:
                return ImageView.ScaleType.CENTER_CROP;
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }

    /**
     * Returns a Typeface style constant, 0 for NORMAL and 1 for BOLD, or null for a null style or
     * any other weight, so callers then leave the current typeface style unchanged.
     */
    public static final Integer toFontWeightValue(ZPlatformUIProto.ZPFontStyle fontStyle) {
        ZPlatformUIProtoConstants.ZPFontWeightType fontWeight;
        if (fontStyle != null) {
            fontWeight = fontStyle.getFontWeight();
        } else {
            fontWeight = null;
        }
        if (fontWeight != null) {
            switch (fontWeight) {
                case regular:
                    return 0;
                case bold:
                    return 1;
            }
        }
        return null;
    }

    /**
     * Tries each name in order and returns the first field that the class itself declares, already
     * made accessible. getDeclaredField does not search superclasses. Any lookup or access failure
     * is swallowed and the next name is tried; null means no name matched.
     */
    public static final Field findDeclaredField(Class<?> cls, String... name) {
        Intrinsics.checkNotNullParameter(cls, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        for (String fieldName : name) {
            try {
                Field declaredField = cls.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                return declaredField;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Null data leaves the view untouched. An INVISIBLE view keeps that state, because only
     * VISIBLE and GONE are toggled here, so invisibility set elsewhere survives every rebind.
     */
    public static final void applyViewData(View view, ZPlatformViewData zPlatformViewData) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (zPlatformViewData != null) {
            boolean visible = false;
            view.setEnabled(zPlatformViewData.isEnabled());
            // Only a view that is not INVISIBLE is switched: the hide flag gives GONE, and
            // otherwise the view becomes VISIBLE.
            if (view.getVisibility() != View.INVISIBLE) {
                if (!zPlatformViewData.isHide()) {
                    visible = true;
                }
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Click feedback is added only if at least one action is a tap or a long press. A null or
     * empty list, or one with only other action types, changes nothing.
     */
    public static final void applyTapActions(View view, List<ZPlatformUIProto.ZPAction> list) {
        Object found;
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (list != null) {
            Iterator<ZPlatformUIProto.ZPAction> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) found;
                // The loop stops at the first tap or longPress action, so found holds that action,
                // or null once the iterator runs out.
                if (CollectionsKt.listOf(new ZPlatformUIProto.ZPAction.ZPActionType[]{ZPlatformUIProto.ZPAction.ZPActionType.tap, ZPlatformUIProto.ZPAction.ZPActionType.longPress}).contains(action.getUiActionType())) {
                    break;
                }
            }
            if (((ZPlatformUIProto.ZPAction) found) != null) {
                addClickFeedback(view);
            }
        }
    }

    /**
     * Order matters here. The text style comes first, then the item style, which sets the
     * background and the visibility from style.isHide. The view data comes last, so its hide flag
     * overrides the style's. The same data color feeds both text color and background resolution.
     */
    public static final void applyTextItem(TextView textView, ZPlatformUIProto.ZPItem item, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle style, ZPlatformViewData zPlatformViewData) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
        Intrinsics.checkNotNullExpressionValue(textStyle, "style.textStyle");
        applyTextStyle(textView, componentContext, textStyle, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null));
        applyItemStyleToView$default(textView, componentContext, style, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null), false, 8);
        applyTapActions(textView, item.getActionsList());
        applyViewData(textView, zPlatformViewData);
    }

    /**
     * The callback runs exactly once: with the matching conditional style if one is found,
     * otherwise with the item's base style. The conditional style replaces the base style
     * wholesale; the two are not merged.
     */
    public static final void applyConditionalStyle(ZPlatformUIProto.ZPItem zPItem, ComponentContext componentContext, ZPlatformViewData zPlatformViewData, Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> applyStyle) {
        Unit unit;
        Intrinsics.checkNotNullParameter(zPItem, "<this>");
        Intrinsics.checkNotNullParameter(applyStyle, "applyStyle");
        ZPlatformUIProto.ZPItemStyle conditionalStyle = findConditionalStyle(zPItem, componentContext, zPlatformViewData != null ? zPlatformViewData.getConditionalValue() : null);
        if (conditionalStyle != null) {
            applyStyle.invoke(conditionalStyle);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only when no conditional style matched, which triggers the base-style
        // fallback.
        if (unit == null) {
            ZPlatformUIProto.ZPItemStyle style = zPItem.getStyle();
            Intrinsics.checkNotNullExpressionValue(style, "style");
            applyStyle.invoke(style);
        }
    }

    /**
     * Colors both overscroll glows of the scroll view. When a glow field exists but holds null, a
     * new EdgeEffect is created and stored, so the color sticks when the view later draws it. Any
     * reflection error abandons the call quietly.
     */
    public static final void setEdgeGlowColor(KeyboardScrollView keyboardScrollView, int color) {
        EdgeEffect bottomEffect;
        Intrinsics.checkNotNullParameter(keyboardScrollView, "<this>");
        try {
            // The edge glows are private fields of NestedScrollView
            Field topField = findDeclaredField(NestedScrollView.class, "mEdgeGlowTop");
            Field bottomField = findDeclaredField(NestedScrollView.class, "mEdgeGlowBottom");
            Object topValue = topField != null ? topField.get(keyboardScrollView) : null;
            EdgeEffect topEffect = topValue instanceof EdgeEffect ? (EdgeEffect) topValue : null;
            // If the field itself is missing, the freshly created effect is colored but attached
            // to nothing, so the call has no visible effect.
            if (topEffect == null) {
                EdgeEffect createdEffect = new EdgeEffect(keyboardScrollView.getContext());
                if (topField != null) {
                    topField.set(keyboardScrollView, createdEffect);
                    topEffect = createdEffect;
                } else {
                    topEffect = createdEffect;
                }
            }
            topEffect.setColor(color);
            Object bottomValue = bottomField != null ? bottomField.get(keyboardScrollView) : null;
            if (bottomValue instanceof EdgeEffect) {
                bottomEffect = (EdgeEffect) bottomValue;
            } else {
                bottomEffect = null;
            }
            if (bottomEffect == null) {
                bottomEffect = new EdgeEffect(keyboardScrollView.getContext());
                if (bottomField != null) {
                    bottomField.set(keyboardScrollView, bottomEffect);
                }
            }
            bottomEffect.setColor(color);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the style of the first option, in list order, whose condition holds for
     * conditionalValue. It returns null when the value is null or any link in the chain (context,
     * ScreenManager, uid, map entry) is missing. Example: value "urgent-high" with options [is
     * "low", contains "high"] fails the first and returns the second option's style. String tests
     * are case-sensitive.
     */
    public static final ZPlatformUIProto.ZPItemStyle findConditionalStyle(ZPlatformUIProto.ZPItem zPItem, ComponentContext componentContext, String conditionalValue) {
        Object obj;
        boolean matches;
        Intrinsics.checkNotNullParameter(zPItem, "<this>");
        // A null value never matches anything, not even the empty condition, so the lookup is
        // skipped entirely.
        if (conditionalValue == null) {
            return null;
        }
        if (componentContext != null) {
            ScreenManager screenManager = componentContext.appDataProvider;
            if (screenManager != null) {
                String conditionalStyleUid = zPItem.getConditionalStyleUid();
                if (conditionalStyleUid != null) {
                    Intrinsics.checkNotNullParameter(conditionalStyleUid, "conditionalStyleUid");
                    // Conditional styles are shared per screen data source and looked up by the
                    // item's uid; an unknown uid yields null.
                    HashMap<String, ZPlatformUIProto.ZPConditionalStyle> hashMap = screenManager.dataSource.conditionalStyles;
                    if (hashMap != null) {
                        obj = hashMap.get(conditionalStyleUid);
                    } else {
                        obj = null;
                    }
                    ZPlatformUIProto.ZPConditionalStyle zPConditionalStyle = (ZPlatformUIProto.ZPConditionalStyle) obj;
                    if (zPConditionalStyle != null) {
                        Iterable<ZPlatformUIProto.ZPConditionalOption> optionsList = zPConditionalStyle.getOptionsList();
                        if (optionsList != null) {
                            for (ZPlatformUIProto.ZPConditionalOption zPConditionalOption : optionsList) {
                                ZPlatformUIProto.ZPConditionalOption.ZPCondition condition = zPConditionalOption.getCondition();
                                // Options with no condition are skipped instead of ending the
                                // search.
                                if (condition == null) {
                                    continue;
                                }
                                switch (condition) {
                                    case is:
                                        matches = Intrinsics.areEqual(conditionalValue, zPConditionalOption.getValue());
                                        break;
                                    case isNot:
                                        // isNot returns as soon as the value differs; an equal
                                        // value moves on to the next option.
                                        if (!Intrinsics.areEqual(conditionalValue, zPConditionalOption.getValue())) {
                                            return zPConditionalOption.getStyle();
                                        }
                                        continue;
                                    case contains:
                                    case notContains: {
                                        String value = zPConditionalOption.getValue();
                                        Intrinsics.checkNotNullExpressionValue(value, "option.value");
                                        // The ignoreCase argument is false, so "High" does not
                                        // contain "high". notContains reuses this result and
                                        // negates it.
                                        matches = StringsKt.contains(conditionalValue, value, false);
                                        if (condition == ZPlatformUIProto.ZPConditionalOption.ZPCondition.notContains) {
                                            matches = !matches;
                                        }
                                        break;
                                    }
                                    case startsWith:
                                    case endsWith: {
                                        String value = zPConditionalOption.getValue();
                                        Intrinsics.checkNotNullExpressionValue(value, "option.value");
                                        matches = condition == ZPlatformUIProto.ZPConditionalOption.ZPCondition.endsWith ? StringsKt.endsWith(conditionalValue, value, false) : StringsKt.startsWith(conditionalValue, value, false);
                                        break;
                                    }
                                    // empty and notEmpty ignore the option's value and test only
                                    // the length of the incoming string.
                                    case empty:
                                        if (conditionalValue.length() == 0) {
                                            return zPConditionalOption.getStyle();
                                        }
                                        continue;
                                    case notEmpty:
                                        if (conditionalValue.length() > 0) {
                                            return zPConditionalOption.getStyle();
                                        }
                                        continue;
                                    // Conditions this switch does not list are skipped, so an
                                    // unrecognized option never matches.
                                    default:
                                        continue;
                                }
                                if (matches) {
                                    return zPConditionalOption.getStyle();
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the selection highlight to the color at 30% of its alpha, then tints the text cursor.
     * API 29 and later use the public setTextCursorDrawable. Older releases patch private TextView
     * or Editor fields by reflection, with API 28 and earlier releases differing in field name and
     * shape.
     */
    public static final void setCursorColor(TextView textView, int color) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        // Integer math: an opaque color, alpha 255, gives 255*30/100 = 76 for the highlight alpha.
        textView.setHighlightColor(Color.argb((Color.alpha(color) * 30) / 100, red, green, blue));
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            // Both gradient colors are the same, so the drawable is a solid bar of the cursor
            // color.
            GradientDrawable cursorDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
            float f = 1;
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the cursor is 1sp wide and as tall as the
            // text size in pixels.
            int applyDimension = (int) TypedValue.applyDimension(2, f, context.getResources().getDisplayMetrics());
            int textSize = (int) textView.getTextSize();
            cursorDrawable.setSize(applyDimension, textSize);
            textView.setTextCursorDrawable(cursorDrawable);
            return;
        }
        Object cursorOwner;
        Class<?> ownerClass;
        Drawable drawable;
        try {
            // Older platforms keep the cursor drawable in private fields, reached by reflection
            Field editorField = findDeclaredField(TextView.class, "mEditor");
            if (editorField != null) {
                cursorOwner = editorField.get(textView);
            } else {
                cursorOwner = null;
            }
            if (cursorOwner == null) {
                cursorOwner = textView;
            }
            // When mEditor exists but holds null, the owner falls back to the TextView, and
            // ownerClass becomes the view's runtime class, not TextView.
            if (editorField != null) {
                ownerClass = cursorOwner.getClass();
            } else {
                ownerClass = TextView.class;
            }
            // The cursor resource id is always read from TextView, whatever the owner is. Without
            // it, or without a loadable drawable, nothing is changed.
            Field cursorResField = findDeclaredField(TextView.class, "mCursorDrawableRes");
            if (cursorResField == null) {
                return;
            }
            int cursorRes = cursorResField.getInt(textView);
            drawable = ContextCompat.getDrawable(textView.getContext(), cursorRes);
            if (drawable == null) {
                return;
            }
            // Tint-aware and vector drawables take a tint list directly. Any other drawable is
            // tinted through the DrawableCompat wrapper and then unwrapped, so the tinted
            // underlying drawable is what gets stored.
            if (drawable instanceof TintAwareDrawable) {
                ((TintAwareDrawable) drawable).setTintList(ColorStateList.valueOf(color));
            } else if (drawable instanceof VectorDrawable) {
                ((VectorDrawable) drawable).setTintList(ColorStateList.valueOf(color));
            } else {
                Drawable wrap = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrap, color);
                drawable = DrawableCompat.unwrap(wrap);
                Intrinsics.checkNotNullExpressionValue(drawable, "{\n        DrawableCompat\u2026rap<Drawable>(it) }\n    }");
            }
        } catch (Throwable ignored) {
            return;
        }
        if (drawable != null) {
            try {
                // API 28 keeps a single drawable in mDrawableForCursor. Earlier releases hold an
                // array, filled here with the same drawable twice, under mCursorDrawable or,
                // failing that, mDrawableForCursor.
                if (sdkInt >= 28) {
                    // findDeclaredField searches only ownerClass's own fields, so a subclass
                    // runtime type that does not declare the field leaves the cursor unchanged.
                    Field drawableField = findDeclaredField(ownerClass, "mDrawableForCursor");
                    if (drawableField != null) {
                        drawableField.set(cursorOwner, drawable);
                    }
                } else {
                    Field drawableField = findDeclaredField(ownerClass, "mCursorDrawable", "mDrawableForCursor");
                    if (drawableField != null) {
                        drawableField.set(cursorOwner, new Drawable[]{drawable, drawable});
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A null color id, or one that does not resolve against the palettes, leaves the
     * RecyclerView's current edge effect factory in place. Otherwise a ColorEdgeEffectFactory is
     * built from the resolved color. No data color is passed, so only palette colors apply.
     */
    public static final void applyEdgeEffect(RecyclerView recyclerView, String colorId, Context context, ThemePalettes themePalettes) {
        Number resolvedColor;
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (colorId != null && (resolvedColor = ThemeColorResolver.resolveValue(colorId, themePalettes, null)) != null) {
            int intValue = resolvedColor.intValue();
            recyclerView.setEdgeEffectFactory(new ColorEdgeEffectFactory(intValue));
        }
    }

    /**
     * Only clickable views get feedback, so clickability must be set before this runs. A
     * background that is already a RippleDrawable is left alone, which keeps repeated calls from
     * stacking wrappers.
     */
    public static final void addClickFeedback(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable background = view.getBackground();
        if (!view.isClickable() || (background instanceof RippleDrawable)) {
            return;
        }
        // The single empty state spec matches every state, so the feedback color is constant.
        ColorStateList list = new ColorStateList(new int[][]{new int[0]}, new int[]{-7829368});
        // The old background is handed to the feedback drawable instead of being discarded, so the
        // view's styling remains underneath the feedback.
        view.setBackground(new ClickFeedbackDrawable(list, background, null));
    }

    /**
     * Works in stages on one RoundedGradientDrawable: gradient, corners, border, background color,
     * then visibility. An existing RoundedGradientDrawable background is reused. Each stage either
     * configures the drawable through withImageView or resets it to a neutral value, so a recycled
     * view does not keep the previous item's gradient, radii, stroke or fill. The background is
     * replaced only if a drawable results.
     */
    public static final void applyItemStyleToView(View view, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle style, Integer num, boolean ignoreBorder) {
        Unit unit = null;
        ThemePalettes themePalettes;
        RoundedGradientDrawable gradientDrawable;
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(style, "style");
        ScreenManager screenManager = null;
        if (componentContext != null) {
            screenManager = componentContext.appDataProvider;
        }
        if (screenManager != null) {
            themePalettes = screenManager.uiLoader;
        } else {
            themePalettes = null;
        }
        Drawable background = view.getBackground();
        if (background instanceof RoundedGradientDrawable) {
            gradientDrawable = (RoundedGradientDrawable) background;
        } else {
            gradientDrawable = null;
        }
        // If gradient colors resolve, a new drawable replaces any reused one, and break gradient
        // skips the reset of colors on the old drawable.
        ZPlatformUIProto.ZPGradientStyle gradientStyle = style.getGradientStyle();
        gradient:
        {
            if (gradientStyle != null) {
                List<String> colorIdList = gradientStyle.getColorIdList();
                Intrinsics.checkNotNullExpressionValue(colorIdList, "it");
                // An empty color id list is treated like no gradient style at all.
                if (colorIdList.isEmpty()) {
                    colorIdList = null;
                }
                int[] colors;
                if (colorIdList != null) {
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    Iterator<String> iterator = colorIdList.iterator();
                    while (iterator.hasNext()) {
                        // Ids that fail to resolve are dropped. Ids ["a","b"] with only "a"
                        // resolving give a one-color array.
                        Number resolvedColor = ThemeColorResolver.resolveValue(iterator.next(), themePalettes, num);
                        if (resolvedColor != null) {
                            arrayList.add(Integer.valueOf(resolvedColor.intValue()));
                        }
                    }
                    colors = CollectionsKt.toIntArray(arrayList);
                } else {
                    colors = null;
                }
                if (colors != null) {
                    // A vertical direction runs top to bottom; every other direction runs left to
                    // right.
                    GradientDrawable.Orientation orientation = gradientStyle.getDirection() == ZPlatformUIProto.ZPDirection.vertical ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT;
                    gradientDrawable = new RoundedGradientDrawable(orientation, colors);
                    break gradient;
                }
            }
            // Reached when no gradient colors apply; clearing the colors on a reused drawable
            // removes a gradient left by an earlier bind.
            if (gradientDrawable != null) {
                gradientDrawable.setColors(null);
            }
        }
        ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius = style.getCornerRadius();
        corners:
        {
            if (cornerRadius != null) {
                // A radius with all set takes priority over per-corner values, and its lambda
                // converts the dp value to pixels.
                if (!cornerRadius.hasAll()) {
                    cornerRadius = null;
                }
                if (cornerRadius != null) {
                    ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius allCornersRadius = cornerRadius;
                    // The corner lambdas also reapply the background color. The background stage
                    // below sets the color again when it resolves, so the final fill is the same
                    // either way.
                    Function1<RoundedGradientDrawable, Unit> applyCornerRadius = drawable -> {
                        Intrinsics.checkNotNullParameter(drawable, "drawable");
                        Number resolvedBg = ThemeColorResolver.resolveValue(style.getBgColorId(), themePalettes, num);
                        if (resolvedBg != null) {
                            drawable.setColor(resolvedBg.intValue());
                        }
                        float value = allCornersRadius.getAll().getValue();
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(value, context));
                        return Unit.INSTANCE;
                    };
                    // withImageView receives the current drawable, which may be null, along with
                    // the configuring lambda. Its result becomes the drawable carried into the
                    // next stage.
                    gradientDrawable = ZPlatformUtilKt.withImageView(gradientDrawable, applyCornerRadius);
                    break corners;
                }
            }
            ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadii = style.getCornerRadius();
            // Per-corner radii are used when any one corner is set. Unset corners read the default
            // message's value.
            if (cornerRadii != null && (cornerRadii.hasTopRight() || cornerRadii.hasTopLeft() || cornerRadii.hasBottomLeft() || cornerRadii.hasBottomRight())) {
                Function1<RoundedGradientDrawable, Unit> applyCornerRadii = drawable -> {
                    Intrinsics.checkNotNullParameter(drawable, "drawable");
                    Number resolvedBg = ThemeColorResolver.resolveValue(style.getBgColorId(), themePalettes, num);
                    if (resolvedBg != null) {
                        drawable.setColor(resolvedBg.intValue());
                    }
                    float topLeft = ZPlatformUtilKt.dpToPx(style.getCornerRadius().getTopLeft().getValue(), view.getContext());
                    float topRight = ZPlatformUtilKt.dpToPx(style.getCornerRadius().getTopRight().getValue(), view.getContext());
                    float bottomLeft = ZPlatformUtilKt.dpToPx(style.getCornerRadius().getBottomLeft().getValue(), view.getContext());
                    float bottomRight = ZPlatformUtilKt.dpToPx(style.getCornerRadius().getBottomRight().getValue(), view.getContext());
                    // GradientDrawable expects x and y radius pairs in the order top-left,
                    // top-right, bottom-right, bottom-left, so each corner value appears twice.
                    drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
                    return Unit.INSTANCE;
                };
                gradientDrawable = ZPlatformUtilKt.withImageView(gradientDrawable, applyCornerRadii);
            } else if (gradientDrawable != null) {
                gradientDrawable.setCornerRadius(0.0f);
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            }
        }
        ZPlatformUIProto.ZPBorderStyle borderStyle = style.getBorderStyle();
        // Callers can pass ignoreBorder to skip the stroke even when the style defines one; a
        // reused drawable then has its stroke cleared.
        if (ignoreBorder) {
            borderStyle = null;
        }
        stroke:
        {
            if (borderStyle != null) {
                // The border width is used as raw pixels, cast to int in the lambda, unlike the
                // radii, which go through dpToPx.
                Number borderWidth = ZPlatformUtilKt.zeroIntToNull(borderStyle.getBorderWidth());
                if (borderWidth != null) {
                    float strokeWidth = borderWidth.floatValue();
                    ZPlatformUIProto.ZPBorderStyle border = borderStyle;
                    Function1<RoundedGradientDrawable, Unit> applyBorder = drawable -> {
                        Intrinsics.checkNotNullParameter(drawable, "drawable");
                        Number resolvedBg = ThemeColorResolver.resolveValue(style.getBgColorId(), themePalettes, num);
                        if (resolvedBg != null) {
                            drawable.setColor(resolvedBg.intValue());
                        }
                        float value = style.getCornerRadius().getAll().getValue();
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // Inside the border lambda only the all-corners radius is reapplied;
                        // per-corner radii set in the previous stage are left as they were.
                        if (style.getCornerRadius().hasAll()) {
                            drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(value, context));
                        }
                        Number borderColor = ThemeColorResolver.resolveValue(border.getBorderColorId(), themePalettes, num);
                        if (borderColor != null) {
                            drawable.setStroke((int) strokeWidth, borderColor.intValue());
                        }
                        return Unit.INSTANCE;
                    };
                    gradientDrawable = ZPlatformUtilKt.withImageView(gradientDrawable, applyBorder);
                    // unit marks that a border was applied. It is still null when the width came
                    // back null, and the reset path below then runs.
                    unit = Unit.INSTANCE;
                }
                if (unit != null) {
                    break stroke;
                }
            }
            if (gradientDrawable != null) {
                // A width of 0 removes any stroke carried over from a reused drawable.
                gradientDrawable.setStroke(0, 0);
            }
        }
        Number bgColorValue = ThemeColorResolver.resolveValue(style.getBgColorId(), themePalettes, num);
        if (bgColorValue != null) {
            int bgColor = bgColorValue.intValue();
            Function1<RoundedGradientDrawable, Unit> applyColor = drawable -> {
                Intrinsics.checkNotNullParameter(drawable, "drawable");
                drawable.setColor(bgColor);
                return Unit.INSTANCE;
            };
            gradientDrawable = ZPlatformUtilKt.withImageView(gradientDrawable, applyColor);
        } else if (gradientDrawable != null) {
            gradientDrawable.setColor(0);
        }
        // Without a reused or newly built drawable the view's existing background is left as is,
        // for example a ripple or a drawable set in XML.
        if (gradientDrawable != null) {
            view.setBackground(gradientDrawable);
        }
        // The same visibility rule as applyViewData: INVISIBLE is preserved, and otherwise the
        // style's hide flag picks GONE or VISIBLE.
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(!style.getIsHide() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Default-argument bridge: mask bit 4 drops the data color and bit 8 forces ignoreBorder to
     * false. Every caller in this file passes 8 with false, so the border is always applied from
     * here.
     */
    public static void applyItemStyleToView$default(View view, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle zPItemStyle, Integer num, boolean ignoreBorder, int mask) {
        if ((mask & 4) != 0) {
            num = null;
        }
        if ((mask & 8) != 0) {
            ignoreBorder = false;
        }
        applyItemStyleToView(view, componentContext, zPItemStyle, num, ignoreBorder);
    }

    /**
     * Group items get the shared background styling and then, when the shadow's vertical offset
     * exceeds 2, an elevated card treatment. Tap feedback and view data follow in the same order
     * as for the other items.
     */
    public static final void applyGroupItem(ViewGroup viewGroup, ZPlatformUIProto.ZPItem item, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle style, ZPlatformViewData zPlatformViewData) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        applyItemStyleToGroup$default(viewGroup, componentContext, style, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null), false, 8);
        ZPlatformUIProto.ZPShadowStyle shadowStyle = style.getShadowStyle();
        Intrinsics.checkNotNullExpressionValue(shadowStyle, "style.shadowStyle");
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "item.itemSizeAttribute");
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(shadowStyle, "shadowStyle");
        Intrinsics.checkNotNullParameter(itemSizeAttribute, "itemSizeAttribute");
        // Offsets of 2 or less get no elevation, margins, padding reset or extra click feedback
        // here.
        if (shadowStyle.getOffset().getHeight() > 2) {
            ViewLayoutUtils.applyMargins((View) viewGroup, itemSizeAttribute);
            // Padding is zeroed so the margins from the size attribute, not internal padding,
            // space the elevated group.
            viewGroup.setPadding(0, 0, 0, 0);
            // Feedback is added after the item style has set the background, so the wrapper keeps
            // the styled drawable underneath.
            addClickFeedback(viewGroup);
            int shadowRadius = shadowStyle.getShadowRadius();
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The elevation comes from the shadow radius converted with numberToPx; the shadow
            // color and offset width are not used.
            viewGroup.setElevation(ZPlatformUtilKt.numberToPx(shadowRadius, context));
        }
        applyTapActions(viewGroup, item.getActionsList());
        applyViewData(viewGroup, zPlatformViewData);
    }

    /**
     * Styles the background, then tints the image when the style's tint color resolves. Tap
     * feedback is added only when the style names a non-blank background color.
     */
    public static final void applyImageItem(ImageView imageView, ZPlatformUIProto.ZPItem item, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle style, ZPlatformViewData zPlatformViewData) {
        Unit unit;
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        applyItemStyleToView$default(imageView, componentContext, style, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null), false, 8);
        String tintColorId = style.getTintColorId();
        ScreenManager screenManager = null;
        ThemePalettes themePalettes = (componentContext == null || (screenManager = componentContext.appDataProvider) == null) ? null : screenManager.uiLoader;
        Number tintColor = ThemeColorResolver.resolveValue(tintColorId, themePalettes, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null));
        if (tintColor != null) {
            int intValue = tintColor.intValue();
            // The tint is applied both as an SRC_IN color filter and as the image tint list, so
            // the drawable's shape keeps its alpha and takes the single color.
            imageView.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(intValue));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Without a tint only the color filter is cleared; the image tint list is not touched on
        // this path.
        if (unit == null) {
            imageView.clearColorFilter();
        }
        applyViewData(imageView, zPlatformViewData);
        String bgColorId = style.getBgColorId();
        if (bgColorId != null && ZPlatformUtilKt.nonBlankOrNull(bgColorId) != null) {
            applyTapActions(imageView, item.getActionsList());
        }
    }

    /**
     * Configures a PlatformImageView: background, corner radius, placeholder tint, zoom, the font
     * and color it uses for text, tap feedback, view data, and a scale type pushed to both the
     * wrapper and its inner ImageView.
     */
    public static final void applyImageViewItem(PlatformImageView platformImageView, ZPlatformUIProto.ZPItem item, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle style, ZPlatformViewData zPlatformViewData) {
        PageCache pageCache;
        ScreenManager screenManager;
        PageCache pageCache2;
        ScreenManager screenManager2;
        ScreenManager screenManager3;
        Intrinsics.checkNotNullParameter(platformImageView, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        applyItemStyleToView$default(platformImageView, componentContext, style, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null), false, 8);
        ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius = style.getCornerRadius();
        if (cornerRadius != null) {
            ZPlatformUIProto.ZPSize all = cornerRadius.getAll();
            if (all != null) {
                Float radius = Float.valueOf(all.getValue());
                // Only a positive all-corners radius is applied; zero or negative values leave the
                // view's current radius untouched.
                if (!(radius.floatValue() > 0.0f)) {
                    radius = null;
                }
                if (radius != null) {
                    float floatValue = radius.floatValue();
                    platformImageView.setRadius(floatValue == 0.0f ? null : Float.valueOf(floatValue));
                }
            }
        }
        String tintColorId = style.getTintColorId();
        ThemePalettes themePalettes = null;
        if (componentContext != null && (screenManager3 = componentContext.appDataProvider) != null) {
            themePalettes = screenManager3.uiLoader;
        }
        // The placeholder tint may be null, and it is passed through as is when the tint id does
        // not resolve.
        platformImageView.setPlaceHolderTintColor(ThemeColorResolver.resolveValue(tintColorId, themePalettes, ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null)));
        // One zoom flag drives both zooming and keeping the size while zoomed.
        platformImageView.setZoomable(style.getScrollStyle().getIsZoomEnabled());
        platformImageView.setRetainSizeOnZoom(style.getScrollStyle().getIsZoomEnabled());
        ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
        Integer dataColor = ZPlatformUtilKt.zeroIntToNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null);
        if (componentContext == null || (screenManager2 = componentContext.appDataProvider) == null) {
            pageCache = null;
        } else {
            pageCache = screenManager2.screenCache;
        }
        if (componentContext == null || (screenManager = componentContext.appDataProvider) == null) {
            pageCache2 = null;
        } else {
            pageCache2 = screenManager.screenCache;
        }
        // Font resolution goes through the screen cache. The weight then maps to 0 or 1 as in
        // toFontWeightValue, and the size is converted from dp to pixels, whereas applyTextStyle
        // uses sp.
        ZPlatformUIProto.ZPFontStyle fontStyle = ThemeColorResolver.resolveFontStyle(textStyle, pageCache2);
        if (fontStyle != null) {
            Typeface typeface = ThemeColorResolver.resolveTypeface(fontStyle, pageCache);
            if (typeface != null) {
                platformImageView.setTypeFace(typeface);
            }
            Integer fontWeightValue = toFontWeightValue(fontStyle);
            if (fontWeightValue != null) {
                platformImageView.setFontWeight(fontWeightValue.intValue());
            }
            Integer fontSize = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(fontStyle.getFontSize()));
            Float fontSizeValue = fontSize != null ? Float.valueOf(fontSize.intValue()) : null;
            if (fontSizeValue != null) {
                float floatValue2 = fontSizeValue.floatValue();
                Context context = platformImageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                platformImageView.setFontSize(ZPlatformUtilKt.dpToPx(floatValue2, context));
            }
        }
        String textColorId = textStyle != null ? textStyle.getTextColorId() : null;
        ThemePalettes themePalettes2 = (componentContext == null || (screenManager = componentContext.appDataProvider) == null) ? null : screenManager.uiLoader;
        Number fontColor = ThemeColorResolver.resolveValue(textColorId, themePalettes2, dataColor);
        if (fontColor != null) {
            platformImageView.setFontColor(fontColor.intValue());
        }
        applyTapActions(platformImageView, item.getActionsList());
        applyViewData(platformImageView, zPlatformViewData);
        // The scale type is set on the wrapper and again on the inner ImageView when one exists,
        // so both agree.
        ZPlatformUIProto.ZPImageStyle.ZPImageContentType contentType = style.getImageStyle().getContentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "style.imageStyle.contentType");
        ImageView.ScaleType scaleType = toScaleType(contentType);
        platformImageView.setScaleType(scaleType);
        ImageView imageView = platformImageView.getImageView();
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    /**
     * Same mask rules as applyItemStyleToView$default. A ViewGroup is always a View, so any
     * non-null group reaches the shared styling.
     */
    public static void applyItemStyleToGroup$default(ViewGroup viewGroup, ComponentContext componentContext, ZPlatformUIProto.ZPItemStyle zPItemStyle, Integer num, boolean ignoreBorder, int mask) {
        boolean ignoreBorderValue;
        Integer num2;
        if ((mask & 4) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        if ((mask & 8) != 0) {
            ignoreBorderValue = false;
        } else {
            ignoreBorderValue = ignoreBorder;
        }
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(zPItemStyle, "style");
        View view = viewGroup instanceof View ? (View) viewGroup : null;
        if (view != null) {
            applyItemStyleToView(view, componentContext, zPItemStyle, num2, ignoreBorderValue);
        }
    }

    /**
     * Applies font (typeface, then weight, then size in sp), text and hint colors, gravity, max
     * lines and line spacing. The data color, when given, is passed to color resolution.
     */
    public static final void applyTextStyle(TextView textView, ComponentContext componentContext, ZPlatformUIProto.ZPTextStyle textStyle, Integer num) {
        PageCache pageCache;
        PageCache pageCache2;
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        ScreenManager screenManager = null;
        if (componentContext != null) {
            screenManager = componentContext.appDataProvider;
        }
        if (screenManager == null) {
            pageCache = null;
        } else {
            pageCache = screenManager.screenCache;
        }
        ZPlatformUIProto.ZPFontStyle fontStyle = ThemeColorResolver.resolveFontStyle(textStyle, pageCache);
        if (fontStyle != null) {
            if (screenManager == null) {
                pageCache2 = null;
            } else {
                pageCache2 = screenManager.screenCache;
            }
            Typeface typeface = ThemeColorResolver.resolveTypeface(fontStyle, pageCache2);
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
            Intrinsics.checkNotNullParameter(textView, "<this>");
            Integer fontWeightValue = toFontWeightValue(fontStyle);
            if (fontWeightValue != null) {
                // The weight builds on the typeface just set: setTypeface(typeface, style) keeps
                // the family and applies NORMAL or BOLD.
                textView.setTypeface(textView.getTypeface(), fontWeightValue.intValue());
            }
            Integer fontSize = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(fontStyle.getFontSize()));
            Float fontSizeValue = fontSize != null ? Float.valueOf(fontSize.intValue()) : null;
            if (fontSizeValue != null) {
                float floatValue = fontSizeValue.floatValue();
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so text scales with the user's font size
                // setting.
                textView.setTextSize(2, floatValue);
            }
        }
        String textColorId = textStyle.getTextColorId();
        ThemePalettes themePalettes = (componentContext == null || (screenManager = componentContext.appDataProvider) == null) ? null : screenManager.uiLoader;
        Number textColor = ThemeColorResolver.resolveValue(textColorId, themePalettes, num);
        if (textColor != null) {
            int colorValue = textColor.intValue();
            textView.setTextColor(colorValue);
            // The hint uses the text color with alpha 76 out of 255, about 30%.
            textView.setHintTextColor(ColorUtils.setAlphaComponent(colorValue, 76));
        }
        ZPlatformUIProto.ZPAlignment alignment = textStyle.getAlignment();
        int gravity;
        if (alignment != null) {
            // 8388611 and 8388613 are Gravity.START and Gravity.END, which follow layout
            // direction; 17, 48 and 80 are CENTER, TOP and BOTTOM. justified sets no gravity bits,
            // and unknown or missing alignment falls back to START.
            switch (alignment) {
                case left:
                    gravity = 8388611;
                    break;
                case center:
                    gravity = 17;
                    break;
                case right:
                    gravity = 8388613;
                    break;
                case top:
                    gravity = 48;
                    break;
                case bottom:
                    gravity = 80;
                    break;
                case justified:
                    gravity = 0;
                    break;
                default:
                    gravity = 8388611;
                    break;
            }
        } else {
            gravity = 8388611;
        }
        textView.setGravity(gravity);
        Integer maxLines = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(textStyle.getMaxLines()));
        if (maxLines != null) {
            int intValue = maxLines.intValue();
            // The setter is skipped when the value is unchanged; an unset max lines keeps the
            // view's current limit.
            if (textView.getMaxLines() != intValue) {
                textView.setMaxLines(intValue);
            }
        }
        float lineSpacing = textStyle.getLineSpacing();
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The extra spacing is converted from dp to pixels, with the multiplier kept at 1 so only
        // the additive spacing changes.
        textView.setLineSpacing(ZPlatformUtilKt.dpToPx(lineSpacing, context), 1.0f);
    }
}
