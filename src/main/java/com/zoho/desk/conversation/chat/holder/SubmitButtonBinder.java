/*
 * Enables and styles a submit button from the validity flag of form data. It is built as a Kotlin
 * Function1, so it can be passed wherever a one-argument callback is expected. Each call reads
 * "isValid", switches the button's enabled state, background and text colour to match, and returns
 * Unit.
 */
package com.zoho.desk.conversation.chat.holder;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubmitButtonBinder extends Lambda implements Function1 {
    public final Button button;

    @Override
    public final Object invoke(Object object) {
        HashMap dataObject = (HashMap) object;
        Intrinsics.checkNotNullParameter(dataObject, "dataObject");
        // String.valueOf turns a missing value into "null", and parseBoolean is true only for
        // "true" in any case, so a missing flag counts as invalid.
        boolean isValid = Boolean.parseBoolean(String.valueOf(dataObject.get("isValid")));
        button.setEnabled(isValid);
        // A valid form gets the accent background with on-primary text; an invalid one gets the
        // form-field border colour with hint-coloured text.
        this.button.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(isValid ? ZDThemeUtil.ZDColorEnum.COLOR_ACCENT : ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER));
        this.button.setTextColor(ZDThemeUtil.INSTANCE.getColor(isValid ? ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY : ZDThemeUtil.ZDColorEnum.HINT));
        return Unit.INSTANCE;
    }


    public SubmitButtonBinder( Button button) {
        super(1);
        this.button = button;
    }
}
