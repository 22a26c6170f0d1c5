/*
 * Styles an EditText once a conditional item style has been chosen, applying text style, item
 * style, cursor tint, tap actions, editability, line mode and finally view data. It is the style
 * callback: it receives a ZPItemStyle and reads the view, item, screen, data and multi-line flag
 * captured at construction.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditTextBindLambda extends Lambda<Unit> implements Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
    public final ClassicScreen $context;
    public final EditText $editText;
    public final ZPlatformViewData $data;
    public final ZPlatformUIProto.ZPItem $item;
    public final boolean $multiLine;

    /**
     * The argument order is editText, item, screen, data, multiLine, which differs from the field
     * order above.
     */
    public EditTextBindLambda(EditText editText, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen, ZPlatformViewData zPlatformViewData, boolean z) {
        super(1);
        this.$editText = editText;
        this.$item = zPItem;
        this.$context = classicScreen;
        this.$data = zPlatformViewData;
        this.$multiLine = z;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
        Intrinsics.checkNotNullParameter(style, "style");
        EditText $this_bindEditText = this.$editText;
        ZPlatformUIProto.ZPItem item = this.$item;
        ComponentContext componentContext = this.$context;
        ZPlatformViewData data = this.$data;
        boolean multiLine = this.$multiLine;
        Intrinsics.checkNotNullParameter($this_bindEditText, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
        Intrinsics.checkNotNullExpressionValue(textStyle, "style.textStyle");
        // The text style is applied both before and after the item style, so the text style is
        // written again after applyItemStyleToView has run.
        ClassicViewsKt.applyTextStyle($this_bindEditText, componentContext, textStyle, ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null));
        // A data color of 0 becomes null here, so it means no override rather than a transparent
        // color.
        ClassicViewsKt.applyItemStyleToView$default($this_bindEditText, componentContext, style, ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null), false, 8);
        String tintColorId = style.getTintColorId();
        ScreenManager screenManager;
        ThemePalettes palette;
        if (componentContext != null && (screenManager = componentContext.appDataProvider) != null) {
            palette = screenManager.uiLoader;
        } else {
            palette = null;
        }
        // The cursor color resolves the tint id with the data color as the third argument. When
        // resolution yields null, the cursor color is left unchanged.
        Number resolvedTint = ThemeColorResolver.resolveValue(tintColorId, palette, ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null));
        if (resolvedTint != null) {
            ClassicViewsKt.setCursorColor($this_bindEditText, resolvedTint.intValue());
        }
        ZPlatformUIProto.ZPTextStyle currentTextStyle = style.getTextStyle();
        Integer dataColor = ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null);
        Intrinsics.checkNotNullExpressionValue(currentTextStyle, "textStyle");
        ClassicViewsKt.applyTextStyle($this_bindEditText, componentContext, currentTextStyle, dataColor);
        // Tap actions come from the item, not the style, so every style variant of an item gets
        // the same actions.
        ClassicViewsKt.applyTapActions($this_bindEditText, item.getActionsList());
        // Editing is only ever switched off here, never back on. A reused view disabled earlier
        // stays disabled even if this style is editable.
        if (!style.getTextStyle().getIsEditable()) {
            $this_bindEditText.setEnabled(false);
        }
        // setSingleLine(false) runs only for multi-line; a false flag leaves the view's current
        // line mode untouched.
        if (multiLine) {
            $this_bindEditText.setSingleLine(false);
        }
        // View data is applied after every style step.
        ClassicViewsKt.applyViewData($this_bindEditText, data);
        return Unit.INSTANCE;
    }
}
