/*
 * Helps the SDK reach activities outside the app. One method checks whether any activity able to
 * handle an intent comes from a package with a given prefix. The other launches an intent through
 * the system chooser and routes its result through ActivityResultHandler to the caller's callback.
 * Each launch replaces the callback on the ActivityResultHelper it is given.
 */
package com.zoho.desk.platform.sdk.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.FunctionResultCallback;

import kotlin.jvm.functions.Function2;

public final class AppNavigator {
    public final String appId;

    /**
     * Package names are lowercased before the prefix test, so packagePart must be lowercase to
     * match. For example, "Com.Example.App" becomes "com.example.app" and matches "com.example".
     * If no activity resolves the intent, the loop does not run and false is returned.
     */
    public final boolean hasActivityFromPackage(Intent intent, Context context, String packagePart) {
        Iterable<ResolveInfo> iterQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(iterQueryIntentActivities, "context.packageManager.q\u2026IntentActivities(this, 0)");
        for (ResolveInfo info : iterQueryIntentActivities) {
            String packageName = info.activityInfo.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "info.activityInfo.packageName");
            String lowerCase = packageName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            if (lowerCase.startsWith(packagePart)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a null helper nothing is launched and function is never called.
     */
    public final void launchForResult(ActivityResultHelper<Intent, ActivityResult> activityResultHelper, Intent intent, ZPlatformNavigationData zPlatformNavigationData, Function2 function) {
        if (activityResultHelper != null) {
            // A null title shows the chooser with the system's default heading.
            Intent intentCreateChooser = Intent.createChooser(intent, null);
            Intrinsics.checkNotNullExpressionValue(intentCreateChooser, "createChooser(intent, null)");
            // The callback is set before the launch so the result reaches this handler. It
            // replaces any callback left on the helper by an earlier launch.
            activityResultHelper.callback = new FunctionResultCallback(new ActivityResultHandler(function, zPlatformNavigationData));
            activityResultHelper.launcher.launch(intentCreateChooser);
        }
    }

    public AppNavigator(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
    }
}
