/*
 * Turns each emitted ListUpdate into the matching change notification on the fragment's
 * listAdapter, so the RecyclerView redraws only what changed. Reset refreshes everything; Insert,
 * Delete and Update name a position range, and Move names a pair of indices. When the fragment has
 * no adapter yet, the update is dropped, and a ListUpdate of any other kind does nothing. invoke
 * runs a fresh instance per emission with the value stored by create.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.util.ListUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$4", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsListUpdate extends SuspendLambda implements Function2<ListUpdate, Continuation<? super Unit>, Object> {
    // The emitted ListUpdate, set by create before invokeSuspend reads it.
    public Object update;
    public final ZPlatformFragment fragment;

    public SetCollectorsListUpdate(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsListUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ListUpdate listUpdate, Continuation<? super Unit> continuation) {
        return ((SetCollectorsListUpdate) (Continuation) create(listUpdate, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsListUpdate setCollectorsListUpdate = new SetCollectorsListUpdate(this.fragment, (Continuation<? super SetCollectorsListUpdate>) continuation);
        setCollectorsListUpdate.update = obj;
        return (Continuation) setCollectorsListUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RecyclerView.Adapter adapter;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ListUpdate listUpdate = (ListUpdate) this.update;
        // Reset is matched by equality with its single instance; the other kinds are matched by
        // type.
        if (Intrinsics.areEqual(listUpdate, ListUpdate.Reset.INSTANCE)) {
            RecyclerView.Adapter adapter2 = this.fragment.listAdapter;
            if (adapter2 != null) {
                // Rebinds every visible row without item animations, the fallback when the change
                // is not described as a range.
                adapter2.notifyDataSetChanged();
            }
        } else if (listUpdate instanceof ListUpdate.Insert) {
            RecyclerView.Adapter adapter3 = this.fragment.listAdapter;
            if (adapter3 != null) {
                ListUpdate.Insert insert = (ListUpdate.Insert) listUpdate;
                // For example, positionStart 3 and itemCount 2 mark positions 3 and 4 as new and
                // shift the rows that were at 3 onwards down by two.
                adapter3.notifyItemRangeInserted(insert.positionStart, insert.itemCount);
            }
        } else if (listUpdate instanceof ListUpdate.Delete) {
            RecyclerView.Adapter adapter4 = this.fragment.listAdapter;
            if (adapter4 != null) {
                ListUpdate.Delete delete = (ListUpdate.Delete) listUpdate;
                // For example, positionStart 5 and itemCount 1 removes the row at 5, and every
                // later row moves up by one.
                adapter4.notifyItemRangeRemoved(delete.positionStart, delete.itemCount);
            }
        } else if (listUpdate instanceof ListUpdate.Move) {
            RecyclerView.Adapter adapter5 = this.fragment.listAdapter;
            if (adapter5 != null) {
                ListUpdate.Move move = (ListUpdate.Move) listUpdate;
                // Moves a single row; fromIndex 0 and toIndex 4 take the first row to position 4.
                adapter5.notifyItemMoved(move.fromIndex, move.toIndex);
            }
        } else if ((listUpdate instanceof ListUpdate.Update) && (adapter = this.fragment.listAdapter) != null) {
            ListUpdate.Update update = (ListUpdate.Update) listUpdate;
            // Rebinds rows in place without changing their count; for example, positionStart 2 and
            // itemCount 3 refresh positions 2 to 4.
            adapter.notifyItemRangeChanged(update.positionStart, update.itemCount);
        }
        return Unit.INSTANCE;
    }
}
