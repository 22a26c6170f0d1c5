/*
 * Reacts to each load result the screen's view model emits. A failure is logged under the app id.
 * A Loading result asks the view model to render again. Then, for every kind of result, the
 * first-load overlay is hidden. The layout data's loading flag guards that last step, so the
 * overlay is hidden on the first emission and left alone after that. A fresh instance runs
 * synchronously for each value.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.view.View;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.ZPResult;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.SegmentTypeConsumer;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$1", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
    public final class LoadingStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the ZPResult being handled.
        public Object L$0;
        public final ScreenFragment this$0;

        public LoadingStateHandler(ScreenFragment screenFragment, Continuation<? super LoadingStateHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            LoadingStateHandler handler = new LoadingStateHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            ZPResult zPResult = (ZPResult) obj;
            Continuation continuation = (Continuation) obj2;
            LoadingStateHandler handler = new LoadingStateHandler(this.this$0, continuation);
            handler.L$0 = zPResult;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            ZPResult zPResult = (ZPResult) this.L$0;
            // A failure is only logged. No error UI is shown from here.
            if (zPResult instanceof ZPResult.Failure) {
                ZPlatformCoreFragment coreFragment = this.this$0;
                SdkUtils.logMessage(coreFragment.getAppId(), ((ZPResult.Failure) zPResult).message);
            } else if (Intrinsics.areEqual(zPResult, ZPResult.Loading.INSTANCE)) {
                ZPlatformScreenViewModel viewModel = this.this$0.getViewModel();
                // Starts a render pass and passes a SegmentTypeConsumer wrapping the same view
                // model as its callback.
                viewModel.doRender(new SegmentTypeConsumer(viewModel));
            }
            // Runs after either branch and also for results that are neither Failure nor Loading,
            // so whichever result arrives first clears the overlay.
            if (this.this$0.getLayoutData().loading) {
                // The flag is cleared before the view is touched, so later emissions skip this
                // whole block.
                this.this$0.getLayoutData().loading = false;
                View view = this.this$0.loadWrapper;
                if (view == null) {
                    // loadWrapper must be set before the first emission. If it is null, this
                    // throws an uninitialized-property exception naming loadWrapper.
                    Intrinsics.throwUninitializedPropertyAccessException("loadWrapper");
                    view = null;
                }
                // GONE also removes the overlay from the layout.
                view.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
    }
