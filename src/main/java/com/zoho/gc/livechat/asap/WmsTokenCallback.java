/*
 * Token hook that opens the WMS connection for the chat handler. With an OAuth token it connects
 * using that token, and when told to go on as a guest it connects with the WMS id instead. Both
 * paths use an IM WmsService, the handler's user id and domain, and the session connection
 * listener, and both register the handler's message handler only after the connect call.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.gc_base.ZDChatCallback;
import com.zoho.gc.livechat.chatinterface.ChatInterfaceListener;
import com.zoho.gc.livechat.wms.WmsConnector;
import com.zoho.wms.common.WmsService;

public final class WmsTokenCallback implements ZDChatCallback.ZDTokenHook {
    public final ChatInterfaceListener chatListener;
    public final AsapChatHandler viewModel;

    public WmsTokenCallback(AsapChatHandler viewModel, SessionConnectionListener sessionConnectionListener) {
        this.viewModel = viewModel;
        // The listener is accepted as a SessionConnectionListener but is stored as a
        // ChatInterfaceListener for the connector calls.
        this.chatListener = sessionConnectionListener;
    }

    @Override
    public final void onTokenReceived(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        WmsConnector.INSTANCE.connectWithOauthToken(new WmsService("IM"), token, this.viewModel.getUserId(), this.viewModel.getDomain(), this.chatListener);
        // The message handler is registered after the connect call in both paths; onFailed neither
        // connects nor registers.
        this.viewModel.registerMessageHandler();
    }

    @Override
    public final void onFailed(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

    @Override
    public final void goAsGuest() {
        // The guest path passes no token, only the user id and domain.
        WmsConnector.INSTANCE.connectWithWmsId(new WmsService("IM"), this.viewModel.getUserId(), this.viewModel.getDomain(), this.chatListener);
        this.viewModel.registerMessageHandler();
    }
}
