/*
 * Declares how a UI data source supplies screen layout responses, theme colours, fonts and a
 * text-copy flag, on top of ZPlatformBaseDataBridge. Every method declared here except the
 * two-argument getUIResponseStream has a default body. That body calls the matching static in
 * DefaultImpls and passes this as the instance. Those statics check their arguments for null and
 * then do nothing, return false or return null, so an implementer overrides only the responses it
 * serves. DefaultImpls also forwards the base lifecycle and binding hooks to
 * ZPlatformBaseDataBridge.DefaultImpls.
 */
package com.zoho.desk.platform.binder.core;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ZPlatformUIDataBridge extends ZPlatformBaseDataBridge {

    /**
     * After the null checks the default does nothing with either callback. A caller waiting on
     * onSuccessCallback or onFailCallback is therefore never called back unless this is
     * overridden.
     */
    default void getUIResponse(Function1 onSuccessCallback, Function0 onFailCallback) { DefaultImpls.getUIResponse(this, onSuccessCallback, onFailCallback); }

    default void getUIResponse(String screenUId, Function1 onSuccessCallback, Function0 onFailCallback) { DefaultImpls.getUIResponse(this, screenUId, onSuccessCallback, onFailCallback); }

    /**
     * The array, byte-array and stream-array variants all default to false and never invoke a
     * callback.
     */
    default boolean getUIResponseArray(Function1 onSuccessCallback, Function0 onFailCallback) { return DefaultImpls.getUIResponseArray(this, onSuccessCallback, onFailCallback); }

    default boolean getUIResponseByteArray(Function1 onSuccessCallback, Function0 onFailCallback) { return DefaultImpls.getUIResponseByteArray(this, onSuccessCallback, onFailCallback); }

    /**
     * This is the only abstract method declared here, so every implementer must supply the stream
     * response that takes no screen id.
     */
    void getUIResponseStream(Function1 onSuccessCallback, Function0 onFailCallback);

    /**
     * This screenUId overload does not fall back to the abstract two-argument form. Its default
     * only checks its arguments.
     */
    default void getUIResponseStream(String screenUId, Function1 onSuccessCallback, Function0 onFailCallback) { DefaultImpls.getUIResponseStream(this, screenUId, onSuccessCallback, onFailCallback); }

    default boolean getUIResponseStreamArray(Function1 onSuccessCallback, Function0 onFailCallback) { return DefaultImpls.getUIResponseStreamArray(this, onSuccessCallback, onFailCallback); }

    /**
     * Defaults to null for both light and dark themes, so a caller can receive no palette at all.
     */
    default ZPlatformThemeColorPalette getThemeColorPalette(boolean isDarkTheme) { return DefaultImpls.getThemeColorPalette(this, isDarkTheme); }

    /**
     * Returns null for every weight once a null type has been rejected.
     */
    default Typeface getFont(ZPlatformUIProtoConstants.ZPFontWeightType type) { return DefaultImpls.getFont(this, type); }

    /**
     * Text copy stays disabled unless this is overridden.
     */
    default boolean enableTextCopyAction() { return DefaultImpls.enableTextCopyAction(this); }

    /**
     * Static bodies behind the default methods. Each takes the interface instance as an explicit
     * first argument.
     */
    public static final class DefaultImpls {
        /**
         * The forwarders from here to bindDataError pass the instance and the checked arguments to
         * ZPlatformBaseDataBridge.DefaultImpls and return its result unchanged.
         */
        public static void onPause(ZPlatformUIDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(instance);
        }
        public static void onConfigurationChanged(ZPlatformUIDataBridge instance, Configuration newConfig) {
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(instance, newConfig);
        }
        public static void onResume(ZPlatformUIDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(instance);
        }
        public static void resumeFromBackStack(ZPlatformUIDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(instance);
        }
        public static void onSaveInstanceState(ZPlatformUIDataBridge instance, Bundle outState) {
            Intrinsics.checkNotNullParameter(outState, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(instance, outState);
        }
        public static
        ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformUIDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(instance, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformUIDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(instance, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindItems(ZPlatformUIDataBridge instance, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(instance, data, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindSearch(ZPlatformUIDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(instance, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindDataError(ZPlatformUIDataBridge instance, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(instance, uiStateType, items);
        }
        /**
         * The checks run even though no work follows them, so passing a null callback still
         * throws.
         */
        public static void getUIResponse(ZPlatformUIDataBridge instance, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
        }
        /**
         * screenUId is checked before the callbacks, so when several arguments are null the id is
         * the one reported.
         */
        public static void getUIResponse(ZPlatformUIDataBridge instance, String screenUId, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(screenUId, "screenUId");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
        }
        public static boolean getUIResponseArray(ZPlatformUIDataBridge instance, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
            return false;
        }
        public static boolean getUIResponseByteArray(ZPlatformUIDataBridge instance, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
            return false;
        }
        public static void getUIResponseStream(ZPlatformUIDataBridge instance, String screenUId, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(screenUId, "screenUId");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
        }
        public static boolean getUIResponseStreamArray(ZPlatformUIDataBridge instance, Function1 onSuccess, Function0 onFail) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFail, "onFail");
            return false;
        }
        public static Typeface getFont(ZPlatformUIDataBridge instance, ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) {
            Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
            return null;
        }
        /**
         * Neither method has a parameter that needs a null check. Both return the same value
         * whatever is passed.
         */
        public static ZPlatformThemeColorPalette getThemeColorPalette(ZPlatformUIDataBridge instance, boolean isDarkTheme) {return null;}
        public static boolean enableTextCopyAction(ZPlatformUIDataBridge instance) {return false;}
    }
}
