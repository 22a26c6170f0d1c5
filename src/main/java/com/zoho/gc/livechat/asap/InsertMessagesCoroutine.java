/*
 * Coroutine body that stores fetched messages in the new-chat data store. It first reads the last
 * stored message for the handler's session and app. The first fetched message is removed before
 * the insert only when the list is non-empty, that message has the same index as the stored one,
 * and the fetch used offset 0 and limit 50. The list is changed in place, so the caller's list
 * also loses that element.
 */
package com.zoho.gc.livechat.asap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.livechat.ChatBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InsertMessagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<Message> messages;
    /**
     * offset and limit only decide whether the duplicate check applies; they never slice the list.
     */
    public final long offset;
    public final long limit;
    public final AsapChatHandler viewModel;

    /**
     * Stores a new session's first messages. No offset or limit applies, so none is dropped.
     */
    public InsertMessagesCoroutine(AsapChatHandler handler, ArrayList messages, Continuation completion) {
        this(handler, messages, -1L, -1L, completion);
    }

    public InsertMessagesCoroutine(AsapChatHandler asapChatHandler, ArrayList<Message> arrayList, long offset, long limit, Continuation continuation) {
        super(2, continuation);
        this.viewModel = asapChatHandler;
        this.messages = arrayList;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertMessagesCoroutine(this.viewModel, this.messages, this.offset, this.limit, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once; it has no suspension point, so it either returns Unit or throws.
        return ((InsertMessagesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // This is read before the insert, so the comparison sees the store as it was before this
        // batch.
        List<Message> fetchLastMessage = this.viewModel.getNewChatDataStore().fetchLastMessage(this.viewModel.getSessionId(), this.viewModel.getAppId());
        ArrayList<Message> arrayList = this.messages;
        // A null list skips the insert entirely.
        if (arrayList != null) {
            long offset = this.offset;
            long limit = this.limit;
            ChatBaseViewModel chatViewModel = this.viewModel;
            Message message = (Message) CollectionsKt.firstOrNull(fetchLastMessage);
            if (!arrayList.isEmpty()) {
                Long index = ((Message) CollectionsKt.first(this.messages)).getChat().getIndex();
                Chat chat;
                if (message != null) {
                    chat = message.getChat();
                } else {
                    chat = null;
                }
                // Drop the first fetched message when it is the one already stored last
                if (Intrinsics.areEqual(index, chat != null ? chat.getIndex() : null) && offset == 0 && limit == 50) {
                    CollectionsKt.removeFirst(arrayList);
                }
            }
            // An empty list still reaches insertMessages.
            chatViewModel.getNewChatDataStore().insertMessages(arrayList);
        }
        return Unit.INSTANCE;
    }
}
