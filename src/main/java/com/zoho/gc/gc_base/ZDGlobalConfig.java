/*
 * Caches the referer and user-agent header strings in static fields. The HeaderProvider getters
 * fill each field on first use, or whenever it is null or empty, then return the cached value. The
 * referer is ZohoGCUtil's referer with a fixed suffix. The user agent comes from the http.agent
 * system property, or else is composed from Build fields.
 */
package com.zoho.gc.gc_base;

import android.os.Build;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ZDGlobalConfig {
    // Lazily builds and caches the request header values
    public static abstract class HeaderProvider {

        public static String getRefererHeader() {
            // Null and empty both count as unset, so a blank value set through setReferer is
            // rebuilt on the next call.
            if (TextUtils.isEmpty(getReferer())) {
                setReferer(ZohoGCUtil.getReferer() + " v1.0.5");
            }
            String referer = getReferer();
            Intrinsics.checkNotNull(referer);
            return referer;
        }

        public static String getUserAgentHeader() {
            if (TextUtils.isEmpty(getUserAgent())) {
                // If the http.agent property is missing or empty, the fallback below is composed
                // from the OS release, model and display build strings.
                setUserAgent(System.getProperty("http.agent"));
                if (TextUtils.isEmpty(getUserAgent())) {
                    setUserAgent("(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "Build/" + Build.DISPLAY + ")");
                }
            }
            String userAgent = getUserAgent();
            Intrinsics.checkNotNull(userAgent);
            return userAgent;
        }
    }

    /**
     * Plain static fields shared across the process. The setters overwrite them directly.
     */
    public static String userAgent;
    public static String referer;

    public static final void setReferer(String referer) {
        ZDGlobalConfig.referer = referer;
    }

    public static final String getUserAgent() {
        return userAgent;
    }

    public static final void setUserAgent(String userAgent) {
        ZDGlobalConfig.userAgent = userAgent;
    }

    public static final String getReferer() {
        return referer;
    }
}
