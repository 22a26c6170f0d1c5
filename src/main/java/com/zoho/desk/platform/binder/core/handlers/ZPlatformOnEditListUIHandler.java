/*
 * Contract for an editable list screen: scrolling, refreshing, updating one item, and reaching
 * list rows by id to change their view data, move focus to them, or show and hide one or several
 * items.
 */
package com.zoho.desk.platform.binder.core.handlers;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.List;

public interface ZPlatformOnEditListUIHandler extends ZPlatformOnUIHandler {
    void scrollToPosition(int position, boolean smooth);
    void refresh();
    void updateData(ZPlatformContentPatternData item);
    void updateListItemUI(String id, ZPlatformViewData viewData);
    void requestFocusListItemUI(String id, String viewType);
    void updateListItemVisibility(List<? extends ZPlatformContentPatternData> itemList, boolean visibility);
    void updateListItemVisibility(ZPlatformContentPatternData item, boolean visibility);
    final class DefaultImpls {
        /**
         * Only forwards to the parent contract's helper and adds no list-specific drawer handling.
         */
        public static void setDrawerLockMode(ZPlatformOnEditListUIHandler zPlatformOnEditListUIHandler, int drawerLockMode) {
            ZPlatformOnUIHandler.DefaultImpls.setDrawerLockMode(zPlatformOnEditListUIHandler, drawerLockMode);
        }
    }
}
