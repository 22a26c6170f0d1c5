/*
 * Applies an item style to the first ImageButton among a toolbar's direct children, using the
 * item, fragment and view data captured at construction. It is called with a ZPItemStyle and walks
 * the children in layout order, stopping at the first match. Subclasses of ImageButton match too.
 * When no such child exists, the style is dropped without any error.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewGroupKt;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Finds the first ImageButton in the toolbar and applies style.
 */
public final class ToolbarImageButtonStyler extends Lambda<Unit> implements Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
    public final Toolbar toolbar;
    public final ZPlatformUIProto.ZPItem item;
    public final BaseScreenFragment fragment;
    public final ZPlatformViewData viewData;

    public ToolbarImageButtonStyler(
            final Toolbar toolbar,
            final ZPlatformUIProto.ZPItem item,
            final BaseScreenFragment fragment,
            final ZPlatformViewData viewData) {
        super(1);
        this.toolbar = toolbar;
        this.item = item;
        this.fragment = fragment;
        this.viewData = viewData;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
        // A null style throws here, before any child is examined.
        Intrinsics.checkNotNullParameter(style, "style");
        Iterator<View> iterator = ViewGroupKt.getChildren(toolbar).iterator();
        ImageButton imageButton = null;
        View view;
        while (true) {
            if (!iterator.hasNext()) {
                view = null;
                break;
            }
            view = iterator.next();
            if (view instanceof ImageButton) {
                break;
            }
        }
        // The view is null when the loop runs out of children, so this check also covers a toolbar
        // with no children at all.
        if (view instanceof ImageButton) imageButton = (ImageButton) view;
        if (imageButton != null) {
            // The component listener is read from the fragment at call time, not when this object
            // is built.
            ClassicViewsKt.applyImageItem(imageButton, item,
                    fragment.getZPlatformComponentListener(), style, viewData);
        }
        return Unit.INSTANCE;
    }
}
