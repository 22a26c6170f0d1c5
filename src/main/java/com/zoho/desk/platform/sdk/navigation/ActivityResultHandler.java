/*
 * Turns the outcome of an activity launched by AppNavigator.launchForResult into a call of the
 * caller's two-argument callback. The result's Intent goes into a Bundle, and the request key of
 * the navigation data goes with it.
 */
package com.zoho.desk.platform.sdk.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards an activity result to function as (request key, bundle), but only when its result code
 * is RESULT_OK. Any other result is dropped without calling function.
 */
public final class ActivityResultHandler extends Lambda<Unit> implements Function1<ActivityResult, Unit> {
    /**
     * Callback supplied by the caller of launchForResult; it is invoked with a String key and a
     * Bundle.
     */
    public final Function2 function;
    public final ZPlatformNavigationData data;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ActivityResult result) {
        String requestKey;
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResultCode() == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // Receivers read the Intent back from the Bundle under this same key. If the result
            // carried no Intent, the key holds null.
            bundle.putParcelable("ZPlatformResultIntent", result.getData());
            Function2 function2 = this.function;
            requestKey = this.data.getRequestKey();
            // A null request key is passed as an empty string, so the callback never receives a
            // null key.
            function2.invoke(requestKey == null ? "" : requestKey, bundle);
        }
        return Unit.INSTANCE;
    }

    public ActivityResultHandler(Function2 function2, ZPlatformNavigationData zPlatformNavigationData) {
        // Declares an arity of one to the Lambda base, matching the single ActivityResult
        // argument.
        super(1);
        this.function = function2;
        this.data = zPlatformNavigationData;
    }
}
