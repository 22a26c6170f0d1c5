/*
 * Turns each list change it receives into the matching RecyclerView adapter notification on the
 * screen fragment's list adapter. invoke casts the emitted ListUpdate and builds a fresh handler
 * that holds it in L$0. It then runs invokeSuspend at once, and nothing suspends. Reset maps to a
 * full refresh. Insert, Delete and Update map to range notifications with a start position and a
 * count, and Move maps to a single from/to move. If the fragment has no list adapter yet, the
 * change is dropped.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.util.ListUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 of (value, continuation) so an instance can be handed to Flow.onEach as the
 * per-value action.
 */
@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$10", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class AdapterChangeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the emitted ListUpdate for this run. create or invoke sets it before invokeSuspend
        // reads it.
        public Object L$0;
        // The fragment whose listViewAdapter receives the notifications. Every copy this handler
        // creates shares it.
        public final ScreenFragment this$0;

        public AdapterChangeHandler(ScreenFragment screenFragment, Continuation<? super AdapterChangeHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Copies the fragment reference into a new instance, so each value runs with its own
            // L$0.
            AdapterChangeHandler handler = new AdapterChangeHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            ListUpdate listUpdate = (ListUpdate) obj;
            Continuation continuation = (Continuation) obj2;
            // A new instance per call rather than reusing this one, so values handled close
            // together never overwrite each other's L$0.
            AdapterChangeHandler handler = new AdapterChangeHandler(this.this$0, continuation);
            handler.L$0 = listUpdate;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // The result is unused. invokeSuspend has no suspension point, so it always finishes
            // in this one call.
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Rethrows if the resumed value carries a failure. Otherwise the argument is ignored.
            ResultKt.throwOnFailure(obj);
            ListUpdate listUpdate = (ListUpdate) this.L$0;
            // Reset is a singleton compared by equality. The other cases are classes matched with
            // instanceof.
            if (Intrinsics.areEqual(listUpdate, ListUpdate.Reset.INSTANCE)) {
                RecyclerView.Adapter<?> listViewAdapter = this.this$0.listViewAdapter;
                if (listViewAdapter != null) {
                    // A full refresh rebinds every visible row and gives up per-item animations.
                    listViewAdapter.notifyDataSetChanged();
                }
            } else if (listUpdate instanceof ListUpdate.Insert) {
                RecyclerView.Adapter<?> listViewAdapter2 = this.this$0.listViewAdapter;
                if (listViewAdapter2 != null) {
                    ListUpdate.Insert insert = (ListUpdate.Insert) listUpdate;
                    // Example: Insert with positionStart 3 and itemCount 2 announces new rows at
                    // positions 3 and 4.
                    listViewAdapter2.notifyItemRangeInserted(insert.positionStart, insert.itemCount);
                }
            } else if (listUpdate instanceof ListUpdate.Delete) {
                RecyclerView.Adapter<?> listViewAdapter3 = this.this$0.listViewAdapter;
                if (listViewAdapter3 != null) {
                    ListUpdate.Delete delete = (ListUpdate.Delete) listUpdate;
                    listViewAdapter3.notifyItemRangeRemoved(delete.positionStart, delete.itemCount);
                }
            } else if (listUpdate instanceof ListUpdate.Move) {
                RecyclerView.Adapter<?> listViewAdapter4 = this.this$0.listViewAdapter;
                if (listViewAdapter4 != null) {
                    ListUpdate.Move move = (ListUpdate.Move) listUpdate;
                    // Moves exactly one item and has no count, so shifting a block needs one Move
                    // per item.
                    listViewAdapter4.notifyItemMoved(move.fromIndex, move.toIndex);
                }
            } else if (listUpdate instanceof ListUpdate.Update) {
                RecyclerView.Adapter<?> listViewAdapter5 = this.this$0.listViewAdapter;
                if (listViewAdapter5 != null) {
                    ListUpdate.Update update = (ListUpdate.Update) listUpdate;
                    listViewAdapter5.notifyItemRangeChanged(update.positionStart, update.itemCount);
                }
            }
            // Any other ListUpdate subtype falls through with no notification.
            return Unit.INSTANCE;
        }
    }
