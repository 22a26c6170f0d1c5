/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

public class ConnectionHandler {
    public void onBeforeconnect() {}

    public void onConnect(String host, String apiKey, String zuo, String authToken, String cid, Hashtable prearray) {}

    public void onDisconnect(boolean isAutomatic) {}

    public void onLog(String msg) {}

    public void onNetworkUp() {}

    public void onOpen() {}

    public void onReconnect() {}

    public String getDomain() { return ""; }

    public String getSubDomain() { return ""; }
}
