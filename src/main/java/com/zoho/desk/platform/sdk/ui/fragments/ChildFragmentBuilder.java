/*
 * Bound function reference to NavigationHandler's child-fragment builder: given a screen id and a
 * Bundle, it builds a child screen fragment for that id, or returns null when the id is unknown.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.NavigationHandler;
import com.zoho.desk.platform.sdk.provider.ScreenManager;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ChildFragmentBuilder extends FunctionReferenceImpl implements Function2 {
    public ChildFragmentBuilder(Object obj) {
        // The bound receiver object is the NavigationHandler that invoke casts and uses; arity 2
        // matches the screen id and the Bundle.
        super(2, obj, NavigationHandler.class, "buildChildZPlatformFragment", "buildChildZPlatformFragment$ui_builder_sdk_release(Ljava/lang/String;Landroid/os/Bundle;)Lcom/zoho/desk/platform/sdk/ui/fragments/ZPlatformCoreFragment;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "p0");
        NavigationHandler navigationHandler = (NavigationHandler) this.receiver;
        Objects.requireNonNull(navigationHandler);
        Intrinsics.checkNotNullParameter(str, "screenId");
        ScreenManager appDataProvider = navigationHandler.appDataProvider;
        LinkedHashMap<String, ZPlatformUIProto.ZPScreen> screens = appDataProvider.dataSource.screens;
        ZPlatformCoreFragment childFragment = null;
        // True only when the data source has a screens map and that map holds a non-null screen
        // for the id; a null map or an absent id leaves the result null.
        Boolean bool = (screens != null ? screens.get(str) : null) != null;
        if (!bool) {
            bool = null;
        }
        if (bool != null) {
            // Even after the map check, the lookup by uid can return null, and then no fragment is
            // built.
            ZPlatformUIProto.ZPScreen screen = navigationHandler.appDataProvider.findScreenByUid(str);
            if (screen != null) {
                // The Bundle is passed on unchanged and may be null.
                childFragment = navigationHandler.createScreenFragment(screen, bundle, true, false, false);
            }
        }
        return childFragment;
    }
}
