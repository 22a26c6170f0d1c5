/*
 * Wires fragment results and runtime permission requests for screen fragments. dispatchResultData
 * is the shared sink that hands a key and Bundle to the view model. listenForResults records the
 * key on the view model and listens for it directly. When the fragment is nested, listenForResults
 * also chains relays through its ScreenFragment ancestors under a suffixed key, so a result posted
 * at those levels is passed down through each child manager and comes back with the suffix
 * removed. requestPermissions registers a one-shot launcher on the activity's registry, and
 * onPermissionsResult turns the returned map into ZPlatformPermissionResult entries for the
 * request's callback.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.sdk.util.ZPAppPermission;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentResultUtilsKt {
    /**
     * Every result path in this file ends here; only the fragment and the key are checked, so the
     * bundle may be null.
     */
    public static final void dispatchResultData(ScreenFragment screenFragment, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(screenFragment, "<this>");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        screenFragment.getViewModel().onResultData(requestKey, bundle);
    }

    public static final void listenForResults(final ScreenFragment screenFragment, final String requestKey) {
        Intrinsics.checkNotNullParameter(screenFragment, "<this>");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        // The key is recorded on the view model before any listener is set, whether or not the
        // fragment is nested.
        screenFragment.getViewModel().addRequestKey(requestKey);
        if (screenFragment.isChildFragment()) {
            // For example, key "pick" becomes "pick_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX",
            // which is a different key from the plain one this fragment also listens for, so the
            // relayed results and the direct results use separate listeners.
            final String childRequestKey = requestKey.concat("_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX");
            Fragment parentFragment = screenFragment.getParentFragment();
            ScreenFragment screenFragment2 = parentFragment instanceof ScreenFragment ? (ScreenFragment) parentFragment : null;
            if (screenFragment2 != null) {
                // The parent listens for the suffixed key and posts it again on its child manager,
                // and forwardResultToParent repeats this for each further ScreenFragment ancestor,
                // so a result set higher up moves down one manager at a time.
                FragmentKt.setFragmentResultListener(screenFragment2, childRequestKey, new ChildFragmentResultListener(screenFragment2));
                forwardResultToParent(screenFragment2, childRequestKey);
            }
            // FragmentKt registers on this fragment's parent manager, which is the parent's child
            // manager where the relayed result is posted; the forwarder strips the suffix before
            // dispatch.
            FragmentKt.setFragmentResultListener(screenFragment, childRequestKey, new ChildResultForwarder(screenFragment));
        }
        // Hands results delivered for the requested key to the fragment's view model
        final class RequestResultListener extends Lambda implements Function2 {
            RequestResultListener() {
                super(2);
            }

            @Override // kotlin.jvm.functions.Function2
            public Object invoke(Object obj, Object obj2) {
                String requestedKey = (String) obj;
                Bundle bundle = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(requestedKey, "requestedKey");
                Intrinsics.checkNotNullParameter(bundle, "resultData");
                FragmentResultUtilsKt.dispatchResultData(screenFragment, requestedKey, bundle);
                return Unit.INSTANCE;
            }
        }
        // Listens for the plain key; the direct path and the suffixed path both end in
        // dispatchResultData, so the view model receives the unsuffixed key either way.
        FragmentKt.setFragmentResultListener(screenFragment, requestKey, new RequestResultListener());
    }

    /**
     * Recursive walk up the fragment chain: while the current fragment is a child whose parent is
     * a ScreenFragment, the parent gets a ChildFragmentResultListener for the key and becomes the
     * next step. The walk stops at the first fragment that is not a child or whose parent is not a
     * ScreenFragment.
     */
    public static final void forwardResultToParent(ScreenFragment screenFragment, String requestKey) {
        if (screenFragment.isChildFragment()) {
            Fragment parentFragment = screenFragment.getParentFragment();
            ScreenFragment screenFragment2 = parentFragment instanceof ScreenFragment ? (ScreenFragment) parentFragment : null;
            if (screenFragment2 != null) {
                FragmentKt.setFragmentResultListener(screenFragment2, requestKey, new ChildFragmentResultListener(screenFragment2));
                forwardResultToParent(screenFragment2, requestKey);
            }
        }
    }

    /**
     * The launcher is registered directly with the activity's result registry, so it can be
     * called at any point of the fragment's lifecycle. It is unregistered once its result arrives.
     */
    public static final void requestPermissions(final ScreenFragment screenFragment, final ZPAppPermission.Request appPermission) {
        // A one-element array lets the callback reach the launcher, which exists only after
        // register returns; the callback runs after launch, by which time the slot has been filled
        // below.
        final ActivityResultLauncher[] launcherHolder = new ActivityResultLauncher[1];
        // A random UUID gives each registration its own key, so repeated or overlapping requests
        // do not replace one another in the registry.
        ActivityResultLauncher activityResultLauncher = screenFragment.requireActivity().getActivityResultRegistry().register("ZPlatformPermissionRequest_" + UUID.randomUUID(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            launcherHolder[0].unregister();
            onPermissionsResult(appPermission, screenFragment, (Map) result);
        });
        launcherHolder[0] = activityResultLauncher;
        Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResul\u2026(permissionsResult)\n    }");
        // The permission names in appPermission.permissions are the input that the
        // RequestMultiplePermissions contract asks for.
        activityResultLauncher.launch(appPermission.permissions);
    }

    /**
     * Builds one ZPlatformPermissionResult for each map entry, in the map's iteration order,
     * holding the permission name, whether it was granted and the rationale flag, then passes the
     * whole list to the request's permissionsResult callback. An empty map still produces a call
     * with an empty list.
     */
    public static final void onPermissionsResult(ZPAppPermission.Request appPermission, ScreenFragment screenFragment, Map map) {
        Intrinsics.checkNotNullParameter(appPermission, "$appPermission");
        Intrinsics.checkNotNullParameter(screenFragment, "$this_requestMultiplePermissions");
        Intrinsics.checkNotNullExpressionValue(map, "permissions");
        Set<Map.Entry> entrySet = map.entrySet();
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : entrySet) {
            // Queried per permission against the host activity after the response arrives, so the
            // flag reflects the user's latest answer.
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(screenFragment.requireActivity(), (String) entry.getKey());
            String str = (String) entry.getKey();
            Intrinsics.checkNotNullExpressionValue(str, "it.key");
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "it.value");
            arrayList.add(new ZPlatformPermissionResult(str, ((Boolean) value).booleanValue(), shouldShowRationale));
        }
        appPermission.permissionsResult.invoke(arrayList);
    }
}
