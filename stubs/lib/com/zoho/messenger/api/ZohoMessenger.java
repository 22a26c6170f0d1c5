/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.MessageHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZohoMessenger {
    private static final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    public static void setMessageHandler(String id, MessageHandler handler) {
        handlers.put(id, handler);
    }

    /**
     * What the socket does when the server pushes a custom message to a connected user: the
     * message reaches that user's handler. Returns false when the user is not connected.
     */
    public static boolean push(String id, Object message) {
        MessageHandler handler = handlers.get(id);
        if (handler == null || !PEXLibrary.isConnected(id)) {
            return false;
        }
        handler.onCustomMessage(message);
        return true;
    }
}
