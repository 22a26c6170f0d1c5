/*
 * Builds the view for a nested list or map item of a screen fragment. It gathers the fragment's
 * context, its view model's navigation handler and its component listener, then passes them with
 * the item to ItemViewFactory.createListOrMapView. Returns null when the item is null or the
 * fragment is not added, so callers must cope with a missing view.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class NestedItemFactory extends Lambda<Object> implements Function2<ZPlatformUIProto.ZPItem, ClassicScreen, Object> {
    public final BaseScreenFragment fragment;

    public NestedItemFactory(BaseScreenFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(ZPlatformUIProto.ZPItem zPItem, ClassicScreen listener) {
        Context context;
        BaseScreenFragment baseScreenFragment;
        BaseViewModel baseViewModel;
        // A fragment that is not added has no context, so requireContext would throw; clearing the
        // item turns that case into a null return.
        if (!this.fragment.isAdded()) {
            zPItem = null;
        }
        if (zPItem == null) {
            return null;
        }
        context = this.fragment.requireContext();
        baseScreenFragment = this.fragment;
        baseViewModel = baseScreenFragment.baseViewModel;
        // With no view model set yet, the handler is passed on as null rather than failing.
        ZPlatformOnNavigationHandler navigationHandler = baseViewModel != null ? baseViewModel.navigationHandler : null;
        ClassicScreen nestedComponentListener = baseScreenFragment.zPlatformComponentListener;
        // Fails fast if zPlatformClassicScreen has not been assigned before nested items
        // are built.
        if (nestedComponentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zPlatformComponentListener");
        }
        return ItemViewFactory.createListOrMapView(zPItem, context, navigationHandler, nestedComponentListener);
    }
}
