/*
 * Contract for driving a bottom-sheet list: items can be updated, inserted at the end or at a
 * position, removed or cleared, and the sheet can be scrolled, refreshed or have load-more turned
 * on. Its nested helper gives setExpanded an empty body, so expanding does nothing unless an
 * implementation overrides it. The same helper passes drawer lock mode on to the parent contract's
 * helper.
 */
package com.zoho.desk.platform.binder.core.handlers;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.List;

public interface ZPlatformOnBottomSheetUIHandler extends ZPlatformOnUIHandler{
    void updateData(ZPlatformContentPatternData item);
    void updateData(ZPlatformContentPatternData item, ZPlatformViewData viewData);
    void updateData(ZPlatformContentPatternData item, List<? extends ZPlatformViewData> viewDataList);
    void updateData(ZPlatformContentPatternData data, int duration);
    void insertData(ZPlatformContentPatternData newItem);
    void insertData(ZPlatformContentPatternData newItem, int position);
    void insertData(ArrayList<ZPlatformContentPatternData> newItems);
    void insertData(ArrayList<ZPlatformContentPatternData> newItems, int position);
    void removeData(ZPlatformContentPatternData newData);
    void removeData(List<? extends ZPlatformContentPatternData> itemList);
    void clearData();
    void enableLoadMore(boolean enable);
    void scrollToPosition(int position, boolean smooth);
    void refresh();
    /**
     * The default forwards to the static helper below, so implementers need not write this method.
     */
    default void setExpanded(boolean expanded) { DefaultImpls.setExpanded(this, expanded); }
    void updateListItemUI(String id, ZPlatformViewData viewData);
    final class DefaultImpls {
        public static void setExpanded(ZPlatformOnBottomSheetUIHandler zPlatformOnBottomSheetUIHandler, boolean expanded) {

        }

        /**
         * Delegates unchanged to ZPlatformOnUIHandler's helper, so this sheet keeps the parent's
         * drawer-lock behaviour.
         */
        public static void setDrawerLockMode(ZPlatformOnBottomSheetUIHandler zPlatformOnBottomSheetUIHandler, int drawerLockMode) {
            ZPlatformOnUIHandler.DefaultImpls.setDrawerLockMode(zPlatformOnBottomSheetUIHandler, drawerLockMode);
        }
    }
}
