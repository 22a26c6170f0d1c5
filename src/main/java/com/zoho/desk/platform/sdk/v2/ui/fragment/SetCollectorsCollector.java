/*
 * Handles each value the view model's load flow emits for the platform fragment. A failure is
 * logged under the app id, a loading state starts rendering, and any other state goes straight to
 * the final step. Whatever the state, if the fragment marked the load overlay as shown, the flag
 * is cleared and the overlay is hidden, so the first emission after a titled load screen removes
 * it. Each invocation builds a new instance holding the emitted value and runs its body at once,
 * and the body never suspends.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.ScreenArguments;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.ZPResult;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.SegmentTypeMatchHandler;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ViewModelRenderSignalEmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$1", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object collectedState;
    public final ZPlatformFragment fragment;

    @Override
    public Object invoke(Object value, Object continuationArg) {
        ZPResult result = (ZPResult) value;
        Continuation continuation = (Continuation) continuationArg;
        // The value is stored on a new instance rather than on this one, so each emission runs
        // with its own state.
        SetCollectorsCollector collector = new SetCollectorsCollector(fragment, continuation);
        collector.collectedState = result;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the resumed result carries a failure, it is rethrown before any state is inspected.
        ResultKt.throwOnFailure(result);
        ZPResult state = (ZPResult) collectedState;
        View loadView = null;
        if (state instanceof ZPResult.Failure) {
            // Reading the app id throws when the fragment arguments lack it, as the app id
            // initializer in the fragment shows.
            SdkUtils.logMessage((String) fragment.appIdLazy.getValue(), ((ZPResult.Failure) state).message);
        } else if (Intrinsics.areEqual(state, ZPResult.Loading.INSTANCE)) {
            PlatformViewModel viewModel = fragment.getViewModel();
            ScreenArguments headlessUIData = fragment.getHeadlessUIData();
            Intrinsics.checkNotNullParameter(headlessUIData, "headlessUIData");
            ZPlatformUIProtoConstants.ZPSegmentType segmentType = headlessUIData.segmentType;
            ZPScreenSegmentType type;
            // Render only the requested segment when one is known, otherwise the whole screen
            if (segmentType != null && (type = SegmentUtilsKt.toScreenSegmentType(segmentType)) != null) {
                viewModel.doRender(new SegmentTypeMatchHandler(type, viewModel));
            } else {
                // The whole-screen render is launched in the view model's own scope rather than
                // the fragment's, which ties that work to the view model's lifetime.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelRenderSignalEmitter(viewModel, null));
            }
        }
        // onViewCreated sets isLoaded when a title shows the load state; clearing it first means
        // the hide runs once for each shown overlay.
        if (fragment.getHeadlessUIData().isLoaded) {
            fragment.getHeadlessUIData().isLoaded = false;
            View wrapper = fragment.loadWrapper;
            if (wrapper != null) {
                loadView = wrapper;
            } else {
                // Reached only when onCreateView has not run, and it throws.
                Intrinsics.throwUninitializedPropertyAccessException("loadWrapper");
            }
            loadView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public SetCollectorsCollector(ZPlatformFragment fragment, Continuation<? super SetCollectorsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SetCollectorsCollector collector = new SetCollectorsCollector(fragment, (Continuation) continuation);
        collector.collectedState = value;
        return (Continuation) collector;
    }
}
