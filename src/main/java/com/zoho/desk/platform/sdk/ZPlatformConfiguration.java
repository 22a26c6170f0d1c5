/*
 * Holds mutable per-app settings: flags for logging and clipboard copying, a locale, a theme type
 * and an optional theme resource. ZPlatformMainActivity reads the theme resource through
 * ZPlatformSDK's configuration for its app ID and applies it before its views exist.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType;

import java.util.Locale;

public final class ZPlatformConfiguration {

    private boolean enableLogs;

    private boolean enableCopyClipboard;

    private Locale locale;

    /**
     * Defaults to SYSTEM; setThemeType rejects null, unlike the locale and theme-resource setters.
     */
    private ZPlatformThemeType themeType = ZPlatformThemeType.SYSTEM;

    /**
     * Null leaves the activity's own theme untouched, because ZPlatformMainActivity calls setTheme
     * only for a non-null value.
     */
    private Integer themeResource;

    public final ZPlatformThemeType getThemeType() {
        return this.themeType;
    }

    public final void setThemeType(ZPlatformThemeType themeType) {
        Intrinsics.checkNotNullParameter(themeType, "themeType");
        this.themeType = themeType;
    }

    public final boolean getEnableLogs() {
        return this.enableLogs;
    }

    public final void setLogsConfig(boolean enableLogs) {
        this.enableLogs = enableLogs;
    }

    public final boolean getEnableCopyClipboard() {
        return this.enableCopyClipboard;
    }

    public final void setCopyClipboardConfig(boolean enableCopyClipboard) {
        this.enableCopyClipboard = enableCopyClipboard;
    }


    public final Locale getLocale() {
        return this.locale;
    }

    public final void setLocale(Locale locale) {
        this.locale = locale;
    }

    public final Integer getThemeResource() {
        return this.themeResource;
    }

    public final void setThemeResource(Integer themeResource) {
        this.themeResource = themeResource;
    }
}
