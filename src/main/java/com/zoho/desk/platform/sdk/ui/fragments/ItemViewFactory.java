/*
 * Builds the view for a list or map item by calling the classic ItemViewFactory with the
 * fragment's context, its view model's navigation handler and a component listener; it returns
 * null when the fragment is not added.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class ItemViewFactory extends Lambda implements Function2 {
    public final BaseScreenFragment fragment;

    public ItemViewFactory(BaseScreenFragment baseScreenFragment) {
        super(2);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPItem zPItem2 = (ZPlatformUIProto.ZPItem) obj;
        ClassicScreen zPItemNestedResponseComponentImplListener2 = (ClassicScreen) obj2;
        Intrinsics.checkNotNullParameter(zPItem2, "$this$$receiver");
        View view = null;
        // requireContext throws on a fragment that is not added, so that case returns null instead
        // of asking for a context.
        if (!this.fragment.isAdded()) {
            zPItem2 = null;
        }
        if (zPItem2 != null) {
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            BaseScreenFragment baseScreenFragment = this.fragment;
            BaseViewModel baseViewModel = baseScreenFragment.baseViewModel;
            // With no view model, the navigation handler passed on is null.
            ZPlatformOnNavigationHandler navigationHandler = baseViewModel != null ? baseViewModel.navigationHandler : null;
            // A ClassicScreen given by the caller wins; with none, the fragment's
            // baseComponentListener is used instead.
            if (zPItemNestedResponseComponentImplListener2 == null) {
                zPItemNestedResponseComponentImplListener2 = baseScreenFragment.baseComponentListener;
            }
            // Fully qualified because this class has the same simple name, ItemViewFactory, as the
            // classic factory.
            view = com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory.createListOrMapView(zPItem2, requireContext, navigationHandler, zPItemNestedResponseComponentImplListener2);
        }
        return view;
    }
}
