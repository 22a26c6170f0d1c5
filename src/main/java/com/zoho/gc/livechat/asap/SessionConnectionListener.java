/*
 * Reacts to connection events for one session. Connect and reconnect each pass a header-driven
 * callback to ChatBaseViewModel.withAuthHeaders: a SessionMessagesFetcher on connect, a
 * ReconnectHistoryCallback that reloads history on reconnect. The before-connect, disconnect and
 * network-up events do nothing.
 */
package com.zoho.gc.livechat.asap;

import com.zoho.gc.livechat.ChatBaseViewModel;
import com.zoho.gc.livechat.chatinterface.ChatInterfaceListener;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

public final class SessionConnectionListener implements ChatInterfaceListener {
    public final AsapChatHandler handler;
    public final ZDGCSessionEntity session;

    public SessionConnectionListener(AsapChatHandler handler, ZDGCSessionEntity session) {
        this.handler = handler;
        this.session = session;
    }

    @Override
    public final void onBeforeconnect() {

    }

    @Override
    public final void onReconnect() {
        ChatBaseViewModel.withAuthHeaders(new ReconnectHistoryCallback(handler, session));
    }

    @Override
    public final void onConnect() {
        ChatBaseViewModel.withAuthHeaders(new SessionMessagesFetcher(handler, session));
    }

    @Override
    public final void onDisconnect() {

    }

    @Override
    public final void onNetworkUp() {

    }
}
