/*
 * Applies an item's conditional style and incoming view data to a checkbox or switch, then routes
 * its checked-change events back to the screen. Styling runs inside the callback given to
 * applyConditionalStyle, which resolves theme colors against the screen's palette and then applies
 * view data. The listener and checked state are set after styling, and only when view data is
 * present.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.SwitchCompat;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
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

public final class CheckBoxBinder {
    /**
     * The record id and key identify the field in checked-change callbacks. The screen may be
     * null; then no palette reaches color resolution and change events are not forwarded.
     */
    public static final void bindCheckBox(CompoundButton checkBox, ZPlatformViewData viewData, String recordId, String key, ClassicScreen screen, ZPlatformUIProto.ZPItem item) {
        ClassicViewsKt.applyConditionalStyle(item, screen, viewData, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
            @Override
            public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                ThemePalettes palette = null;
                Intrinsics.checkNotNullParameter(style, "style");
                ComponentContext componentContext = screen;
                Intrinsics.checkNotNullParameter(checkBox, "<this>");
                Intrinsics.checkNotNullParameter(style, "style");
                // Editability comes from the text style, so a non-editable style disables the
                // whole button.
                checkBox.setEnabled(style.getTextStyle().getIsEditable());
                if (componentContext != null) {
                    ScreenManager screenManager = componentContext.appDataProvider;
                    if (screenManager != null) {
                        palette = screenManager.uiLoader;
                    }
                }
                // Switches tint their track and thumb; other buttons tint the button drawable
                if (style.getCheckBoxStyle().getCheckBoxType() == ZPlatformUIProto.ZPCheckBoxStyle.ZPCheckBoxType.switchButton) {
                    // A switch-type style requires the view to be a SwitchCompat; any other
                    // CompoundButton here throws ClassCastException.
                    SwitchCompat switchButton = (SwitchCompat) checkBox;
                    String bgColorId = style.getBgColorId();
                    // Colors are resolved against the palette with no data color. A null id or an
                    // unresolved color leaves the existing tint in place.
                    if (bgColorId != null) {
                        Number trackColor = ThemeColorResolver.resolveValue(bgColorId, palette, null);
                        if (trackColor != null) {
                            // The track tint is a checked-state list pairing a fixed constant
                            // color with the resolved background color.
                            switchButton.setTrackTintList(ClassicViewsKt.checkedColorStateList(-3355444, trackColor.intValue()));
                        }
                    }
                    // The thumb is tinted from the tint color id, not from the background id used
                    // for the track.
                    String tintColorId = style.getTintColorId();
                    if (tintColorId != null) {
                        Number thumbColor = ThemeColorResolver.resolveValue(tintColorId, palette, null);
                        if (thumbColor != null) {
                            switchButton.setThumbTintList(ClassicViewsKt.checkedColorStateList(-1, thumbColor.intValue()));
                        }
                    }
                } else {
                    String tintColorId = style.getTintColorId();
                    if (tintColorId != null) {
                        Number buttonColor = ThemeColorResolver.resolveValue(tintColorId, palette, null);
                        if (buttonColor != null) {
                            // Plain checkboxes and other buttons tint only the button drawable,
                            // again pairing a fixed constant color with the resolved tint.
                            checkBox.setButtonTintList(ClassicViewsKt.checkedColorStateList(-7829368, buttonColor.intValue()));
                        }
                    }
                }
                // zeroIntToNull turns a data color of 0 into null, so a zero color and missing
                // view data both pass no data color.
                ClassicViewsKt.applyItemStyleToView$default(checkBox, componentContext, style, ZPlatformUtilKt.zeroIntToNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null), false, 8);
                // This runs after the item style, so any background that style set is replaced
                // with transparent.
                checkBox.setBackgroundResource(android.R.color.transparent);
                ClassicViewsKt.applyViewData(checkBox, viewData);
                return Unit.INSTANCE;
            }
        });
        // Without view data, the button keeps whatever listener and checked state it already had.
        if (viewData != null) {
            // Each toggle forwards the record id, key and new state to the screen's input action
            // bridge. If either the screen or the bridge is null, the event is dropped.
            ViewUtilsKt.bindCheckedChangeListener(checkBox, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isChecked) {
                    boolean checked = isChecked;
                    ZPlatformInputActionBridge inputActionBridge;
                    ClassicScreen classicScreen = screen;
                    if (classicScreen != null && (inputActionBridge = classicScreen.inputActionBridge) != null) {
                        inputActionBridge.onCheckedChange(recordId, key, checked);
                    }
                    return Unit.INSTANCE;
                }
            });
            // Only a Boolean raw value is honoured. A missing data value, a null raw value or any
            // other type, such as the string "true", unchecks the box.
            ZPlatformViewData.DataValue dataValue = viewData.getDataValue();
            Object obj = null;
            Object rawData = dataValue != null ? dataValue.getRawData() : null;
            if (rawData instanceof Boolean) {
                obj = rawData;
            }
            Boolean value = (Boolean) obj;
            checkBox.setChecked(value != null ? value.booleanValue() : false);
        }
    }
}
