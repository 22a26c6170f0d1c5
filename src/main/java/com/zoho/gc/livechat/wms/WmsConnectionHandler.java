/*
 * Forwards connection lifecycle events from the messenger library's ConnectionHandler to a
 * ChatInterfaceListener, and supplies the domain and subdomain the library asks for. Each
 * forwarding override runs the superclass behavior first and then notifies the callback, while
 * onLog and onOpen only run the superclass. The domain is derived from the wmsId given at
 * construction through WmsConnector.stripSubdomain.
 */
package com.zoho.gc.livechat.wms;

import kotlin.text.Regex;
import com.zoho.gc.livechat.chatinterface.ChatInterfaceListener;
import com.zoho.messenger.api.handler.ConnectionHandler;

import java.util.Hashtable;

public final class WmsConnectionHandler extends ConnectionHandler {

    public final ChatInterfaceListener callback;
    public final String wmsId;

    public WmsConnectionHandler(ChatInterfaceListener callback, String wmsId) {
        super();
        this.callback = callback;
        this.wmsId = wmsId;
    }

    @Override
    public void onBeforeconnect() {
        super.onBeforeconnect();
        callback.onBeforeconnect();
    }

    @Override
    public void onConnect(String host, String apiKey, String zuo, String authToken, String cid, Hashtable prearray) {
        super.onConnect(host, apiKey, zuo, authToken, cid, prearray);
        callback.onConnect();
    }

    @Override
    public void onDisconnect(boolean isAutomatic) {
        super.onDisconnect(isAutomatic);
        callback.onDisconnect();
    }

    @Override
    public void onLog(String msg) {
        super.onLog(msg);
    }

    @Override
    public void onNetworkUp() {
        super.onNetworkUp();
        callback.onNetworkUp();
    }

    @Override
    public void onOpen() {
        super.onOpen();
    }

    @Override
    public void onReconnect() {
        super.onReconnect();
        callback.onReconnect();
    }

    @Override
    public String getDomain() {
        // Drops everything up to and including the first dot, e.g. "chat.example.com/" gives
        // "example.com/"; the next line then removes every slash, giving "example.com".
        String domain = WmsConnector.stripSubdomain(wmsId);
        return new Regex("/").replace(domain, "");
    }

    @Override
    public String getSubDomain() {
        // Constant; it does not depend on wmsId.
        return "wms";
    }
}
