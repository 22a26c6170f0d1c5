/*
 * Takes a newly loaded list of suggestions from the list data bridge and puts it in the adapter in
 * place of the old contents. It calls notifyDataSetChanged only when the lists differ.
 * AutocompleteTextView makes a new one for each load, both for a plain reload and for a query
 * search.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.AutoSuggestionAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutocompleteDataUpdater extends Lambda implements Function1 {
    public final AutocompleteTextView autocompleteView;

    @Override
    public final Object invoke(final Object obj) {
        ArrayList<ZPlatformContentPatternData> it = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The adapter exists only after bindItem found a list data bridge. Without one, the loaded
        // list is dropped.
        AutoSuggestionAdapter adapter = this.autocompleteView.adapter;
        if (adapter != null) {
            Intrinsics.checkNotNullParameter(it, "data");
            // Notify only when the new list is not item-by-item the same as the current one.
            boolean changed = true;
            // Comparison happens only when there is a diff util and the sizes match; any other
            // case counts as changed. E.g. 3 current items and 4 new ones skip the loop and
            // notify, while 3 and 3 check positions 0, 1 and 2 and stop at the first mismatch.
            if (adapter.diffUtil != null && adapter.dataList.size() == it.size()) {
                int size = adapter.dataList.size();
                changed = false;
                int i = 0;
                while (i < size) {
                    if (adapter.diffUtil.isItemSame(i, i) && adapter.diffUtil.isContentSame(i, i)) {
                        i++;
                    } else {
                        changed = true;
                        break;
                    }
                }
            }
            // The contents are replaced in every case, even when nothing is reported as changed.
            adapter.dataList.clear();
            adapter.dataList.addAll(it);
            // An empty result also empties the list and notifies when the list changed.
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }

    public AutocompleteDataUpdater(AutocompleteTextView autocompleteTextView) {
        super(1);
        this.autocompleteView = autocompleteTextView;
    }
}
