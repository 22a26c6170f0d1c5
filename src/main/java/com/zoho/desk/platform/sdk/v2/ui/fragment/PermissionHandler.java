/*
 * Serves permission requests from the view model. A Check reports, for each named permission,
 * whether it is granted and whether Android suggests showing a rationale. The whole list goes to
 * the request's callback before this handler returns. A Request is handed whole to
 * requestPermissions on this fragment. Any other subtype is ignored.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.core.app.ActivityCompat;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.sdk.util.ZPAppPermission;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentResultUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$8", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class PermissionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the ZPAppPermission being handled.
        public Object L$0;
        public final ScreenFragment this$0;

        public PermissionHandler(ScreenFragment screenFragment, Continuation<? super PermissionHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            PermissionHandler handler = new PermissionHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            ZPAppPermission zPAppPermission = (ZPAppPermission) obj;
            Continuation continuation = (Continuation) obj2;
            PermissionHandler handler = new PermissionHandler(this.this$0, continuation);
            handler.L$0 = zPAppPermission;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            ZPAppPermission zPAppPermission = (ZPAppPermission) this.L$0;
            ScreenFragment screenFragment = this.this$0;
            if (zPAppPermission instanceof ZPAppPermission.Check) {
                ZPAppPermission.Check check = (ZPAppPermission.Check) zPAppPermission;
                String[] permissions = check.permissions;
                // Sized to the permission count, and results keep the input order. An empty array
                // still calls the callback, with an empty list.
                ArrayList<ZPlatformPermissionResult> results = new ArrayList<>(permissions.length);
                // Report the grant and rationale state of each permission
                for (String permission : permissions) {
                    // 0 is PackageManager.PERMISSION_GRANTED. Anything else, such as -1 for
                    // denied, counts as not granted.
                    boolean granted = screenFragment.requireContext().checkCallingOrSelfPermission(permission) == 0;
                    // Per the Android API this is false when the permission was never asked or the
                    // user chose not to be asked again. It is true after a plain denial.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(screenFragment.requireActivity(), permission);
                    results.add(new ZPlatformPermissionResult(permission, granted, showRationale));
                }
                // Runs synchronously on the collector's thread with the complete list.
                check.permissionsResult.invoke(results);
            } else if (zPAppPermission instanceof ZPAppPermission.Request) {
                // The request is passed on unchanged, and how its outcome is reported is up to
                // requestPermissions.
                FragmentResultUtilsKt.requestPermissions(screenFragment, (ZPAppPermission.Request) zPAppPermission);
            }
            return Unit.INSTANCE;
        }
    }
