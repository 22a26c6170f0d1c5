/*
 * Publishes a loaded message list on the dispatcher it is launched on: invokeSuspend copies the
 * list into a new ArrayList and posts it to the view model's messagesLiveData, and create rebuilds
 * the lambda with the same captured view model and list.
 */
package com.zoho.gc.livechat;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PostMessageListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List messageList;
   public final ChatBaseViewModel viewModel;

   public PostMessageListContinuation(ChatBaseViewModel viewModel, List messageList, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.messageList = messageList;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new PostMessageListContinuation(this.viewModel, this.messageList, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((PostMessageListContinuation)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      // Because of the copy, observers get a list separate from the one the data store returned.
      this.viewModel.getMessagesLiveData().postValue(CollectionsKt.toCollection(this.messageList, new ArrayList()));
      return Unit.INSTANCE;
   }
}
