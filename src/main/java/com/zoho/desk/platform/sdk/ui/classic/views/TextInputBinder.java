/*
 * Configures material text-input widgets from the platform's item styles and view data.
 * bindTextField first hands a style callback to the conditional-style routine, which applies the
 * border, corners, hint color, text style and cursor color. It then copies the placeholder, icons,
 * text and length limit from the data onto the layout and edit text. Colors are resolved against
 * the host screen's theme palettes, with the data's own color passed to the resolver.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextInputBinder {

    /**
     * With both focus flags off, the field cannot take focus by touch or by keyboard. With clicks
     * off and no cursor, it shows its text but cannot be edited through normal focus.
     */
    public static final void makeReadOnly(TextInputEditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        editText.setCursorVisible(false);
    }

    public static final void bindTextField(
            TextInputLayout inputLayout,
            ZPlatformViewData viewData,
            TextInputEditText editText,
            ZPlatformUIProto.ZPItem viewItem,
            ClassicScreen classicScreen) {
        // The callback receives the style that the conditional-style routine picks for this item,
        // screen and data; whether and when it runs is decided by that routine.
        ClassicViewsKt.applyConditionalStyle(viewItem, classicScreen, viewData,
                new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
                    @Override
                    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                        ComponentContext componentContext = classicScreen;
                        // A null viewData yields a null data color without calling getDataColor.
                        Integer dataColor = ZPlatformUtilKt.zeroIntToNull(
                                viewData != null ? Integer.valueOf(viewData.getDataColor()) : null);
                        ScreenManager screenManager;
                        ThemePalettes themePalettes;
                        // The palettes stay null when the screen, its data provider or the loader
                        // is missing, and the resolver then receives null for them.
                        if (componentContext != null && (screenManager = componentContext.appDataProvider) != null) {
                            themePalettes = screenManager.uiLoader;
                        } else {
                            themePalettes = null;
                        }
                        ZPlatformUIProto.ZPBorderStyle borderStyle = style.getBorderStyle();
                        if (borderStyle != null) {
                            Number borderWidth = ZPlatformUtilKt.zeroFloatToNull(borderStyle.getBorderWidth());
                            // Only a width that comes back non-null from zeroFloatToNull switches
                            // the box to outline mode; otherwise the layout's earlier box settings
                            // are left as they are.
                            if (borderWidth != null) {
                                float width = borderWidth.floatValue();
                                inputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                                // The float width is truncated toward zero, so 2.9 becomes a
                                // stroke of 2 for both the normal and the focused state.
                                int strokeWidth = (int) width;
                                inputLayout.setBoxStrokeWidth(strokeWidth);
                                inputLayout.setBoxStrokeWidthFocused(strokeWidth);
                                // A single radius, taken from the style's all-corners value, is
                                // applied to each of the four corners.
                                float radius = style.getCornerRadius().getAll().getValue();
                                inputLayout.setBoxCornerRadii(radius, radius, radius, radius);
                                Number color = ThemeColorResolver.resolveValue(
                                        borderStyle.getBorderColorId(),
                                        themePalettes,
                                        dataColor);
                                if (color != null) {
                                    int resolvedColor = color.intValue();
                                    // The stroke keeps the same color in every state
                                    ColorStateList colorStates = new ColorStateList(
                                            new int[][]{
                                                    {-android.R.attr.state_enabled, android.R.attr.state_enabled},
                                                    new int[0]
                                            },
                                            new int[]{resolvedColor, resolvedColor, resolvedColor});
                                    inputLayout.setBoxStrokeColorStateList(colorStates);
                                }
                            }
                        }

                        ZPlatformUIProto.ZPTextStyle hintTextStyle = style.getTextStyle();
                        // The hint color comes from the style's text color id, so the hint and the
                        // typed text draw on one color source.
                        Number hintColor = ThemeColorResolver.resolveValue(
                                hintTextStyle != null ? hintTextStyle.getTextColorId() : null,
                                themePalettes,
                                dataColor);
                        // When no color resolves, the layout keeps its earlier default hint color.
                        if (hintColor != null) {
                            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(hintColor.intValue()));
                        }
                        ClassicViewsKt.applyTextStyle(
                                editText,
                                componentContext,
                                style.getTextStyle(),
                                dataColor);
                        Number tintColor = ThemeColorResolver.resolveValue(
                                style.getTintColorId(),
                                themePalettes,
                                dataColor);
                        if (tintColor != null) {
                            ClassicViewsKt.setCursorColor(editText, tintColor.intValue());
                        }
                        ClassicViewsKt.applyTextStyle(
                                editText,
                                componentContext,
                                style.getTextStyle(),
                                dataColor);
                        return Unit.INSTANCE;
                    }
                });
        // Without data, only the style pass runs, and the hint, icons, text and length limit keep
        // their previous values.
        if (viewData != null) {
            ZPlatformViewData.DataValue dataValue = viewData.getDataValue();
            if (dataValue != null) {
                String placeHolderData = dataValue.getPlaceHolderData();
                if (placeHolderData != null) {
                    // A null placeholder leaves any earlier hint in place instead of clearing it.
                    inputLayout.setHint(placeHolderData);
                }
            }

            ZPlatformViewData.ImageValue imageValue = viewData.getImageValue();
            if (imageValue != null) {
                Object rawData = imageValue.getRawData();
                // Raw image data goes in the start slot only when it is a Drawable; otherwise that
                // slot is emptied. The placeholder icon always goes at the end, and the top and
                // bottom slots are cleared.
                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        rawData instanceof Drawable ? (Drawable) rawData : null,
                        null,
                        imageValue.getPlaceHolderIcon(),
                        null);
            }

            ZPlatformViewData.DataValue currentValue = viewData.getDataValue();
            // A null data value passes null, which TextView shows as empty text.
            editText.setText(currentValue != null ? currentValue.getData() : null);
            ViewUtilsKt.setMaxLength(editText, viewData.getMaxCharacter());
        }
    }
}
