/*
 * An autocomplete text field whose suggestions come from a list data bridge found in the bound
 * view data. bindItem styles the field and sets its hint, text and length limit. It then builds an
 * AutoSuggestionAdapter over the bridge and only after that initializes the bridge, passing a
 * ReloadCallback and the list UI handler made in the constructor. Reloads and searches refill the
 * adapter through AutocompleteDataUpdater, and the UI handler's insert, remove and update calls
 * edit that same list. setTextInputAction reports typing, submit and focus to the list bridge, or
 * to the screen's input bridge when there is none.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.AutoSuggestionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * ViewConstructor lint is suppressed because the only constructor needs an item, a navigation
 * handler and a screen besides the Context, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class AutocompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Host screen. bindItem takes its appDataProvider for the row screen, text input falls back to
     * its inputActionBridge, and AutocompleteActionHandler calls its onSubmit.
     */
    public final ClassicScreen componentListener;
    /**
     * Proto item for this field. Its key is sent with every text, submit and focus event, and its
     * input return type goes to bindTextListeners.
     */
    public final ZPlatformUIProto.ZPItem item;
    /**
     * Built once in the constructor and handed to the bridge in bindItem. Its methods edit the
     * adapter's list.
     */
    public final ZPlatformOnListUIHandler uiHandler;
    public final ZPlatformOnNavigationHandler navigationHandler;
    /**
     * Set in bindItem from the view data's list value and may be null. While it is null, no
     * adapter is built, reloads and searches do nothing, and input events go to the screen's
     * bridge.
     */
    public ZPlatformListDataBridge listDataBridge;
    /**
     * Null until bindItem finds a bridge. Every list edit in the UI handler checks it and does
     * nothing while it is null.
     */
    public AutoSuggestionAdapter adapter;

    // Reloads the suggestions without a search query.
    public static void reloadData(AutocompleteTextView view, String query, int i) {
        ZPlatformListDataBridge bridge = view.listDataBridge;
        if (bridge != null) {
            // A fresh AutocompleteDataUpdater receives the result, and UiStateIgnorer drops any UI
            // state reported during the load.
            bridge.getZPlatformListData(new AutocompleteDataUpdater(view), UiStateIgnorer.instance, null, false);
        }
    }

    public final ZPlatformListDataBridge getListDataBridge() {
        return this.listDataBridge;
    }

    /**
     * Replacing the bridge here neither rebuilds the adapter nor reinitializes anything. Later
     * reloads, searches, row actions and input events use the new bridge, while the adapter keeps
     * the one it was built with.
     */
    public final void setListDataBridge(final ZPlatformListDataBridge zPlatformListDataBridge) {
        this.listDataBridge = zPlatformListDataBridge;
    }

    /**
     * Order matters: the bridge field must be set before the adapter is built and before
     * initialize, because both read it. A null view data returns before any of this and leaves the
     * earlier bridge and adapter in place.
     */
    public final void bindItem(final ZPlatformViewData data, final String recordId, final ZPlatformUIProto.ZPItem zpItem) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(zpItem, "item");
        ZPlatformViewData currentViewData = data;
        if (currentViewData == null) {
            return;
        }
        ZPlatformListDataBridge bridge;
        ZPlatformViewData.ListDataValue listDataValue = currentViewData.getListDataValue();
        if (listDataValue != null) {
            bridge = listDataValue.getListDataBridge();
        } else {
            bridge = null;
        }
        this.listDataBridge = bridge;
        // With a threshold of 1, the dropdown can open after the first typed character.
        setThreshold(1);
        // applyConditionalStyle calls this with the style it selected. It applies the item's text
        // settings with that style and the same view data.
        final class StyleSelectionCallback extends Lambda implements Function1 {
            public final Object invoke(final Object o) {
                ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) o;
                Intrinsics.checkNotNullParameter(style, "style");
                AutocompleteTextView autocompleteTextView = AutocompleteTextView.this;

                ClassicViewsKt.applyTextItem(autocompleteTextView, zpItem, autocompleteTextView.componentListener, style, data);
                return Unit.INSTANCE;
            }

            StyleSelectionCallback() {
                super(1);
            }
        }

        ClassicViewsKt.applyConditionalStyle(zpItem, componentListener, currentViewData, new StyleSelectionCallback());

        ZPlatformViewData.DataValue data1 = currentViewData.getDataValue();
        // The hint changes only when a placeholder is present; otherwise any earlier hint stays.
        if (data1 != null) {
            String hint = data1.getPlaceHolderData();
            if (hint != null) {
                setHint(hint);
            }
        }

        ZPlatformViewData.DataValue data2 = currentViewData.getDataValue();
        // The text is always reset. With no data value it becomes null, which a TextView shows as
        // an empty field.
        setText(data2 != null ? data2.getData() : null);
        ViewUtilsKt.setMaxLength(this, currentViewData.getMaxCharacter());
        ZPlatformListDataBridge currentBridge = this.listDataBridge;
        if (currentBridge != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ZPlatformUIProto.ZPItem currentItem = this.item;
            ZPlatformDiffUtil diffUtil = currentBridge.getDiffUtil();
            ZPlatformListDataBridge actionBridge = this.listDataBridge;
            // Suggestion rows get their own ClassicScreen. It reuses the host's app data provider,
            // sends row actions to AutocompleteActionHandler, passes this bridge in two of its
            // slots and leaves the rest null.
            this.adapter = new AutoSuggestionAdapter(context, currentItem, currentBridge, diffUtil, new ClassicScreen(this.componentListener.appDataProvider, new AutocompleteActionHandler(this), null, null, actionBridge, actionBridge, null, null, null, null, null, null, null, null, null, 32716));
            setAdapter(this.adapter);
        }
        ZPlatformListDataBridge bridgeToInitialize = this.listDataBridge;
        if (bridgeToInitialize != null) {
            // Initialize runs last, after the adapter exists, so UI handler calls made during it
            // find the adapter set. It gets no saved state, a ReloadCallback that reloads without
            // a query, and UiStateNoOpListener for UI states.
            bridgeToInitialize.initialize(null, new ReloadCallback(this), UiStateNoOpListener.instance, this.uiHandler, this.navigationHandler);
        }
    }

    public AutocompleteTextView(final Context context, final ZPlatformUIProto.ZPItem item, final ZPlatformOnNavigationHandler zPlatformOnNavigationHandler,   final ClassicScreen classicScreen) {
        super(context);
        // Each argument is checked with the Kotlin null check, which throws on null before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(zPlatformOnNavigationHandler, "navigationHandler");
        Intrinsics.checkNotNullParameter(classicScreen, "componentListener");
        new LinkedHashMap();
        this.item = item;
        this.navigationHandler = zPlatformOnNavigationHandler;
        this.componentListener = classicScreen;
        // Handler methods that touch the list read the adapter at call time. Segment, permission,
        // scroll, toast, live-data and render calls only check their arguments and change nothing.
        this.uiHandler = new ZPlatformOnListUIHandler() {
            public final void clearData() {
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    // Unlike the updateData overloads, this does not call notifyDataSetChanged
                    // itself.
                    suggestionAdapter.dataList.clear();
                }
            }

            public final void insertData(final ArrayList<ZPlatformContentPatternData> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    // Appending means inserting at the current size, e.g. position 5 for a list of
                    // five.
                    suggestionAdapter.insertDataAt(data, suggestionAdapter.dataList.size());
                }
            }

            public final void insertData(final ArrayList<ZPlatformContentPatternData> data, final int i) {
                Intrinsics.checkNotNullParameter(data, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    suggestionAdapter.insertDataAt(data, i);
                }
            }

            public final void removeData(final List<? extends ZPlatformContentPatternData> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    suggestionAdapter.removeData(data);
                }
            }

            public final void search(final String query) {
                ZPlatformListDataBridge bridge = AutocompleteTextView.this.getListDataBridge();
                if (bridge != null) {

                    // Each search asks the bridge for data with the query. The updater replaces
                    // the list, and UiStateIgnorer drops state changes.
                    bridge.getZPlatformListData(new AutocompleteDataUpdater(AutocompleteTextView.this), UiStateIgnorer.instance, query, false);
                }
            }

            public final void updateData(final ZPlatformContentPatternData zPlatformContentPatternData) {
                Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                    // Finds the position of the first item whose unique id equals the given one.
                    // areEqual is used, so two null ids also match. Without a match, the index
                    // becomes -1, then null, and nothing is changed. E.g. for ids a, b and c, an
                    // update for b replaces position 1.
                    Iterator iterator = suggestionAdapter.dataList.iterator();
                    int index = 0;
                    while (true) {
                        if (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((ZPlatformContentPatternData) iterator.next()).getUniqueId(), zPlatformContentPatternData.getUniqueId())) {
                                break;
                            }
                            index++;
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    Integer valueOf = Integer.valueOf(index);
                    if (valueOf.intValue() == -1) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        int intValue = valueOf.intValue();
                        Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                        suggestionAdapter.dataList.set(intValue, zPlatformContentPatternData);
                        suggestionAdapter.notifyDataSetChanged();
                    }
                }
            }

            public final void updateData(final ZPlatformContentPatternData data, final int i) {
                Intrinsics.checkNotNullParameter(data, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // The position is used without a range check, so the caller must keep it
                    // inside the current list.
                    suggestionAdapter.dataList.set(i, data);
                    suggestionAdapter.notifyDataSetChanged();
                }
            }

            public final void updateData(final ZPlatformContentPatternData data, final List<? extends ZPlatformViewData> viewDataList) {
                Intrinsics.checkNotNullParameter(data, "data");
                // This overload only checks its arguments and leaves the list as it is.
                Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
            }

            public final void checkPermissions(final String[] permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
            }

            public final void enableLoadMore(final boolean z) {
            }

            public final void refresh() {
                // Takes the same path as ReloadCallback: a reload through reloadData with no
                // query.
                AutocompleteTextView.reloadData(AutocompleteTextView.this, null, 1);
            }

            public final void renderSegmentUI(final ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
            }

            public final void requestFocusItemUI(final String key) {
                Intrinsics.checkNotNullParameter(key, "key");
            }

            public final void requestPermissions(final String[] permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
            }

            public final void scrollToPosition(final int i, final boolean z) {
            }

            public final void setDrawerLockMode(final int i) {
                // Drawer lock and expansion fall back to the interface's default implementations.
                ZPlatformOnListUIHandler.DefaultImpls.setDrawerLockMode(this, i);
            }

            public final void setExpanded(final boolean expanded, final boolean b) {
                ZPlatformOnListUIHandler.DefaultImpls.setExpanded(this, expanded, b);
            }

            public final void showToast(final String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public final void updateData(final ZPlatformContentPatternData data, final ZPlatformViewData viewData) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(viewData, "viewData");
            }

            public final void updateSegmentItemUI(final ZPlatformUIProtoConstants.ZPSegmentType segmentType, final List<? extends ZPlatformViewData> viewDataList) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
            }

            public final void updateSegmentItemUI(final ZPlatformUIProtoConstants.ZPSegmentType segmentType, final ZPlatformViewData zPlatformViewData) {
                Intrinsics.checkNotNullParameter(segmentType, "segmentType");
                Intrinsics.checkNotNullParameter(zPlatformViewData, "viewData");
            }

            public final Bundle getSavedInstanceState() {
                // No saved state and no view-model scope are offered; both getters return null.
                return (Bundle) null;
            }

            public final CoroutineScope getViewModelScope() {
                return (CoroutineScope) null;
            }

            public final <T> void observeLiveData(final LiveData<T> data, final Function1<? super T, Unit> callback) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(callback, "callback");
            }

            public final void renderUIState(final ZPlatformUIProtoConstants.ZPUIStateType uiStateType, final boolean b, final String s) {
                Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            }

            public final void removeData(final ZPlatformContentPatternData zPlatformContentPatternData) {
                Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    // The single item is wrapped in a one-element list so that it goes through the
                    // adapter's list-based removal.
                    suggestionAdapter.removeData(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{zPlatformContentPatternData}));
                }
            }

            public final void insertData(final ZPlatformContentPatternData zPlatformContentPatternData, final int i) {
                Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    // The single item is wrapped in a one-element list and inserted at the given
                    // position.
                    suggestionAdapter.insertDataAt(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{zPlatformContentPatternData}), i);
                }
            }

            public final void insertData(final ZPlatformContentPatternData zPlatformContentPatternData) {
                Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
                AutoSuggestionAdapter suggestionAdapter = AutocompleteTextView.this.adapter;
                if (suggestionAdapter != null) {
                    // Without a position, the single item is appended at the current list size.
                    suggestionAdapter.insertDataAt(CollectionsKt.arrayListOf(new ZPlatformContentPatternData[]{zPlatformContentPatternData}), suggestionAdapter.dataList.size());
                }
            }
        };
    }

    /**
     * Installs text, submit and focus listeners that report the given record id and the item's
     * key. On each event, a callback uses the list data bridge if one is set, which also serves as
     * an input action bridge. Otherwise it uses the screen's input action bridge, and it skips the
     * event when both are null.
     */
    public final void setTextInputAction(final String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        final class TextChangeCallback extends Lambda implements Function1 {
            public final Object invoke(final Object obj) {
                String data = (String) obj;
                ZPlatformInputActionBridge inputActionBridge = AutocompleteTextView.this.getListDataBridge();
                if (inputActionBridge ==  null) {
                    inputActionBridge = AutocompleteTextView.this.componentListener.inputActionBridge;
                }
                if (inputActionBridge != null) {
                    inputActionBridge.onTextChange(recordId, AutocompleteTextView.this.item.getKey(), data);
                }
                return Unit.INSTANCE;
            }

            TextChangeCallback() {
                super(1);
            }
        }

        final class TextSubmitCallback extends Lambda implements Function1 {
            public final Object invoke(final Object obj) {
                String data = (String) obj;
                ZPlatformInputActionBridge inputActionBridge = AutocompleteTextView.this.getListDataBridge();
                if (inputActionBridge == null) {
                    inputActionBridge = AutocompleteTextView.this.componentListener.inputActionBridge;
                }
                if (inputActionBridge != null) {
                    inputActionBridge.onTextSubmit(recordId, AutocompleteTextView.this.item.getKey(), data);
                }
                return Unit.INSTANCE;
            }

            TextSubmitCallback() {
                super(1);
            }
        }
        final class FocusChangeCallback extends Lambda implements Function1 {
            public final Object invoke(final Object o) {
                // Unboxing the Boolean here throws if the listener ever passes null.
                boolean isFocus = (Boolean) o;
                ZPlatformInputActionBridge inputActionBridge = AutocompleteTextView.this.getListDataBridge();
                if (inputActionBridge == null) {
                    inputActionBridge = AutocompleteTextView.this.componentListener.inputActionBridge;
                }
                if (inputActionBridge != null) {
                    inputActionBridge.onFocusChange(recordId, AutocompleteTextView.this.item.getKey(), isFocus);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }

            FocusChangeCallback() {
                super(1);
            }
        }

        // Every later event reports the record id captured in this call.
        ViewUtilsKt.bindTextListeners(this, this.item.getInput().getReturnType(), new TextChangeCallback(), new TextSubmitCallback(), new FocusChangeCallback());
    }
}
