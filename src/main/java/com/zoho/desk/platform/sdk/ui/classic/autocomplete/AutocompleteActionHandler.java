/*
 * Handles an action fired from a suggestion row. It closes the dropdown and clears the typed text,
 * then passes the action and its pattern data first to the host screen's onSubmit callback and
 * then to the view's list data bridge, keyed by the action key. AutocompleteTextView.bindItem
 * builds one for each adapter and gives it to the row screen as its action callback.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutocompleteActionHandler extends Lambda implements Function2 {
    public final AutocompleteTextView autocompleteView;

    public final Object invoke(final Object actionObj, final Object dataObj) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) actionObj;
        ZPlatformPatternData data = (ZPlatformPatternData) dataObj;
        Intrinsics.checkNotNullParameter(action, "action");
        // Dismiss and clear run before either listener, so both callbacks already see an empty
        // field.
        this.autocompleteView.dismissDropDown();
        this.autocompleteView.setText("");
        Function2 function2 = this.autocompleteView.componentListener.onSubmit;
        if (function2 != null) {
            function2.invoke(action, data);
        }
        // The bridge is read when the action fires. A bridge swapped in through setListDataBridge
        // after binding therefore receives the action.
        ZPlatformActionBridge listDataBridge = this.autocompleteView.getListDataBridge();
        if (listDataBridge != null) {
            String actionKey = action.getActionKey();
            Intrinsics.checkNotNullExpressionValue(actionKey, "action.actionKey");
            listDataBridge.doPerform(actionKey, data);
        }
        return Unit.INSTANCE;
    }

    public AutocompleteActionHandler(AutocompleteTextView autocompleteTextView) {
        super(2);
        this.autocompleteView = autocompleteTextView;
    }
}
