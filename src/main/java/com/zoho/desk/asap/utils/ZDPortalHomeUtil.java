package com.zoho.desk.asap.utils;

import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPConfiguration;

/**
 * The help centre home's helper: the configuration whose flags decide which cards the home screen
 * shows (the portal's current ZDPConfiguration).
 */
public final class ZDPortalHomeUtil {

    private static ZDPortalHomeUtil instance;

    public static ZDPortalHomeUtil getInstance() {
        if (instance == null) {
            instance = new ZDPortalHomeUtil();
        }
        return instance;
    }

    public ZDPConfiguration getCurrentConfig() {
        return DeskCommonUtil.getInstance().getConfiguration();
    }
}
