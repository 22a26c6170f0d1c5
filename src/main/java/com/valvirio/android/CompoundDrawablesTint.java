/*
 * Declares two setters, one for a tint color state list and one for a PorterDuff tint mode, named
 * for compound drawables.
 */
package com.valvirio.android;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawablesTint {
    void setSupportCompoundDrawablesTintList(ColorStateList tint);

    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode);
}
