/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PEXLibrary {
    private static final Map<String, ConnectionHandler> handlers = new ConcurrentHashMap<>();
    private static final Map<String, PEXCredentials> connected = new ConcurrentHashMap<>();

    public static boolean isConnected(String id) {
        return id != null && connected.containsKey(id);
    }

    public static void setConnectionHandler(String id, ConnectionHandler handler) {
        handlers.put(id, handler);
    }

    public static void connect(String id, String sid, PEXCredentials credentials, WmsService service, WmsConfig config,
                               Hashtable props) throws PEXException, WMSCommunicationException {
        if (id == null || id.isEmpty()) {
            throw new PEXException("no user id to connect");
        }
        connected.put(id, credentials);
        ConnectionHandler handler = handlers.get(id);
        if (handler != null) {
            handler.onBeforeconnect();
            handler.onOpen();
            handler.onConnect(handler.getSubDomain() + "." + handler.getDomain(), service.getPrd(), id,
                    credentials.getUserName(), id, new Hashtable());
        }
    }

    public static void disconnect(String id) {
        if (id != null && connected.remove(id) != null) {
            ConnectionHandler handler = handlers.get(id);
            if (handler != null) {
                handler.onDisconnect(false);
            }
        }
    }
}
