/*
 * Serves as the list screen's data bridge by passing each bridge call to the bridge set through
 * attachBridge. When no bridge is set, a call does nothing or returns a neutral answer of false,
 * -1 or null. The bridge talks back through uiHandler, which turns its calls into events. Item
 * changes, scrolling and app-bar changes go out on PublishSubjects, while clearing, reloads,
 * load-more and several base-class streams are posted as LiveData. loadList starts a fetch: it
 * records the key in loadMoreKey and asks the bridge for a page with callbacks tagged with whether
 * the page is appended. attachBridge has to run first, or launches and loads have no effect.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * View model behind a list screen. Data-bridge calls are forwarded to listDataBridge when it is
 * set. Calls on uiHandler become emissions on the streams below, which ScreenFragment observes.
 */
public final class ListDataViewModel extends BaseViewModel implements ZPlatformListDataBridge {
    /**
     * Stays null until attachBridge runs. Each forwarding method below reads it once into a local
     * and falls back when it is missing.
     */
    public ZPlatformListDataBridge listDataBridge;
    /** The search key of the last load; the next page is asked for with it. */
    public String loadMoreKey;
    /** Pairs of items and an insert index (null: appended). */
    public final PublishSubject<Pair<ArrayList<ZPlatformContentPatternData>, Integer>> listItems = PublishSubject.create();
    /**
     * Carries an updated item with its position, or with null when the caller gave none. Like
     * every subject here, it does not replay, so an emission made before ScreenFragment subscribes
     * is lost, unlike the LiveData fields, which keep their last value.
     */
    public final PublishSubject<Pair<ZPlatformContentPatternData, Integer>> updatedItem = PublishSubject.create();
    /**
     * Carries an item with the view data to rebind on it. A single view data arrives wrapped in a
     * one-element list.
     */
    public final PublishSubject<Pair<ZPlatformContentPatternData, List<? extends ZPlatformViewData>>> updatedItemViews = PublishSubject.create();
    /**
     * Carries the items to remove. A single item arrives as a one-element list.
     */
    public final PublishSubject<List<? extends ZPlatformContentPatternData>> removedItems = PublishSubject.create();
    /**
     * Carries the target position and whether to scroll smoothly.
     */
    public final PublishSubject<Pair<Integer, Boolean>> scrollPosition = PublishSubject.create();
    /**
     * Carries whether to expand the app bar and whether to animate the change.
     */
    public final PublishSubject<Pair<Boolean, Boolean>> appBarExpansion = PublishSubject.create();
    /**
     * Only clearData sets this, and always to true. Because LiveData keeps that value, an observer
     * that attaches later still receives it.
     */
    public final MutableLiveData<Boolean> clearList = new MutableLiveData<>();
    /**
     * postValue hands the value to the main thread, so if enableLoadMore(false) and then
     * enableLoadMore(true) are called before dispatch, observers see only true.
     */
    public final MutableLiveData<Boolean> loadMoreEnabled = new MutableLiveData<>();
    /** A reload of the list with the given search key (null on refresh). */
    public final MutableLiveData<String> reloadEvent = new MutableLiveData<>();
    /** The list results (Success, SuccessWithLoadMore, Failure, FailureWithLoadMore). */
    public final PublishSubject listResult = resultDataEvents;

    /**
     * The bridge receives this handler in onLaunchRequested and calls it to change the screen.
     * Calls that emit on a subject reach subscribers at once on the calling thread. Calls that use
     * postValue reach observers later on the main thread.
     */
    public final ZPlatformOnListUIHandler uiHandler = new ZPlatformOnListUIHandler() {
        @Override
        public void insertData(ZPlatformContentPatternData data) {
            // Wraps the item in a mutable one-element list and reuses the list overload, so
            // listItems only ever carries lists. For example, insertData(item) emits ([item],
            // null).
            insertData(new ArrayList<>(Collections.singletonList(data)));
        }

        @Override
        public void insertData(ZPlatformContentPatternData data, int position) {
            // For example, insertData(item, 3) emits ([item], 3) on listItems.
            insertData(new ArrayList<>(Collections.singletonList(data)), position);
        }

        @Override
        public void insertData(ArrayList<ZPlatformContentPatternData> data) {
            listItems.onNext(new Pair<>(data, null));
        }

        @Override
        public void insertData(ArrayList<ZPlatformContentPatternData> data, int position) {
            listItems.onNext(new Pair<>(data, position));
        }

        @Override
        public void updateData(ZPlatformContentPatternData data) {
            updatedItem.onNext(new Pair<>(data, null));
        }

        @Override
        public void updateData(ZPlatformContentPatternData data, int position) {
            updatedItem.onNext(new Pair<>(data, position));
        }

        @Override
        public void updateData(ZPlatformContentPatternData data, ZPlatformViewData viewData) {
            // Collections.singletonList is immutable, so a subscriber that tries to add to the
            // received list gets an UnsupportedOperationException.
            updatedItemViews.onNext(new Pair<>(data, Collections.singletonList(viewData)));
        }

        @Override
        public void updateData(ZPlatformContentPatternData data, List<? extends ZPlatformViewData> viewData) {
            updatedItemViews.onNext(new Pair<>(data, viewData));
        }

        @Override
        public void removeData(ZPlatformContentPatternData data) {
            // Uses the same one-element wrapping as the list overload, so removedItems subscribers
            // handle only lists.
            removedItems.onNext(Collections.singletonList(data));
        }

        @Override
        public void removeData(List<? extends ZPlatformContentPatternData> data) {
            removedItems.onNext(data);
        }

        @Override
        public void clearData() {
            clearList.postValue(true);
        }

        @Override
        public void refresh() {
            // refresh and search share reloadEvent. Because refresh posts null, search(null)
            // reaches observers the same way as a refresh.
            reloadEvent.postValue(null);
        }

        @Override
        public void search(String searchValue) {
            reloadEvent.postValue(searchValue);
        }

        @Override
        public void enableLoadMore(boolean enable) {
            loadMoreEnabled.postValue(enable);
        }

        @Override
        public void scrollToPosition(int position, boolean smooth) {
            scrollPosition.onNext(new Pair<>(position, smooth));
        }

        @Override
        public void setExpanded(boolean expanded, boolean animate) {
            appBarExpansion.onNext(new Pair<>(expanded, animate));
        }

        @Override
        public void setDrawerLockMode(int lockMode) {
            pendingResult.postValue(lockMode);
        }

        @Override
        public void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean isHeaderVisible, String message) {
            // Packs the state type, header visibility and message into one Triple, so the three
            // values arrive together in a single post.
            extraVisible.postValue(new Triple<>(uiStateType, isHeaderVisible, message));
        }

        @Override
        public void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
            // Segment rendering is handed to BaseViewModel helpers.
            postSegmentVisible(segmentType);
        }

        @Override
        public void requestFocusItemUI(String key) {
            // A focus request travels as the item key on textEvents.
            textEvents.onNext(key);
        }

        @Override
        public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData viewData) {
            // Wraps the single view data so that both overloads emit a list through
            // emitSegmentItems.
            emitSegmentItems(segmentType, Collections.singletonList(viewData));
        }

        @Override
        public void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
            emitSegmentItems(segmentType, viewDataList);
        }

        @Override
        public void showToast(String message) {
            showMessage(message);
        }

        @Override
        public <T> void observeLiveData(LiveData<T> data, Function1<? super T, Unit> callback) {
            // The LiveData and its callback are emitted together as a pair. The view model does
            // not observe the LiveData itself; it leaves that to whoever subscribes to
            // liveDataCallbacks.
            liveDataCallbacks.onNext(new Pair<>(data, callback));
        }

        @Override
        public void checkPermissions(String[] permissions) {
            // Checks go out on tertiaryLiveData and requests go out on secondaryLiveData, so
            // observers can tell the two apart by stream.
            tertiaryLiveData.postValue(permissions);
        }

        @Override
        public void requestPermissions(String[] permissions) {
            secondaryLiveData.postValue(permissions);
        }

        @Override
        public Bundle getSavedInstanceState() {
            // Returns the base view model's savedStateBundle as it stands when the call is made.
            return savedStateBundle;
        }

        @Override
        public CoroutineScope getViewModelScope() {
            // Coroutines launched in this scope are cancelled when this view model is cleared.
            return ViewModelKt.getViewModelScope(ListDataViewModel.this);
        }
    };

    /**
     * Stores the bridge for the list calls and also registers it with the base class, so both
     * layers use the same bridge. Calling this again replaces listDataBridge.
     */
    public final void attachBridge(ZPlatformListDataBridge bridge) {
        this.listDataBridge = bridge;
        attachDataBridge(bridge);
    }

    /**
     * Loads the list afresh (isPageChanged false) or the next page (true) for the search key.
     * Default-argument entry point: bit 0 of the mask drops nextPage, bit 1 drops isPageChanged.
     */
    public static void loadList(ListDataViewModel viewModel, String nextPage, boolean isPageChanged, int mask) {
        // For example, loadList(vm, "x", true, 1) drops "x" and loads with a null key and
        // isPageChanged true. Mask 3 gives a fresh load with no key and isPageChanged false.
        if ((mask & 1) != 0) {
            nextPage = null;
        }
        if ((mask & 2) != 0) {
            isPageChanged = false;
        }
        // The key is recorded before the fetch starts, so it holds the latest requested key even
        // while that load is running or after it fails.
        viewModel.loadMoreKey = nextPage;
        // Both callbacks get the same isPageChanged flag, so the success and the failure of one
        // load are tagged alike. With no bridge, nothing is fetched and neither callback runs.
        viewModel.getZPlatformListData(new ListWithFlagEmitter(viewModel, isPageChanged), new UiStateWithFlagEmitter(viewModel, isPageChanged), nextPage, isPageChanged);
    }

    /**
     * Passes this view model's own uiHandler and the base navigationHandler, so the bridge's UI
     * calls become the events declared above.
     */
    @Override
    public void onLaunchRequested(Bundle initData, Function0 onSuccess, Function1 onFail) {
        initialize(initData, onSuccess, onFail, this.uiHandler, this.navigationHandler);
    }

    /**
     * With no bridge attached, neither onStart nor onError is ever called from here.
     */
    @Override
    public void initialize(Bundle bundle, Function0<Unit> onStart, Function1<Object, Unit> onError, ZPlatformOnListUIHandler uiHandler, ZPlatformOnNavigationHandler navigationHandler) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.initialize(bundle, onStart, onError, uiHandler, navigationHandler);
        }
    }

    @Override
    public void getZPlatformListData(Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onSuccess, Function1<Object, Unit> onFail, String nextPage, boolean isPageChanged) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.getZPlatformListData(onSuccess, onFail, nextPage, isPageChanged);
        }
    }

    /**
     * Returns false when no bridge is attached, which is the same answer a bridge gives when it
     * declines to supply header data.
     */
    @Override
    public boolean getZPlatformListHeaderData(Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onHeaderSuccess, Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onFail) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null && bridge.getZPlatformListHeaderData(onHeaderSuccess, onFail);
    }

    @Override
    public int getLoadMoreOffset() {
        // Returns -1 as the offset when no bridge is attached.
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.getLoadMoreOffset() : -1;
    }

    @Override
    public void onListRendered() {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.onListRendered();
        }
    }

    /**
     * This method and bindSectionItem return null rather than the given items when no bridge is
     * attached.
     */
    @Override
    public ArrayList<ZPlatformViewData> bindListItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.bindListItem(data, items) : null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindSectionItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.bindSectionItem(data, items) : null;
    }

    /**
     * Returns null when no bridge is attached.
     */
    @Override
    public ZPlatformDiffUtil getDiffUtil() {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.getDiffUtil() : null;
    }

    /**
     * Returns null when no bridge is attached. Otherwise the bridge's raw Pair is passed on
     * unchanged.
     */
    @Override
    public Pair onBackPressed() {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.onBackPressed() : null;
    }

    /**
     * A result that arrives while no bridge is attached is dropped.
     */
    @Override
    public void onResultData(String requestKey, Bundle bundle) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.onResultData(requestKey, bundle);
        }
    }

    @Override
    public Bundle passData() {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        return bridge != null ? bridge.passData() : null;
    }

    /**
     * Permission results are dropped when no bridge is attached. Check and request results keep
     * separate callbacks, matching the separate streams used in uiHandler.
     */
    @Override
    public void onCheckPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.onCheckPermissionsResult(permissionsResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(List<ZPlatformPermissionResult> permissionsResult) {
        ZPlatformListDataBridge bridge = this.listDataBridge;
        if (bridge != null) {
            bridge.onRequestPermissionsResult(permissionsResult);
        }
    }
}
