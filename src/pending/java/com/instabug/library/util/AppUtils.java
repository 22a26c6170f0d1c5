/*
 * Finds which package installed the running app, and checks whether the app's own process is in
 * the foreground. getInstallerPackageName chooses its lookup by OS version. From API 30 it reads
 * the install source info and falls back to the older PackageManager lookup if that call throws.
 * Below API 30 it uses the older lookup directly. Both public methods return null or false when
 * given a null context.
 */
package com.instabug.library.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppUtils {
    /**
     * Shared instance that the static entry points use to reach the private lookup helpers.
     */
    public static final AppUtils INSTANCE;

    static {
        INSTANCE = new AppUtils();
    }

    private AppUtils() {
    }

    @SuppressLint(value = {"NewApi"})
    public static final String getInstallerPackageName(Context context) {
        String installerPackageName = null;
        if (context != null) {
            // The context is kept only if it exposes a package manager; otherwise the method
            // returns null without any lookup.
            Context contextWithPackageManager = context.getPackageManager() != null ? context : null;
            if (contextWithPackageManager != null) {
                // Android R (API 30) provides the install source info
                if (DeviceStateProvider.getOSVersion() >= 30) {
                    AppUtils utils = AppUtils.INSTANCE;
                    PackageManager packageManager = contextWithPackageManager.getPackageManager();
                    installerPackageName = utils.getPostAndroidRInstallerPackage(packageManager, context);
                }
                else {
                    AppUtils utils = AppUtils.INSTANCE;
                    PackageManager packageManager = contextWithPackageManager.getPackageManager();
                    installerPackageName = utils.getPreAndroidRInstallerPackage(packageManager, context);
                }
            }
        }
        return installerPackageName;
    }

    /**
     * Any Throwable, such as a missing package, falls back to the older lookup, so the caller gets
     * that result or null instead of an exception.
     */
    private final String getPostAndroidRInstallerPackage(PackageManager packageManager, Context context) {
        String installingPackageName;
        try {
            installingPackageName = packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
        }
        catch(Throwable ignored) {
            installingPackageName = this.getPreAndroidRInstallerPackage(packageManager, context);
        }
        return installingPackageName;
    }

    private final String getPreAndroidRInstallerPackage(PackageManager packageManager, Context context) {
        // Looks up the application context's package name, whereas the API 30 path uses the given
        // context's package name directly.
        return packageManager.getInstallerPackageName(context.getApplicationContext().getPackageName());
    }

    /**
     * Returns true only when a running process has foreground importance and its name exactly
     * equals the package name, so a secondary process such as "pkg:remote" does not count. A null
     * context, a missing activity service, or a null or empty process list all give false.
     */
    public static final boolean isAppForeground(Context context) {
        Object systemService = context != null ? context.getSystemService("activity") : null;
        // The instanceof check also covers a null service, which leaves activityManager null and
        // skips the scan.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        String packageName = context != null ? context.getPackageName() : null;
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    if (info.importance == 100 && Intrinsics.areEqual(info.processName, packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
