/*
 * Static helpers that resolve resource ids against a Context. Colors and color state lists are
 * read through ContextCompat, and drawables through AppCompat's shared drawable manager.
 */
package com.valvirio.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

public abstract class ContextResources {
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        // AppCompatDrawableManager.get() returns a process-wide instance, so no manager is created
        // per call.
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
