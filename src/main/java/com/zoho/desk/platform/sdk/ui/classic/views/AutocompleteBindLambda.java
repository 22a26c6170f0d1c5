/*
 * Holds an autocomplete view, a key and an item, and each time it is invoked with view data it
 * hands all four to the view's bindItem call and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.AutocompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutocompleteBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final AutocompleteTextView $adapter;
    public final String $key;
    public final ZPlatformUIProto.ZPItem $this_apply;

    public AutocompleteBindLambda(AutocompleteTextView autocompleteTextView, String str, ZPlatformUIProto.ZPItem zPItem) {
        super(1);
        this.$adapter = autocompleteTextView;
        this.$key = str;
        this.$this_apply = zPItem;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        // The data argument is passed through without a null check, so any null handling is left
        // to bindItem.
        this.$adapter.bindItem(data, this.$key, this.$this_apply);
        return Unit.INSTANCE;
    }
}
