/*
 * Backs a detail screen. View-side calls such as launch, back press, permission results and header
 * loading are forwarded to a data bridge. The bridge talks back through uiHandler, whose methods
 * push header items, scroll requests, view-offset queries and other UI changes onto Rx subjects
 * and base-class LiveData. attachBinder obtains the bridge from a BinderRegistry cached by host
 * and registers it with the base class. Until a bridge is set, every forwarded call is a no-op.
 * fetchHeaderData asks the bridge for header content and turns the outcome into Success or Failure
 * events on resultDataEvents.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import io.reactivex.subjects.PublishSubject;

import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPlatformDetailDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformInitialiseDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.Failure;
import com.zoho.desk.platform.sdk.util.Success;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DetailViewModel extends BaseViewModel implements ZPlatformDetailDataBridge {
    /**
     * Normally assigned by attachBinder. It stays null when the cached binder does not implement
     * ZPlatformDetailDataBridge, and then every forwarded call does nothing.
     */
    public ZPlatformDetailDataBridge bridge;
    /**
     * Emits lists of header view data. A single item is sent as a one-element list.
     */
    public final PublishSubject headerItemsSubject;
    /**
     * Emits ((verticalCenter, additionalOffset, isSilentScroll), viewKey) pairs from scrollTo.
     */
    public final PublishSubject scrollSubject;
    /**
     * Emits (segment type, view data, result callback) triples. The view data is not null-checked
     * and may be null.
     */
    public final PublishSubject viewOffsetSubject;

    /**
     * If the bridge is null, getZPlatformHeaderData does nothing and neither callback runs, so no
     * event reaches resultDataEvents.
     */
    public final void fetchHeaderData() {
        final class HeaderSuccessCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                ZPlatformContentPatternData data = (ZPlatformContentPatternData) value;
                Intrinsics.checkNotNullParameter(data, "it");
                // Success and Failure both go to resultDataEvents, so a subscriber tells them
                // apart by wrapper type.
                resultDataEvents.onNext(new Success(data));
                return Unit.INSTANCE;
            }

            HeaderSuccessCallback() {
                super(1);
            }
        }
        final class HeaderFailureCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                ZPlatformUIProtoConstants.ZPUIStateType stateType = (ZPlatformUIProtoConstants.ZPUIStateType) value;
                Intrinsics.checkNotNullParameter(stateType, "it");
                // A failure carries only the UI state type, with no header data.
                resultDataEvents.onNext(new Failure(stateType));
                return Unit.INSTANCE;
            }

            HeaderFailureCallback() {
                super(1);
            }
        }
        this.getZPlatformHeaderData(new HeaderSuccessCallback(), new HeaderFailureCallback());
    }

    /**
     * Built by a field initializer, which runs before the constructor body assigns the subjects.
     * This works because each handler method reads the subject fields only when it is called.
     */
    public final ZPlatformOnDetailUIHandler uiHandler = new ZPlatformOnDetailUIHandler() {
        @Override
        public void setDrawerLockMode(int lockMode) {
            pendingResult.postValue(lockMode);
        }

        @Override
        public void updateHeaderItemUI(ZPlatformViewData viewData) {
            Intrinsics.checkNotNullParameter(viewData, "viewData");
            // The single-item overload wraps its argument so headerItemsSubject always carries a
            // list.
            headerItemsSubject.onNext(CollectionsKt.arrayListOf(new ZPlatformViewData[]{viewData}));
        }

        @Override
        public void updateHeaderItemUI(ArrayList<ZPlatformViewData> viewData) {
            Intrinsics.checkNotNullParameter(viewData, "viewData");
            headerItemsSubject.onNext(viewData);
        }

        @Override
        public void setExpanded(boolean isExpanded, boolean shouldAnimate) {
            // Both flags are passed through, unlike the bottom-sheet handler, which fixes the
            // second one to true.
            flagPairEvents.onNext(TuplesKt.to(isExpanded, shouldAnimate));
        }

        @Override
        public void getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData viewData, Function1 result) {
            Intrinsics.checkNotNullParameter(segmentType, "segmentType");
            Intrinsics.checkNotNullParameter(result, "result");
            // The result callback is not called here. It travels inside the triple to whoever
            // subscribes to viewOffsetSubject.
            viewOffsetSubject.onNext(new Triple(segmentType, viewData, result));
        }

        @Override
        public void scrollTo(int verticalCenter, int additionalOffset, boolean isSilentScroll, String viewKey) {
            Intrinsics.checkNotNullParameter(viewKey, "viewKey");
            // For example, scrollTo(400, 16, false, "k") emits ((400, 16, false), "k").
            scrollSubject.onNext(new Pair(new Triple(verticalCenter, additionalOffset, isSilentScroll), viewKey));
        }

        @Override
        public void refresh() {
            dialogState.postValue("");
        }

        @Override
        public Bundle getSavedInstanceState() {
            return savedStateBundle;
        }

        @Override
        public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData viewData) {
            Intrinsics.checkNotNullParameter(segmentType, "segmentType");
            Intrinsics.checkNotNullParameter(viewData, "viewData");
            emitSegmentItems(segmentType, CollectionsKt.arrayListOf(new ZPlatformViewData[]{viewData}));
        }

        @Override
        public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
            Intrinsics.checkNotNullParameter(segmentType, "segmentType");
            Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
            emitSegmentItems(segmentType, viewDataList);
        }

        @Override
        public CoroutineScope getViewModelScope() {
            // Returns the coroutine scope bound to this view model, which is cancelled when the
            // view model is cleared.
            return ViewModelKt.getViewModelScope(DetailViewModel.this);
        }

        @Override
        public void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
            Intrinsics.checkNotNullParameter(segmentType, "segmentType");
            postSegmentVisible(segmentType);
        }

        @Override
        public void showToast(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            showMessage(message);
        }

        @Override
        public void checkPermissions(String[] permissions) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            tertiaryLiveData.postValue(permissions);
        }

        @Override
        public void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean isHeaderVisible, String message) {
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            extraVisible.postValue(new Triple(uiStateType, isHeaderVisible, message));
        }

        @Override
        public void requestFocusItemUI(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            textEvents.onNext(key);
        }

        @Override
        public void requestPermissions(String[] permissions) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            secondaryLiveData.postValue(permissions);
        }

        @Override
        public <T> void observeLiveData(LiveData<T> data, Function1<? super T, Unit> callback) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(callback, "callback");
            liveDataCallbacks.onNext(TuplesKt.to(data, (Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(callback, 1)));
        }
    };

    @Override
    public void onLaunchRequested(Bundle initData, Function0 onSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        // Passes this class's uiHandler and the inherited navigationHandler. With a null bridge,
        // initialize drops the call and neither callback runs.
        this.initialize(initData, onSuccess, onFail, this.uiHandler, this.navigationHandler);
    }

    @Override
    public Pair onBackPressed() {
        ZPlatformInitialiseDataBridge bridgeCopy = this.bridge;
        // Returns null when no bridge is set.
        return bridgeCopy != null ? bridgeCopy.onBackPressed() : null;
    }

    @Override
    public void onResultData(String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        ZPlatformActionBridge action = this.bridge;
        if (action != null) {
            action.onResultData(requestKey, bundle);
        }
    }

    @Override
    public Bundle passData() {
        ZPlatformActionBridge action = this.bridge;
        if (action != null)
            return action.passData();
        return null;
    }

    @Override
    public void onCheckPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
        ZPlatformInitialiseDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            bridgeCopy.onCheckPermissionsResult(permissionsResult);
        }

    }

    @Override
    public void onRequestPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
        ZPlatformInitialiseDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            bridgeCopy.onRequestPermissionsResult(permissionsResult);
        }

    }

    @Override
    public void getZPlatformHeaderData(Function1 onHeaderSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onHeaderSuccess, "onHeaderSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        ZPlatformDetailDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            // Dropped when no bridge is set, which is why fetchHeaderData can end without any
            // event.
            bridgeCopy.getZPlatformHeaderData(onHeaderSuccess, onFail);
        }

    }

    @Override
    public void initialize(Bundle initData, Function0 onSuccess, Function1 onFail, ZPlatformOnDetailUIHandler detailUIHandler, ZPlatformOnNavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        Intrinsics.checkNotNullParameter(detailUIHandler, "detailUIHandler");
        Intrinsics.checkNotNullParameter(navigationHandler, "navigationHandler");
        ZPlatformDetailDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            bridgeCopy.initialize(initData, onSuccess, onFail, detailUIHandler, navigationHandler);
        }

    }

    /**
     * Looks up or creates the binder for host, keeps it as bridge if it is a detail bridge, and
     * registers the result with the base class.
     */
    public final void attachBinder(BinderRegistry binderFactory, String host, ZPlatformUIProto.ZPScreen zpScreen, Bundle screenParams) {
        Intrinsics.checkNotNullParameter(binderFactory, "binderFactory");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(zpScreen, "zpScreen");
        // The registry is consulted only while no bridge is held, so once a bridge is set later
        // calls keep it.
        if (this.bridge == null) {
            // Reuse the binder cached for this host, creating and caching one if absent.
            Map binders = binderFactory.binders;
            Object cached = binders.get(host);
            if (cached == null) {
                // onCreateBinder runs only on a cache miss, and screenParams is passed through as
                // given, possibly null. Other view models using the same host afterwards receive
                // this same binder instance.
                cached = (ZPBaseBinder) binderFactory.onCreateBinder.invoke(zpScreen, screenParams);
                binders.put(host, cached);
            }

            ZPBaseBinder answer = (ZPBaseBinder) cached;
            // A binder of another kind leaves bridge null instead of failing the cast. The entry
            // stays cached, so a later call finds it again and still ends with null.
            this.bridge = (ZPlatformDetailDataBridge) (!(answer instanceof ZPlatformDetailDataBridge) ? null : answer);
        }

        // Runs on every call, including when the bridge was already set or is null, so the base
        // class always receives the current bridge.
        this.attachDataBridge(this.bridge);
    }

    public DetailViewModel() {
        super();
        PublishSubject headerSubject = PublishSubject.create();
        // Each not-null check throws if create() returned null. The string only appears in that
        // error message.
        Intrinsics.checkNotNullExpressionValue(headerSubject, "create<ArrayList<ZPlatformViewData>>()");
        this.headerItemsSubject = headerSubject;
        PublishSubject scrollRequestSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(scrollRequestSubject, "create<Pair<Triple<Int,Int,Boolean>,String>>()");
        this.scrollSubject = scrollRequestSubject;
        PublishSubject offsetSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(offsetSubject, "create<Triple<ZPlatformU\u2026ViewData?,(Int)->Unit>>()");
        this.viewOffsetSubject = offsetSubject;
    }
}
