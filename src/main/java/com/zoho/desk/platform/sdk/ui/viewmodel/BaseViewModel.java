/*
 * Serves as the shared base for page view models. It forwards the platform's data, action, utility
 * and input bridge calls to one attached bridge object, and it exposes UI state as LiveData and
 * RxJava PublishSubject streams. Segment visibility and segment item lists are routed by segment
 * type into per-segment streams, and navigationHandler turns navigation and result requests into
 * posts on other streams. attachDataBridge must run before the forwarding methods do anything.
 * Until then, and after onCleared, they do nothing and return null or false. Subclasses supply
 * onLaunchRequested.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformInitialiseDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class BaseViewModel extends ViewModel implements ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {
    /**
     * Set by attachDataBridge from the same object as baseBridge. It is null when that object does
     * not implement the interface, and the same holds for inputBridge and utilityBridge.
     */
    public ZPlatformActionBridge actionBridge;
    public ZPlatformBaseDataBridge baseBridge;
    public ZPlatformInputActionBridge inputBridge;
    public ZPlatformUtilityBridge utilityBridge;
    /**
     * Holds the latest UI state type: UiStateForwarder posts each state it receives here, and
     * UiStateResetCallback posts UNRECOGNIZED.
     */
    public final MutableLiveData uiStateLiveData;
    /**
     * Fields typed PublishSubject deliver a value only to observers subscribed at the moment of
     * onNext and keep nothing for later subscribers. The MutableLiveData fields keep their latest
     * value and hand it to any observer that attaches later.
     */
    public final PublishSubject bottomNavigationBarItems;
    /**
     * Per-segment visibility flags; postSegmentVisible posts only true to them, and nothing in
     * this class posts false.
     */
    public final MutableLiveData bottomNavigationBarVisible;
    public final PublishSubject collapsingHeaderItems;
    public final MutableLiveData collapsingHeaderVisible;
    public final MutableLiveData containerVisible;
    public final MutableLiveData dialogState;
    public final PublishSubject flagPairEvents;
    public final PublishSubject floatingHeaderItems;
    public final MutableLiveData floatingHeaderVisible;
    /**
     * Unlike the other segment item streams, keyboard accessory items go through LiveData, so a
     * late observer still receives the most recent list.
     */
    public final MutableLiveData keyboardAccessoryViewItems;
    public final MutableLiveData keyboardAccessoryViewVisible;
    public final MutableLiveData extraVisible;
    public final PublishSubject liveDataCallbacks;
    public final PublishSubject setResultEvents;

    /**
     * Receives requestKey and data pairs from navigationHandler.setResultAndFinish, and keeps the
     * last pair for observers that attach later.
     */
    public final MutableLiveData<Pair<String, Bundle>> resultAndFinishLiveData;
    public final MutableLiveData pendingResult;
    /**
     * Keys registered through addRequestKey, kept in insertion order without duplicates.
     */
    public final ArrayList<String> requestKeys;

    public Bundle savedStateBundle;
    public final PublishSubject searchItems;
    public final MutableLiveData searchVisible;
    public final MutableLiveData messageLiveData;
    public final MutableLiveData backPressedLiveData;
    public final MutableLiveData navigationLiveData;
    /**
     * Receives request keys from navigationHandler.subscribeForResult; a key emitted while nothing
     * is subscribed is not kept.
     */
    public final PublishSubject resultSubscriptions;

    public final PublishSubject resultDataEvents;
    public final PublishSubject topNavigationBarItems;
    public final MutableLiveData topNavigationBarVisible;
    public final MutableLiveData restartFragmentLiveData;
    public final MutableLiveData listHeaderVisible;
    public final MutableLiveData listItemVisible;
    public final PublishSubject textEvents;
    public final PublishSubject listItems;
    /**
     * This view model's ZPlatformOnNavigationHandler. Each of its methods only posts to a stream
     * of this class and performs no navigation itself, so the effect depends on what observes
     * those streams.
     */
    public final ZPlatformOnNavigationHandler navigationHandler;
    public final PublishSubject parentResultEvents;
    public Bundle pendingBundle;
    public final MutableLiveData secondaryLiveData;
    public final MutableLiveData tertiaryLiveData;

    /**
     * One object fills all four bridge slots, and each narrower slot is set only when the object
     * implements that interface. Calling again replaces all four, and passing null clears them
     * all, since instanceof is false for null. Example: a bridge that implements only
     * ZPlatformBaseDataBridge and ZPlatformActionBridge leaves utilityBridge and inputBridge null,
     * so downloadImage and onTextChange then do nothing.
     */
    public final void attachDataBridge(ZPlatformBaseDataBridge baseDataBridge) {
        this.baseBridge = baseDataBridge;
        this.actionBridge = baseDataBridge instanceof ZPlatformActionBridge ? (ZPlatformActionBridge) baseDataBridge : null;
        this.utilityBridge = baseDataBridge instanceof ZPlatformUtilityBridge ? (ZPlatformUtilityBridge) baseDataBridge : null;
        this.inputBridge = baseDataBridge instanceof ZPlatformInputActionBridge ? (ZPlatformInputActionBridge) baseDataBridge : null;
    }

    /**
     * Posts true to the visibility LiveData of the matching segment and ignores any other segment
     * type. postValue hands the value to the main thread, so several posts made before it runs
     * deliver only the last one.
     */
    public final void postSegmentVisible(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        switch (segmentType) {
            case topNavigationBar:
                this.topNavigationBarVisible.postValue(true);
                return;
            case search:
                this.searchVisible.postValue(true);
                return;
            case bottomNavigationBar:
                this.bottomNavigationBarVisible.postValue(true);
                return;
            case listItem:
                this.listItemVisible.postValue(true);
                return;
            case listHeader:
                this.listHeaderVisible.postValue(true);
                return;
            case container:
                this.containerVisible.postValue(true);
                return;
            case collapsingHeader:
                this.collapsingHeaderVisible.postValue(true);
                return;
            case floatingHeader:
                this.floatingHeaderVisible.postValue(true);
                return;
            case keyboardAccessoryView:
                this.keyboardAccessoryViewVisible.postValue(true);
                return;
            default:
                return;
        }
    }

    /**
     * Sends the list to the stream for its segment type. listHeader and container share listItems,
     * and listItem has no case, so for listItem it falls to the default and emits nothing,
     * although postSegmentVisible does handle listItem. A list sent before anything subscribes is
     * lost, except for keyboardAccessoryView, whose list is posted to LiveData.
     */
    public final void emitSegmentItems(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
        switch (segmentType) {
            case topNavigationBar:
                this.topNavigationBarItems.onNext(viewDataList);
                return;
            case search:
                this.searchItems.onNext(viewDataList);
                return;
            case bottomNavigationBar:
                this.bottomNavigationBarItems.onNext(viewDataList);
                return;
            case listHeader:
            case container:
                this.listItems.onNext(viewDataList);
                return;
            case collapsingHeader:
                this.collapsingHeaderItems.onNext(viewDataList);
                return;
            case floatingHeader:
                this.floatingHeaderItems.onNext(viewDataList);
                return;
            case keyboardAccessoryView:
                this.keyboardAccessoryViewItems.postValue(viewDataList);
                return;
            default:
                return;
        }
    }

    /**
     * Implemented by each subclass. resetCallback is a Function0 and stateCallback a Function1,
     * the same shapes as UiStateResetCallback and UiStateForwarder, which post to uiStateLiveData.
     */
    public abstract void onLaunchRequested(Bundle bundle, Function0 resetCallback, Function1 stateCallback);

    /**
     * Adds the key only when it is absent, so repeated registrations leave one entry; the contains
     * check walks the whole list.
     */
    public final void addRequestKey(String requestKey) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        if (true ^ requestKeys.contains(requestKey)) {
            requestKeys.add(requestKey);
        }
    }

    /**
     * Goes through postValue, so two messages posted before the main thread runs collapse into the
     * later one.
     */
    public final void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        messageLiveData.postValue(message);
    }

    /**
     * Like the other bind methods here, returns the base bridge's result, or null when no bridge
     * is attached, so callers must handle null rather than an empty list.
     */
    @Override
    public ArrayList<ZPlatformViewData> bindBottomNavigation(ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            return zPlatformBaseDataBridge.bindBottomNavigation(items);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindDataError(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            return zPlatformBaseDataBridge.bindDataError(uiStateType, items);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindItems(ZPlatformContentPatternData contentPatternData, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(contentPatternData, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            return zPlatformBaseDataBridge.bindItems(contentPatternData, items);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformContentPatternData contentPatternData, ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(contentPatternData, "data");
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformUtilityBridge zPlatformUtilityBridge = this.utilityBridge;
        if (zPlatformUtilityBridge != null) {
            return zPlatformUtilityBridge.bindNestedListItem(contentPatternData, items);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindSearch(ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            return zPlatformBaseDataBridge.bindSearch(items);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformViewData> bindTopNavigation(ArrayList<ZPlatformViewData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            return zPlatformBaseDataBridge.bindTopNavigation(items);
        }
        return null;
    }

    @Override
    public void doPerform(String actionKey, ZPlatformPatternData patternData) {
        Intrinsics.checkNotNullParameter(actionKey, "actionKey");
        ZPlatformActionBridge zPlatformActionBridge = this.actionBridge;
        if (zPlatformActionBridge != null) {
            zPlatformActionBridge.doPerform(actionKey, patternData);
        }
    }

    @Override
    public void downloadImage(String photoUrl, Function2 onCompletion) {
        Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        ZPlatformUtilityBridge zPlatformUtilityBridge = this.utilityBridge;
        if (zPlatformUtilityBridge != null) {
            zPlatformUtilityBridge.downloadImage(photoUrl, onCompletion);
        }
    }

    @Override
    public ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(CharSequence searchText) {
        ZPlatformUtilityBridge zPlatformUtilityBridge = this.utilityBridge;
        if (zPlatformUtilityBridge != null) {
            return zPlatformUtilityBridge.getZPlatformSuggestionData(searchText);
        }
        return null;
    }

    @Override
    public ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(String recordId, String fieldName) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformUtilityBridge zPlatformUtilityBridge = this.utilityBridge;
        if (zPlatformUtilityBridge != null) {
            return zPlatformUtilityBridge.getZPlatformViewPagerData(recordId, fieldName);
        }
        return null;
    }

    @Override
    public boolean isItemCacheNeeded() {
        ZPlatformUtilityBridge zPlatformUtilityBridge = this.utilityBridge;
        if (zPlatformUtilityBridge != null) {
            return zPlatformUtilityBridge.isItemCacheNeeded();
        }
        return false;
    }

    @Override
    public Pair onBackPressed() {
        return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed(this);
    }

    @Override
    public void onCheckPermissionsResult(List<ZPlatformPermissionResult> list) {
        ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult(this, list);
    }

    @Override
    public void onCheckedChange(String recordId, String fieldName, boolean isChecked) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onCheckedChange(recordId, fieldName, isChecked);
        }
    }

    @Override
    public void onCleared() {
        this.baseBridge = null;
        this.actionBridge = null;
        this.utilityBridge = null;
        this.inputBridge = null;
        super.onCleared();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void onFocusChange(String recordId, String fieldName, boolean isFocusable) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onFocusChange(recordId, fieldName, isFocusable);
        }
    }

    @Override
    public void onPageSelected(String recordId, String fieldName, int position) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onPageSelected(recordId, fieldName, position);
        }
    }

    @Override
    public void onPause() {
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        // onPause and onResume reach only baseBridge; nothing else in this class reacts to them.
        if (zPlatformBaseDataBridge != null) {
            zPlatformBaseDataBridge.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(List<ZPlatformPermissionResult> list) {
        ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult(this, list);
    }

    @Override
    public void onResultData(String str, Bundle bundle) {
        ZPlatformActionBridge.DefaultImpls.onResultData(this, str, bundle);
    }

    @Override
    public void onResume() {
        ZPlatformBaseDataBridge zPlatformBaseDataBridge = this.baseBridge;
        if (zPlatformBaseDataBridge != null) {
            zPlatformBaseDataBridge.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(this, bundle);
    }

    @Override
    public void onTextChange(String recordId, String fieldName, String string) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onTextChange(recordId, fieldName, string);
        }
    }

    @Override
    public void onTextSubmit(String recordId, String fieldName, String string) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onTextSubmit(recordId, fieldName, string);
        }
    }

    @Override
    public void onWebContentLoaded(String recordId, String fieldName) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        ZPlatformInputActionBridge zPlatformInputActionBridge = this.inputBridge;
        if (zPlatformInputActionBridge != null) {
            zPlatformInputActionBridge.onWebContentLoaded(recordId, fieldName);
        }
    }

    @Override
    public Bundle passData() {
        return ZPlatformActionBridge.DefaultImpls.passData(this);
    }

    @Override
    public void resumeFromBackStack() {
        ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(this);
    }

    /**
     * Creates every stream up front, so all final fields are set before any subclass constructor
     * body runs. navigationHandler is built after the streams its methods write to.
     */
    public BaseViewModel() {
        this.topNavigationBarVisible = new MutableLiveData();
        this.searchVisible = new MutableLiveData();
        this.bottomNavigationBarVisible = new MutableLiveData();
        this.listItemVisible = new MutableLiveData();
        this.listHeaderVisible = new MutableLiveData();
        this.containerVisible = new MutableLiveData();
        this.collapsingHeaderVisible = new MutableLiveData();
        this.floatingHeaderVisible = new MutableLiveData();
        this.keyboardAccessoryViewVisible = new MutableLiveData();
        this.extraVisible = new MutableLiveData();
        PublishSubject topNavigationBarSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(topNavigationBarSubject, "create<List<ZPlatformViewData>>()");
        this.topNavigationBarItems = topNavigationBarSubject;
        PublishSubject searchSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(searchSubject, "create<List<ZPlatformViewData>>()");
        this.searchItems = searchSubject;
        PublishSubject bottomNavigationBarSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(bottomNavigationBarSubject, "create<List<ZPlatformViewData>>()");
        this.bottomNavigationBarItems = bottomNavigationBarSubject;
        PublishSubject listSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(listSubject, "create<List<ZPlatformViewData>>()");
        this.listItems = listSubject;
        PublishSubject collapsingHeaderSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(collapsingHeaderSubject, "create<List<ZPlatformViewData>>()");
        this.collapsingHeaderItems = collapsingHeaderSubject;
        PublishSubject floatingHeaderSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(floatingHeaderSubject, "create<List<ZPlatformViewData>>()");
        this.floatingHeaderItems = floatingHeaderSubject;
        this.keyboardAccessoryViewItems = new MutableLiveData();
        PublishSubject flagPairSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(flagPairSubject, "create<Pair<Boolean, Boolean>>()");
        this.flagPairEvents = flagPairSubject;
        PublishSubject textSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(textSubject, "create<String>()");
        this.textEvents = textSubject;
        PublishSubject liveDataCallbackSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(liveDataCallbackSubject, "create<Pair<LiveData<Any>, ((Any) -> Unit)>>()");
        this.liveDataCallbacks = liveDataCallbackSubject;
        this.pendingResult = new MutableLiveData();
        PublishSubject resultDataSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(resultDataSubject, "create<ZPlatformResultData>()");
        this.resultDataEvents = resultDataSubject;
        this.dialogState = new MutableLiveData();
        this.messageLiveData = new MutableLiveData();
        this.backPressedLiveData = new MutableLiveData();
        new MutableLiveData();
        this.navigationLiveData = new MutableLiveData();
        PublishSubject resultSubscriptionSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(resultSubscriptionSubject, "create<String>()");
        this.resultSubscriptions = resultSubscriptionSubject;
        PublishSubject setResultSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(setResultSubject, "create<Pair<String, Bundle>>()");
        this.setResultEvents = setResultSubject;
        PublishSubject parentResultSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(parentResultSubject, "create<Pair<String, Bundle>>()");
        this.parentResultEvents = parentResultSubject;
        this.resultAndFinishLiveData = new MutableLiveData();
        this.secondaryLiveData = new MutableLiveData();
        this.tertiaryLiveData = new MutableLiveData();
        this.restartFragmentLiveData = new MutableLiveData();
        this.requestKeys = new ArrayList<>();
        this.navigationHandler = new ZPlatformOnNavigationHandler() {
            @Override
            public void onBackPressed() {
                // LiveData keeps this TRUE as its value, so an observer that attaches later, for
                // example after a configuration change, also receives it.
                backPressedLiveData.postValue(Boolean.TRUE);
            }

            @Override
            public void restartFragment() {
                restartFragmentLiveData.postValue(Boolean.TRUE);
            }

            @Override
            public void setParentResult(String requestKey, Bundle data) {
                Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                Intrinsics.checkNotNullParameter(data, "data");
                // setParentResult and setResult both emit a requestKey and data Pair, but to
                // separate subjects, so observers can tell the two requests apart. A pair emitted
                // while nothing is subscribed is lost.
                parentResultEvents.onNext(TuplesKt.to(requestKey, data));
            }

            @Override
            public void setResult(String requestKey, Bundle data) {
                Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                Intrinsics.checkNotNullParameter(data, "data");
                setResultEvents.onNext(new Pair(requestKey, data));
            }

            @Override
            public void setResultAndFinish(String requestKey, Bundle data) {
                Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                Intrinsics.checkNotNullParameter(data, "data");
                // Uses LiveData instead of a subject, so the pair stays available until an
                // observer attaches.
                resultAndFinishLiveData.postValue(new Pair(requestKey, data));
            }

            @Override
            public void startNavigation() {
                // The no-argument form posts navigation data built with the builder's defaults.
                navigationLiveData.postValue(ZPlatformNavigationData.Companion.invoke().build());
            }

            @Override
            public void subscribeForResult(String requestKey) {
                Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                // Only emits the key; it is not added to requestKeys here.
                resultSubscriptions.onNext(requestKey);
            }

            @Override
            public void startNavigation(ZPlatformNavigationData builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                // The builder is posted as given; it is not built or changed here.
                navigationLiveData.postValue(builder);
            }
        };
        this.uiStateLiveData = new MutableLiveData();
    }
}
