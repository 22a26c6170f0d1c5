/*
 * Backs a bottom-sheet screen by standing between a data bridge and the view layer. Calls from the
 * view, such as launch, back press, sheet state changes, permission results and list binding, are
 * forwarded to the bridge field. While that field is null they do nothing, or return null or -1.
 * Calls in the other direction arrive through uiHandler, which onLaunchRequested hands to the
 * bridge via initialize. Its methods push list inserts, updates, removals, scrolls and other UI
 * changes onto the Rx subjects and LiveData fields that the view observes. List load results come
 * back through ListResultCallback and StateChangeCallback, which post to the inherited
 * resultDataEvents stream.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import io.reactivex.subjects.PublishSubject;

import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.ZPlatformInitialiseDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetViewModel extends BaseViewModel implements ZPlatformBottomSheetDataBridge {
    /**
     * Target of every forwarded call. It is public and not final, so each method reads it once
     * into a local and null-checks that copy. The instance that was tested is then the one that
     * gets called, even if the field is reassigned in between.
     */
    public ZPlatformBottomSheetDataBridge bridge;
    /**
     * Emits (list, index) pairs for inserts, with a null index when the caller gave no position.
     * Like every PublishSubject here, it delivers only to observers subscribed at the moment of
     * emission, so anything emitted before a subscription is lost.
     */
    public final PublishSubject insertSubject;
    /**
     * Emits (item, index) pairs for single-item updates, with a null index from the one-argument
     * updateData.
     */
    public final PublishSubject updates;
    /**
     * Emits (item, view data list) pairs. A single view data value is wrapped in a one-element
     * list before it is sent.
     */
    public final PublishSubject dataWithViewUpdates;
    /**
     * Emits lists of items to remove. Removing one item still sends a one-element list, so
     * observers handle only one shape.
     */
    public final PublishSubject removals;
    /**
     * Emits (uniqueId, viewData) pairs from updateListItemUI.
     */
    public final PublishSubject listItemUpdates;
    /**
     * Emits (position, isSilentScroll) pairs from scrollToPosition.
     */
    public final PublishSubject scrollRequests;
    /**
     * Set to true by clearData. postValue may be called from any thread and delivers on the main
     * thread, keeping only the latest value if several posts land before dispatch.
     */
    public final MutableLiveData<Boolean> clearDataSignal;
    /**
     * Holds the latest flag passed to enableLoadMore.
     */
    public final MutableLiveData<Boolean> loadMoreEnabled;
    /**
     * Handler given to the bridge through initialize. It turns bridge requests into emissions on
     * this view model's subjects and LiveData rather than touching views itself.
     */
    public final ZPlatformOnBottomSheetUIHandler uiHandler;

    public BottomSheetViewModel() {
        PublishSubject listItemUpdatesSubject = PublishSubject.create();
        // Each not-null check after create() throws if the factory returned null. The string
        // argument only appears in that error message.
        Intrinsics.checkNotNullExpressionValue(listItemUpdatesSubject, "create<Pair<String, ZPlatformViewData>>()");
        this.listItemUpdates = listItemUpdatesSubject;

        PublishSubject insertSubjectLocal = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(insertSubjectLocal, "create<Pair<ArrayList<ZP\u2026ntPatternData>, Int?>> ()");
        this.insertSubject = insertSubjectLocal;

        PublishSubject updatesSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(updatesSubject, "create<Pair<ZPlatformContentPatternData, Int?>> ()");
        this.updates = updatesSubject;

        PublishSubject dataWithViewSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(dataWithViewSubject, "create<Pair<ZPlatformCon\u2026t<ZPlatformViewData>>> ()");
        this.dataWithViewUpdates = dataWithViewSubject;

        PublishSubject removalsSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(removalsSubject, "create<List<ZPlatformContentPatternData>> ()");
        this.removals = removalsSubject;

        PublishSubject scrollSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(scrollSubject, "create<Pair<Int, Boolean>>()");
        this.scrollRequests = scrollSubject;

        this.clearDataSignal = new MutableLiveData();
        this.loadMoreEnabled = new MutableLiveData();

        this.uiHandler = new ZPlatformOnBottomSheetUIHandler() {
            @Override
            public void checkPermissions(String[] permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                // Permission checks and permission requests post to different base-class LiveData
                // fields, tertiaryLiveData here and secondaryLiveData in requestPermissions, so an
                // observer can tell the two apart.
                tertiaryLiveData.postValue(permissions);
            }

            @Override
            public void clearData() {
                clearDataSignal.postValue(true);
            }

            @Override
            public void enableLoadMore(boolean enable) {
                loadMoreEnabled.postValue(enable);
            }

            @Override
            public Bundle getSavedInstanceState() {
                return savedStateBundle;
            }

            @Override
            public void insertData(ZPlatformContentPatternData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // A single item is wrapped in a one-element list with a null index, so
                // insertSubject always carries the same shape. For example, insertData(d) emits
                // ([d], null).
                insertSubject.onNext(new Pair(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data}), null));
            }

            @Override
            public <T> void observeLiveData(LiveData<T> data, Function1<? super T, Unit> callback) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(callback, "callback");
                // The callback is checked to be a one-argument function before the cast. It is
                // then sent with its LiveData as a pair on liveDataCallbacks, and no observer is
                // attached in this method.
                liveDataCallbacks.onNext(TuplesKt.to(data, (Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(callback, 1)));
            }

            @Override
            public void refresh() {
                // Refresh is signalled only by posting to dialogState; nothing is reloaded in this
                // method.
                dialogState.postValue("");
            }

            @Override
            public void removeData(ZPlatformContentPatternData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                removals.onNext(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data}));
            }

            @Override
            public void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean isHeaderVisible, String message) {
                Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
                // State, header visibility and message travel as one Triple, so they arrive
                // together in a single LiveData value. Message is not null-checked and may be
                // null.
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
            public void scrollToPosition(int position, boolean isSilentScroll) {
                // For example, scrollToPosition(5, true) emits (5, true).
                scrollRequests.onNext(new Pair(position, isSilentScroll));
            }

            @Override
            public void setDrawerLockMode(int lockMode) {
                // The lock mode is posted on the base-class pendingResult LiveData, the same field
                // the detail handler's setDrawerLockMode uses.
                pendingResult.postValue(lockMode);
            }

            @Override
            public void setExpanded(boolean isExpanded) {
                // The second flag is fixed to true here, whereas the detail screen's setExpanded
                // passes its shouldAnimate argument in that position.
                flagPairEvents.onNext(TuplesKt.to(isExpanded, Boolean.TRUE));
            }

            @Override
            public void updateData(ZPlatformContentPatternData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                updates.onNext(new Pair(data, null));
            }

            @Override
            public void updateListItemUI(String uniqueId, ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                listItemUpdates.onNext(new Pair(uniqueId, viewData));
            }

            @Override
            public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                // The single-view overload wraps its argument in a one-element list and then takes
                // the same emitSegmentItems path as the list overload.
                emitSegmentItems(segmentType, CollectionsKt.arrayListOf(new ZPlatformViewData[]{viewData}));
            }

            @Override
            public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
                emitSegmentItems(segmentType, viewDataList);
            }

            @Override
            public void insertData(ZPlatformContentPatternData data, int index) {
                Intrinsics.checkNotNullParameter(data, "data");
                // For example, insertData(d, 2) emits ([d], 2). The index is boxed into the pair
                // unchanged, with no range check here.
                insertSubject.onNext(new Pair(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data}), index));
            }

            @Override
            public void removeData(List<? extends ZPlatformContentPatternData> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // The caller's list object is emitted directly instead of being wrapped.
                removals.onNext(data);
            }

            @Override
            public void updateData(ZPlatformContentPatternData data, int index) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Unlike updateData(data), which sends a null index, this overload carries the
                // caller's position.
                updates.onNext(new Pair(data, index));
            }

            @Override
            public void insertData(ArrayList<ZPlatformContentPatternData> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                insertSubject.onNext(new Pair(data, null));
            }

            @Override
            public void updateData(ZPlatformContentPatternData data, ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                // Updates that come with view data go to dataWithViewUpdates instead of updates,
                // with the single view wrapped in a one-element list.
                dataWithViewUpdates.onNext(new Pair(data, CollectionsKt.arrayListOf(new ZPlatformViewData[]{viewData})));
            }

            @Override
            public void insertData(ArrayList<ZPlatformContentPatternData> data, int index) {
                Intrinsics.checkNotNullParameter(data, "data");
                insertSubject.onNext(new Pair(data, index));
            }

            @Override
            public void updateData(ZPlatformContentPatternData data, List<? extends ZPlatformViewData> viewDataList) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
                dataWithViewUpdates.onNext(new Pair(data, viewDataList));
            }

            @Override
            public CoroutineScope getViewModelScope() {
                // Returns the coroutine scope bound to this view model, which is cancelled when
                // the view model is cleared.
                return ViewModelKt.getViewModelScope(BottomSheetViewModel.this);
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
        };
    }

    @Override
    public void onLaunchRequested(Bundle initData, Function0 onSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        // Launch passes this class's uiHandler and the inherited navigationHandler. If the bridge
        // is null, initialize drops the call and neither onSuccess nor onFail ever runs.
        this.initialize(initData, onSuccess, onFail, this.uiHandler, this.navigationHandler);
    }

    // Default-argument entry point: bit 0 of the mask means isLoadMore was not given and falls back to false.
    public static void fetchListData(BottomSheetViewModel viewModel, boolean isLoadMore, int mask) {
        // For example, fetchListData(vm, true, 1) loads as if isLoadMore were false, while mask 0
        // keeps the given true.
        if ((mask & 1) != 0) {
            isLoadMore = false;
        }
        // Both callbacks capture the same isLoadMore flag that the bridge also receives. Success
        // and failure events can therefore be matched to a first load or a load-more.
        viewModel.getZPlatformListData(new ListResultCallback(viewModel, isLoadMore), new StateChangeCallback(viewModel, isLoadMore), isLoadMore);
    }

    @Override
    public Pair onBackPressed() {
        ZPlatformInitialiseDataBridge bridgeCopy = this.bridge;
        // Returns null when no bridge is set.
        return bridgeCopy != null ? bridgeCopy.onBackPressed() : null;
    }

    @Override
    public void onStateChanged(int newState) {
        // State changes are dropped without notice while no bridge is set; onExpanded below
        // follows the same rule.
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            bridgeCopy.onStateChanged(newState);
        }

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
    public void onExpanded() {
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            bridgeCopy.onExpanded();
        }

    }

    @Override
    public void initialize(Bundle initData,
            Function0 onSuccess,
            Function1 onFail,
            ZPlatformOnBottomSheetUIHandler bottomSheetUIHandler,
            ZPlatformOnNavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        Intrinsics.checkNotNullParameter(bottomSheetUIHandler, "bottomSheetUIHandler");
        Intrinsics.checkNotNullParameter(navigationHandler, "navigationHandler");
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            // With a null bridge the handlers are never delivered, so the bridge has no route back
            // to the UI.
            bridgeCopy.initialize(initData, onSuccess, onFail, bottomSheetUIHandler, navigationHandler);
        }

    }

    @Override
    public ArrayList<ZPlatformViewData> bindListItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        // Returns null, not the passed items, when no bridge is set; bindSectionItem below does
        // the same.
        return bridgeCopy != null ? bridgeCopy.bindListItem(data, items) : null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindSectionItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        return bridgeCopy != null ? bridgeCopy.bindSectionItem(data, items) : null;
    }

    @Override
    public void getZPlatformListData(Function1 onSuccess,
            Function1 onFail,
            boolean isLoadMore) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        if (bridgeCopy != null) {
            // Without a bridge neither callback is invoked, so no result event is emitted for this
            // load.
            bridgeCopy.getZPlatformListData(onSuccess, onFail, isLoadMore);
        }

    }

    @Override
    public int getLoadMoreOffset() {
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        // -1 is the fallback offset when no bridge is set.
        return bridgeCopy != null ? bridgeCopy.getLoadMoreOffset() : -1;
    }

    @Override
    public ZPlatformDiffUtil getDiffUtil() {
        ZPlatformBottomSheetDataBridge bridgeCopy = this.bridge;
        // Returns null when no bridge is set, so no diff util is available.
        return bridgeCopy != null ? bridgeCopy.getDiffUtil() : null;
    }

    @Override
    public void onResultData(String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        ZPlatformActionBridge action = this.bridge;
        if (action != null) {
            // Result data is discarded when no bridge is set.
            action.onResultData(requestKey, bundle);
        }
    }

    @Override
    public Bundle passData() {
        ZPlatformActionBridge action = this.bridge;
        if (action != null)
            return action.passData();
        // Returns null without a bridge.
        return null;
    }
}
