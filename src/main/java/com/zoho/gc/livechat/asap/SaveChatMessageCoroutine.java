/*
 * Coroutine body that calls updateChat on the new-chat data store. It passes the message built
 * from the server's reply and the message id of the chat that was sent, so the stored chat is
 * replaced by the server's version.
 */
package com.zoho.gc.livechat.asap;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveChatMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Chat chat;
    public final Message message;
    public final AsapChatHandler viewModel;

    public SaveChatMessageCoroutine(AsapChatHandler asapChatHandler, Message message, Chat chat, Continuation continuation) {
        super(2, continuation);
        this.viewModel = asapChatHandler;
        this.message = message;
        this.chat = chat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that carries the same handler, message and chat with the
        // new continuation.
        return new SaveChatMessageCoroutine(this.viewModel, this.message, this.chat, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once; there is no suspension point, so it either returns Unit or
        // throws.
        return ((SaveChatMessageCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The key passed is the id of the chat that was sent, not an id taken from the new
        // message.
        this.viewModel.getNewChatDataStore().updateChat(this.message, this.chat.getMessageId());
        return Unit.INSTANCE;
    }
}
