/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.messenger.api.config;

public class WmsConfig {
    private boolean chat, chatPresence, orgPresence, personalPresence;

    public void enableChat() { chat = true; }

    public void enableChatPresence() { chatPresence = true; }

    public void enableOrgPresence() { orgPresence = true; }

    public void enablePersonalPresence() { personalPresence = true; }
}
