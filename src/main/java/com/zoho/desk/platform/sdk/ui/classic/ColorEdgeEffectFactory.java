/*
 * Supplies RecyclerView with overscroll glow effects tinted with one fixed color.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom EdgeEffectFactory to change the overscroll (bounce) color.
 */
public final class ColorEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final int color;
    public ColorEdgeEffectFactory(final int color) {
        super();
        this.color = color;
    }

    @Override
    public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each call builds a new effect, and the direction argument is not consulted, so all four
        // edges of the list get the same color.
        EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
        edgeEffect.setColor(color);
        return edgeEffect;
    }
}
