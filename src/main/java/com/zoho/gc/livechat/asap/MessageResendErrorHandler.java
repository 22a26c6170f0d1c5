/*
 * Error callback for resending a message known only by its id. A 403 with INVALID_DATA posts
 * SESSION_EXPIRED and stops there. Any other failure dispatches an onError event for that id with
 * the localized tap-to-resend label, so the message can be retried.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.gc.livechat.network.ApiErrorException;
import com.zoho.gc.livechat.network.ERROR_CODE;
import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

import java.util.HashMap;

import kotlin.Pair;

public final class MessageResendErrorHandler implements ErrorCallback {
    public final String messageId;
    public final AsapChatHandler viewModel;

    public MessageResendErrorHandler(AsapChatHandler asapChatHandler, String messageId) {
        this.viewModel = asapChatHandler;
        this.messageId = messageId;
    }

    @Override
    public final void onError(Exception e) {
        if ((e instanceof ApiErrorException) && ((ApiErrorException) e).getResponse().code() == 403 && Intrinsics.areEqual(((ApiErrorException) e).getErrorCode(), ERROR_CODE.INVALID_DATA.name())) {
            this.viewModel.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_EXPIRED);
            // Stopping here means an expired session shows no resend prompt on the message.
            return;
        }
        String label = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_TO_RESEND);
        HashMap params = MapsKt.hashMapOf(new Pair("errorMessage", label));
        AsapChatHandler asapChatHandler = this.viewModel;
        // Unlike ChatResendErrorHandler, the id comes straight from the constructor rather than
        // from a Chat.
        asapChatHandler.dispatchEvent(asapChatHandler.getSessionId(), this.messageId, "onError", params);
    }
}
