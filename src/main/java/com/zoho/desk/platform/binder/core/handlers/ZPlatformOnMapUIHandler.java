/*
 * Contract for a map screen: moving the camera to a latitude, longitude and zoom, adding or
 * removing items, opening an item's info window, fitting the view to bounds with a two-argument
 * callback, clearing the map and enabling location.
 */
package com.zoho.desk.platform.binder.core.handlers;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.List;

import kotlin.jvm.functions.Function2;

public interface ZPlatformOnMapUIHandler extends ZPlatformOnUIHandler {
    void moveTo(double lat, double lng, float zoomLevel);
    void addData(ZPlatformContentPatternData item);
    void addData(List<? extends ZPlatformContentPatternData> itemList);
    void removeData(ZPlatformContentPatternData item);
    void removeData(List<? extends ZPlatformContentPatternData> itemList);
    void showInfoWindow(String id, ZPlatformContentPatternData item);
    void zoomToBound(int duration, boolean isAnimate, int padding,  Function2 callback);
    void clear();
    void enableLocation();
    final class DefaultImpls {
        /**
         * Forwards drawer lock mode unchanged to the parent contract's helper.
         */
        public static void setDrawerLockMode(ZPlatformOnMapUIHandler zPlatformOnMapUIHandler, int drawerLockMode) {
            ZPlatformOnUIHandler.DefaultImpls.setDrawerLockMode(zPlatformOnMapUIHandler, drawerLockMode);
        }
    }
}
