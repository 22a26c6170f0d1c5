package com.zoho.desk.platform.binder.core.action;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implement {@link ZPlatformUtilityBridge} if you need to do any utility operations like downloading and setting an image to ImageView,
 * suggestion of AutoCompleteTextView and so on...
 */
public interface ZPlatformUtilityBridge extends ZPlatformBaseDataBridge {
    /**
     * This callback will be used to detect whether cache is needed for screenID or not
     *
     * @return true - if cache is needed for current screen
     *
     * @return false - if cache is not needed for current screen
     */
    default public boolean isItemCacheNeeded() { return DefaultImpls.isItemCacheNeeded(this); }

    /**
     * Implement this to download an image and set it
     *
     * @param ref url of the image you want to download
     *
     * @param completion is the callback block to which we should pass the downloaded image and photo reference
     */
    default public void downloadImage(String ref, Function2<Object, Object, Unit> completion) { DefaultImpls.downloadImage(this, ref, completion); }

    /**
     * To perform grouping of items, you can pass the group heading with items that would go in that group (this method)
     * You can pass group heading lets say Shared to you ZPlatformContentPatternData entity with location as Container and
     * Items (second parameter) would be the one you want to set in the group.
     *
     * @param data ZPlatformContentPatternData with location of the components to which you want the items to be set.
     * Also, heading included here would be the header like Shared to you, Assign to you.
     *
     * @param componentList items like ZPlatformLabelData, ZPlatformButtonData that are set to it's data.value.
     * A bunch of such ZPlatformViewData with data in it’s value is passed here
     *
     * @return the items list you were passed here, after modifying the values of ZPlatformViewData
     */
    default ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> componentList) { return DefaultImpls.bindNestedListItem(this, data, componentList); }

    /**
     * You need specify the auto complete suggestion data for every character user enters in the AutoCompleteTextView
     *
     * @param constraint the last text entered by user in AutoCompleteTextView
     *
     * @return you should return ZPlatformContentPatternData ArrayList with Location as item and data.value set to suggestion text
     */
    default ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(CharSequence constraint) { return DefaultImpls.getZPlatformSuggestionData(this, constraint); }

    /**
     * You need provide pagerData for recordId and keyPath since this callback is received from ViewPager
     *
     * @param recordId is one from which ViewPager is present
     * @param keyPath is ViewPager's keyPath
     *
     * @return you should return ZPlatformPageContentPatternData ArrayList with data for pages
     */
    default ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(String recordId, String keyPath) { return DefaultImpls.getZPlatformViewPagerData(this, recordId, keyPath); }

    /**
     * Default bodies for the utility callbacks. Lifecycle and bind methods forward to
     * ZPlatformBaseDataBridge.DefaultImpls; the utility-specific ones return null or false.
     */
    public static final class DefaultImpls {
        public static void onSaveInstanceState(ZPlatformUtilityBridge bridge, Bundle state) {
            Intrinsics.checkNotNullParameter(state, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(bridge, state);
        }

        public static void onPause(ZPlatformUtilityBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(bridge);
        }

        public static void onResume(ZPlatformUtilityBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(bridge);
        }

        /**
         * Only the configuration is checked before forwarding. The argument-free lifecycle
         * defaults forward as they are.
         */
        public static void onConfigurationChanged(ZPlatformUtilityBridge bridge, Configuration newConfig) {
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(bridge, newConfig);
        }

        public static void resumeFromBackStack(ZPlatformUtilityBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(bridge);
        }

        public static ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformUtilityBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(bridge, componentList);
        }

        /**
         * Unlike the other bind defaults, this returns null rather than the given list. A caller
         * relying on the default gets no items back and must handle null.
         */
        public static ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformUtilityBridge bridge, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return null;
        }

        /**
         * Checks the pattern data, then the list, then returns the base default's result for them.
         */
        public static ArrayList<ZPlatformViewData> bindItems(ZPlatformUtilityBridge bridge, ZPlatformContentPatternData contentPatternData, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(contentPatternData, "data");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(bridge, contentPatternData, componentList);
        }

        /**
         * Caching is off unless an implementer overrides this.
         */
        public static boolean isItemCacheNeeded(ZPlatformUtilityBridge bridge) {
            return false;
        }

        /**
         * The default downloads nothing but still completes. Once both checks pass, the callback
         * runs at once with null first (no image) and the reference second.
         */
        public static void downloadImage(ZPlatformUtilityBridge bridge, String ref, Function2 completion) {
            Intrinsics.checkNotNullParameter(ref, "photoUrl");
            Intrinsics.checkNotNullParameter(completion, "onCompletion");
            // Argument order is image first, reference second, so a completion block must accept a
            // null image.
            completion.invoke(null,ref);
        }

        /**
         * constraint is not null-checked. The default returns null rather than an empty list, so
         * callers must treat null as no suggestions.
         */
        public static ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(ZPlatformUtilityBridge bridge, CharSequence constraint) {
            return null;
        }

        /**
         * keyPath is checked under the label "fieldName". The result is null, not an empty list of
         * pages.
         */
        public static ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(ZPlatformUtilityBridge bridge, String recordId, String keyPath) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
            return null;
        }

        /**
         * The UI state type is checked ahead of the list, then both go to the base default.
         */
        public static ArrayList<ZPlatformViewData> bindDataError(ZPlatformUtilityBridge bridge, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(bridge, uiStateType, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformUtilityBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(bridge, componentList);
        }

        /**
         * The search list is checked, then passed unchanged to the base default.
         */
        public static ArrayList<ZPlatformViewData> bindSearch(ZPlatformUtilityBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(bridge, componentList);
        }
    }
}
