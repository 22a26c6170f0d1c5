/*
 * Receives a fetched list of items and hands it to the owning list view's adapter. The useRecycler
 * flag, fixed at construction, decides whether the batch goes to addItems or to setItems. If the
 * owner has no adapter yet, the data is dropped. Each call returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.ui.classic.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListDataCallback extends Lambda implements Function1 {

    public final ListRecyclerView owner;

    public final boolean useRecycler;

    public ListDataCallback(boolean useRecycler, ListRecyclerView owner) {
        super(1);
        this.useRecycler = useRecycler;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        ArrayList data = (ArrayList) object;
        // A null list throws here, before either branch touches the adapter.
        Intrinsics.checkNotNullParameter(data, "data");
        if (this.useRecycler) {
            PatternListAdapter listAdapter = owner.adapter;
            // The adapter is read at call time; when it is null the batch is discarded and nothing
            // is queued for later.
            if (listAdapter != null) {
                // The index argument is left to its default (mask 2).
                listAdapter.addItems(data);
            }
        } else {
            LoadMoreAdapter listAdapter = owner.adapter;
            if (listAdapter != null) {
                // setItems receives the list object itself, with no copy made here.
                listAdapter.setItems(data);
            }
        }
        return Unit.INSTANCE;
    }
}
