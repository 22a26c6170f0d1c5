package com.zoho.gc.gc_base;

import android.content.res.Configuration;

/**
 * The chat SDK's settings, held for the whole process: which back-end serves the chat, the hooks
 * the host hands in, the themes and the request referer.
 */
public final class ZohoGCUtil {

    public enum ZDServiceType {
        ASAP,
        GC,
        ZIA
    }

    private static ZDServiceType serviceType = ZDServiceType.GC;
    // Until the host sets a hook, every request goes out as a guest.
    private static ZDChatCallback.ZDHook<ZDChatCallback.ZDTokenHook> tokenHook = ZDChatCallback.ZDTokenHook::goAsGuest;
    private static ZDChatCallback.ZDAsapHook asapHook;
    private static ZDThemeType themeType = ZDThemeType.SYSTEM;
    private static ZDTheme lightTheme = new ZDTheme.Builder(false).build();
    private static ZDTheme darkTheme = new ZDTheme.Builder(true).build();
    private static int nightModeFlags = Configuration.UI_MODE_NIGHT_NO;
    private static String referer = "";
    private static String domain = "";
    private static boolean isZiaEnabled;
    private static boolean hideLocationSearch;

    private ZohoGCUtil() {
    }

    public static ZDServiceType getServiceType() { return serviceType; }

    public static void setServiceType(ZDServiceType type) { serviceType = type; }

    public static ZDChatCallback.ZDHook<ZDChatCallback.ZDTokenHook> getTokenHook() { return tokenHook; }

    public static void setTokenHook(ZDChatCallback.ZDHook<ZDChatCallback.ZDTokenHook> hook) { tokenHook = hook; }

    public static ZDChatCallback.ZDAsapHook getAsapHook() { return asapHook; }

    public static void setAsapHook(ZDChatCallback.ZDAsapHook hook) { asapHook = hook; }

    public static void setThemeType(ZDThemeType type) { themeType = type; }

    /**
     * Keeps the theme as the dark or the light one, by its own mode.
     */
    public static void setThemeBuilder(ZDTheme theme) {
        if (theme.isDarkMode()) {
            darkTheme = theme;
        } else {
            lightTheme = theme;
        }
    }

    public static void setNightModeFlags(int flags) { nightModeFlags = flags; }

    public static ZDTheme getCurrentThemeBuilder() {
        switch (themeType) {
            case DARK:
                return darkTheme;
            case LIGHT:
                return lightTheme;
            default:
                return nightModeFlags == Configuration.UI_MODE_NIGHT_YES ? darkTheme : lightTheme;
        }
    }

    public static String getReferer() { return referer; }

    public static void setReferer(String value) { referer = value; }

    /** The chat server the host set (ZohoGC.setDomain); empty where the chat is on the portal's own domain. */
    public static String getDomain() { return domain; }

    public static void setDomain(String value) { domain = value; }

    public static void setIsZiaEnabled(boolean enabled) { isZiaEnabled = enabled; }

    public static boolean getHideLocationSearch() { return hideLocationSearch; }
}
