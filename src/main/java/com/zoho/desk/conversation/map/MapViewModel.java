/*
 * Loads a message by id in two hops. A lookup coroutine runs on the IO dispatcher, and only when
 * the store returns a message does it start a second coroutine on the main dispatcher, whose
 * PostMessageContinuation body posts that message. updateMessageLayouts takes a message's layouts
 * and writes them back to the store on IO without reporting anything. location is only stored and
 * returned here and plays no part in either store call.
 */
package com.zoho.desk.conversation.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.valvirio.android.CoroutineLaunchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.pojo.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a location and a message looked up by id. Data store reads and writes are launched on
 * Dispatchers.getIO(), and results reach observers only through messageLiveData.
 */
public final class MapViewModel extends ViewModel {
    public final NewChatDataStoreInterface chatDataStore;
    public LatLng location;
    /**
     * Starts with no value and is set only from PostMessageContinuation with a found message; a
     * later lookup that finds nothing does not clear it.
     */
    public MutableLiveData<Message> messageLiveData;
    public MapViewModel(NewChatDataStoreInterface newChatDataStore) {
        super();
        Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
        chatDataStore = newChatDataStore;
        messageLiveData = new MutableLiveData<>();
    }

    public final NewChatDataStoreInterface getChatDataStore() {
        return chatDataStore;
    }

    public final LatLng getLocation() {
        return location;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    // Looks the message up in the background and publishes it through messageLiveData.
    public final void loadMessage(final String messageId) {
        // A null id launches nothing and leaves messageLiveData unchanged.
        if (messageId != null) {
            // The body captures messageId and this view model; create makes a fresh instance for
            // each start, so one object is never resumed twice.
            final class FindMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
                FindMessageLambda(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    return ((FindMessageLambda) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation create(Object o, Continuation continuation) {
                    return new FindMessageLambda(continuation);
                }

                @Override
                public final Object invokeSuspend(Object o) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    // Rethrows if the coroutine was resumed with a failure, before any lookup
                    // happens.
                    ResultKt.throwOnFailure(o);
                    // This lookup runs in the coroutine launched with
                    // Dispatchers.getIO(), not on the caller's thread.
                    Message message = getChatDataStore().findMessage(messageId);
                    // When no message is found, nothing is posted and observers keep whatever
                    // value they last saw.
                    if (message != null) {
                        MapViewModel viewModel = MapViewModel.this;
                        // The post goes through a second coroutine on the main dispatcher rather
                        // than happening here on the IO thread.
                        CoroutineLaunchers.launch(
                                ViewModelKt.getViewModelScope(viewModel),
                                Dispatchers.getMain(),
                                null,
                                new PostMessageContinuation(viewModel, message, null),
                                2,
                                null);
                    }
                    return Unit.INSTANCE;
                }
            }
            CoroutineLaunchers.launch(
                    ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    null,
                    new FindMessageLambda(null),
                    2,
                    null);
        }
    }
    /**
     * The layout list is taken from the message now, on the caller's thread, and that same list
     * object is handed to the store later on IO, so changes made to it in between reach the store.
     */
    public final void updateMessageLayouts(final Message message) {
        // A null message is rejected before anything is launched.
        Intrinsics.checkNotNullParameter(message, "message");
        final List layouts = message.getChatLayouts();
        final class UpdateLayoutsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            UpdateLayoutsLambda(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation create(Object o, Continuation continuation) {
                return new UpdateLayoutsLambda(continuation);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                return ((UpdateLayoutsLambda) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(o);
                // Runs on the IO dispatcher, and the outcome of the write is not passed back to
                // any observer.
                getChatDataStore().updateChatLayout(layouts);
                return Unit.INSTANCE;
            }
        }
        CoroutineLaunchers.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                null,
                new UpdateLayoutsLambda(null),
                2,
                null);
    }

}
