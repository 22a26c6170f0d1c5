/*
 * Response listener for a sent chat message. It turns the server's reply table into a Message for
 * the current session and app. It then saves that message over the local chat in the background
 * via SaveChatMessageCoroutine, and finally clears the re-initialise flag.
 */
package com.zoho.gc.livechat.asap;

import com.valvirio.android.CoroutineLaunchers;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.livechat.network.ResponseListener;
import com.zoho.gc.livechat.util.LiveChatHelper;

import java.util.Hashtable;

import kotlinx.coroutines.CoroutineScopeKt;

public final class ChatSendResponseHandler implements ResponseListener {
    public final Chat chat;
    public final AsapChatHandler viewModel;

    public ChatSendResponseHandler(AsapChatHandler asapChatHandler, Chat chat) {
        this.viewModel = asapChatHandler;
        this.chat = chat;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Hashtable hashtable = (Hashtable) response.body();
        // With no body nothing is saved, but the flag below is still cleared.
        if (hashtable != null) {
            AsapChatHandler asapChatHandler = this.viewModel;
            Chat chat = this.chat;
            Message message = LiveChatHelper.buildMessageFromTable(hashtable, asapChatHandler.getSessionId(), asapChatHandler.getAppId());
            // The save runs in a new scope on the handler's IO dispatcher, so this method returns
            // before the database write finishes.
            CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(asapChatHandler.getIoDispatcher()), null, null, new SaveChatMessageCoroutine(asapChatHandler, message, chat, null), 3, null);
        }
        this.viewModel.getReInitLiveData().postValue(Boolean.FALSE);
    }
}
