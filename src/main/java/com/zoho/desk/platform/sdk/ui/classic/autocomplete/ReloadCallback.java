/*
 * A zero-argument callback given to the list data bridge in AutocompleteTextView.bindItem.
 * Invoking it reloads the suggestions through reloadData with no query, and
 * AutocompleteDataUpdater refills the adapter.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadCallback extends Lambda implements Function0 {
    public final AutocompleteTextView autocompleteView;

    @Override
    public final Object invoke() {
        AutocompleteTextView.reloadData(this.autocompleteView, null, 1);
        return Unit.INSTANCE;
    }

    public ReloadCallback(AutocompleteTextView autocompleteTextView) {
        super(0);
        this.autocompleteView = autocompleteTextView;
    }
}
