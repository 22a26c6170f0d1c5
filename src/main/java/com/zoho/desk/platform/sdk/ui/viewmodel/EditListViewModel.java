/*
 * Connects an edit list screen to a pluggable data bridge and to the view layer. Calls coming from
 * the view are forwarded to the bridge field when it is set; when it is not, they return null or
 * false, or do nothing. In the other direction, the anonymous UI handler built in the constructor
 * is given to the bridge through initialize. Each of its callbacks turns a request into one
 * emission on a subject of this class or on an inherited LiveData or subject, and observers
 * consume those emissions. onLaunchRequested is the entry point that hands the bridge this
 * handler.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Triple;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.subjects.PublishSubject;
import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the bridge interface and also holds a bridge of the same type, so each interface
 * method here is a null-checked pass-through to that delegate.
 */
public final class EditListViewModel extends BaseViewModel implements ZPlatformEditListDataBridge {
    // Delegate that supplies the edit list data; every bridge call is a no-op while it is unset.
    public ZPlatformEditListDataBridge bridge;
    /**
     * Carries (content data, position) pairs; updateData below always sends a null position. A
     * PublishSubject replays nothing, so updates emitted before a subscriber attaches are lost.
     */
    public final PublishSubject dataSubject;
    /**
     * Carries (item list, visible) pairs; the single-item overload wraps its item in a list, so
     * subscribers only ever receive lists.
     */
    public final PublishSubject listVisibilitySubject;
    /**
     * Carries (uniqueId, view data) pairs for redrawing a single list item.
     */
    public final PublishSubject itemUiSubject;
    /**
     * Carries (position, smooth) pairs from scrollToPosition.
     */
    public final PublishSubject scrollSubject;
    /**
     * Carries (uniqueId, key) pairs that focus a field inside a list item; focus on an item
     * outside the list goes to the inherited textEvents instead.
     */
    public final PublishSubject focusSubject;
    /**
     * Built once in the constructor and handed to the bridge on launch; it captures this instance,
     * so its callbacks write to this view model's streams.
     */
    public final ZPlatformOnEditListUIHandler uiHandler;

    /**
     * Launch entry point: routes to initialize with this view model's own UI handler and the
     * inherited navigation handler, and does nothing further if no bridge is set. args is not
     * null-checked and may be null.
     */
    @Override
    public void onLaunchRequested(Bundle args, Function0 onSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        this.initialize(args, onSuccess, onFail, this.uiHandler, this.navigationHandler);
    }

    /**
     * Each create() result goes through a Kotlin non-null assertion; the string only names the
     * expected element type in the failure message.
     */
    public EditListViewModel() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<ZPlatformContentPatternData, Int?>> ()");
        this.dataSubject = subject;
        subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<List<ZPlatfo\u2026atternData>, Boolean>> ()");
        this.listVisibilitySubject = subject;
        subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<String, ZPlatformViewData>>()");
        this.itemUiSubject = subject;
        subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<Int, Boolean>>()");
        this.scrollSubject = subject;
        subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<String, String>>()");
        this.focusSubject = subject;
        // Each callback checks its non-null arguments and pushes exactly one value to a stream;
        // the handler keeps no state of its own.
        this.uiHandler = new ZPlatformOnEditListUIHandler() {
            @Override
            public Bundle getSavedInstanceState() {
                // Reads the inherited saved-state bundle at call time, not a copy taken at
                // construction.
                return EditListViewModel.this.savedStateBundle;
            }

            @Override
            public void scrollToPosition(int position, boolean smooth) {
                EditListViewModel.this.scrollSubject.onNext(new Pair(Integer.valueOf(position), Boolean.valueOf(smooth)));
            }

            @Override
            public void checkPermissions(String[] permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                // checkPermissions and requestPermissions post to different inherited LiveData
                // (tertiary and secondary), which is how observers tell the two requests apart.
                EditListViewModel.this.tertiaryLiveData.postValue(permissions);
            }

            @Override
            public void setDrawerLockMode(int lockMode) {
                // Posts the lock mode, boxed as an Integer, on the inherited pendingResult
                // LiveData.
                EditListViewModel.this.pendingResult.postValue(Integer.valueOf(lockMode));
            }

            @Override
            public void refresh() {
                // A refresh is signalled by posting an empty string to dialogState; because
                // postValue keeps only the latest pending value, several quick refresh calls may
                // reach observers as one.
                EditListViewModel.this.dialogState.postValue("");
            }

            @Override
            public <T> void observeLiveData(LiveData<T> data, final Function1<? super T, Unit> callback) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(callback, "callback");
                // Queues the LiveData and its callback as a pair, so a subscriber does the
                // observing; the cast drops the callback's generic type.
                EditListViewModel.this.liveDataCallbacks.onNext(TuplesKt.to(data, (Function1) callback));
            }

            @Override
            public void showToast(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                EditListViewModel.this.showMessage(message);
            }

            @Override
            public void requestPermissions(String[] permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                EditListViewModel.this.secondaryLiveData.postValue(permissions);
            }

            @Override
            public CoroutineScope getViewModelScope() {
                // Coroutines that the bridge launches in this scope are cancelled when the view
                // model is cleared.
                return ViewModelKt.getViewModelScope(EditListViewModel.this);
            }

            @Override
            public void updateData(ZPlatformContentPatternData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Single-item update, so the position slot of the pair is null.
                EditListViewModel.this.dataSubject.onNext(new Pair(data, null));
            }

            @Override
            public void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean visible, String error) {
                Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
                // Bundles state type, visibility and error into one Triple so the three arrive
                // together; error is not checked and may be null.
                EditListViewModel.this.extraVisible.postValue(new Triple(uiStateType, visible, error));
            }

            @Override
            public void requestFocusItemUI(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Focus on a top-level item uses only the key and goes to the inherited textEvents
                // subject.
                EditListViewModel.this.textEvents.onNext(key);
            }

            @Override
            public void requestFocusListItemUI(String uniqueId, String key) {
                Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
                Intrinsics.checkNotNullParameter(key, "key");
                EditListViewModel.this.focusSubject.onNext(new Pair(uniqueId, key));
            }

            @Override
            public void updateListItemVisibility(List<? extends ZPlatformContentPatternData> data, boolean visible) {
                Intrinsics.checkNotNullParameter(data, "data");
                EditListViewModel.this.listVisibilitySubject.onNext(new Pair(data, Boolean.valueOf(visible)));
            }

            @Override
            public void updateListItemVisibility(ZPlatformContentPatternData data, boolean visible) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Wraps the single item in a one-element list so both overloads emit the same pair
                // shape.
                listVisibilitySubject.onNext(new Pair(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{data}), visible));
            }

            @Override
            public void updateListItemUI(String uniqueId, ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                EditListViewModel.this.itemUiSubject.onNext(new Pair(uniqueId, viewData));
            }

            @Override
            public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                // Wraps the single view data in a one-element list so both overloads share
                // emitSegmentItems.
                EditListViewModel.this.emitSegmentItems(segmentType, CollectionsKt.arrayListOf(new ZPlatformViewData[]{viewData}));
            }

            @Override
            public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
                EditListViewModel.this.emitSegmentItems(segmentType, viewDataList);
            }

            @Override
            public void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                // Delegates to the inherited postSegmentVisible, passing only the segment type.
                EditListViewModel.this.postSegmentVisible(segmentType);
            }
        };
    }

    @Override
    public ArrayList<ZPlatformViewData> bindListItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        // Returns null when no bridge is set, so callers must handle a null list.
        return bridge != null  ? this.bridge.bindListItem(data, items) : null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindSectionItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        // Returns null when no bridge is set, as bindListItem does.
        return bridge != null  ? this.bridge.bindSectionItem(data, items) : null;
    }

    @Override
    public void getZPlatformEditListData(Function1 onSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        // With no bridge, neither onSuccess nor onFail is ever called, so a caller waiting on them
        // gets no answer.
        if (bridge != null) {
            this.bridge.getZPlatformEditListData(onSuccess, onFail);
        }
    }

    @Override
    public boolean getZPlatformListHeaderData(Function1 onHeaderSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onHeaderSuccess, "onHeaderSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        // Returns false when no bridge is set, so a missing bridge cannot be told apart from a
        // false result.
        return bridge != null ? this.bridge.getZPlatformListHeaderData(onHeaderSuccess, onFail) : false;
    }

    /**
     * Asserts non-null handlers even when no bridge is set, so a null handler fails here instead
     * of being dropped silently.
     */
    @Override
    public void initialize(Bundle args, Function0 onSuccess, Function1 onFail, ZPlatformOnEditListUIHandler editListUIHandler, ZPlatformOnNavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        Intrinsics.checkNotNullParameter(editListUIHandler, "editListUIHandler");
        Intrinsics.checkNotNullParameter(navigationHandler, "navigationHandler");
        if (bridge != null) {
            this.bridge.initialize(args, onSuccess, onFail, editListUIHandler, navigationHandler);
        }
    }

    @Override
    public Pair onBackPressed() {
        // Returns null when no bridge is set; what the Pair means is up to the bridge.
        return bridge != null  ? this.bridge.onBackPressed() : null;
    }

    @Override
    public void onCheckPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
        if (bridge != null) {
            this.bridge.onCheckPermissionsResult(permissionsResult);
        }
    }

    @Override
    public void onListRendered() {
        if (bridge != null) {
            this.bridge.onListRendered();
        }
    }

    @Override
    public void onRequestPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
        if (bridge != null) {
            this.bridge.onRequestPermissionsResult(permissionsResult);
        }
    }

    @Override
    public void onResultData(String requestKey, Bundle args) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        if (bridge != null) {
            this.bridge.onResultData(requestKey, args);
        }
    }

    @Override
    public Bundle passData() {
        // Returns null either when no bridge is set or when the bridge passes nothing.
        return bridge != null  ? this.bridge.passData() : null;
    }
}
