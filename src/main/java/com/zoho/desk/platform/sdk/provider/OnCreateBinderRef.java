/*
 * Bound reference to ScreenManager's onCreateBinder. ScreenManager gives it to BinderRegistry.
 * Each call reads a screen's rUid, type and module and asks the manager's data provider to create
 * the binder, passing the Bundle through.
 */
package com.zoho.desk.platform.sdk.provider;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function2;

public final class OnCreateBinderRef extends FunctionReferenceImpl implements Function2 {
    public OnCreateBinderRef(Object obj) {
        super(2, obj, ScreenManager.class, "onCreateBinder", "onCreateBinder$ui_builder_sdk_release(Lcom/zoho/desk/platform/proto/ZPlatformUIProto$ZPScreen;Landroid/os/Bundle;)Lcom/zoho/desk/platform/binder/core/ZPBaseBinder;", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object screen, Object arguments) {
        ZPlatformUIProto.ZPScreen p0 = (ZPlatformUIProto.ZPScreen) screen;
        // The Bundle is not checked and may be null; it is handed to the provider unchanged.
        Bundle bundle = (Bundle) arguments;
        Intrinsics.checkNotNullParameter(p0, "p0");
        ScreenManager screenManager = (ScreenManager) this.receiver;
        // dataProvider is a ZPlatformDataProvider, which extends ZPBinderProvider, so this
        // assignment needs no cast.
        ZPBinderProvider binderProvider = screenManager.dataProvider;
        String rUid = p0.getRUid();
        // Each screen field is checked before the provider is called, so a null value throws here
        // rather than inside the provider.
        Intrinsics.checkNotNullExpressionValue(rUid, "screen.rUid");
        ZPlatformUIProtoConstants.ZPScreenType screenType = p0.getScreenType();
        Intrinsics.checkNotNullExpressionValue(screenType, "screen.screenType");
        String module = p0.getModule();
        Intrinsics.checkNotNullExpressionValue(module, "screen.module");
        return binderProvider.onCreateBinder(rUid, screenType, module, bundle);
    }
}
