package com.zoho.gc.livechat.chatinterface;

/**
 * Connection events of the real-time link, as WmsConnectionHandler reports them.
 */
public interface ChatInterfaceListener {
    void onBeforeconnect();

    void onConnect();

    void onDisconnect();

    void onNetworkUp();

    void onReconnect();
}
