/*
 * Opens a PEXLibrary connection under one key, either an anonymous id or a zuid with an OAuth
 * token. Each connect method records the key in currentWmsId and registers a WmsConnectionHandler
 * for it. It connects only when PEXLibrary reports that key as not connected, and it enables chat
 * plus chat, org and personal presence. PEX and communication exceptions are logged and not
 * rethrown, so the caller gets no error from these methods.
 */
package com.zoho.gc.livechat.wms;

import com.valvirio.android.StringUtils;
import com.zoho.gc.gc_base.Logger;
import com.zoho.gc.livechat.chatinterface.ChatInterfaceListener;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;
import com.zoho.wms.common.pex.credentials.WMSAnnonUser;

import java.util.Hashtable;

public final class WmsConnector {

    /**
     * Key of the latest connect call; it is set first, so it changes even when the key is already
     * connected or connecting throws.
     */
    public String currentWmsId = "";

    public final static WmsConnector INSTANCE = new WmsConnector();

    /**
     * The url must not be null; an empty url is logged and falls back to "zoho.com", and otherwise
     * the text after the first dot is returned, e.g. "wms.example.com" gives "example.com".
     */
    public static final String stripSubdomain(String url) {
        String domain;
        if (url.length() == 0) {
            Logger.INSTANCE.checkAndLogMessage("Url passed for PEX is empty");
            domain = "zoho.com";
        } else {
            // Keep everything after the first dot
            int subdomainNGTLD = StringUtils.indexOf(url, ".", 0, false, 6, null);
            domain = url.substring(subdomainNGTLD + 1, url.length());
        }
        return domain;
    }

    public final void connectWithWmsId(WmsService wmsService, String mWmsId, String clientDomain, ChatInterfaceListener connectionCallback) {
        currentWmsId = mWmsId;
        // Registered before the isConnected check, so it happens on every call, connected or not;
        // the handler gets clientDomain as its wmsId, which decides the domain it reports.
        PEXLibrary.setConnectionHandler(mWmsId, new WmsConnectionHandler(connectionCallback, clientDomain));
        try {
            if (!PEXLibrary.isConnected(mWmsId)) {
                Hashtable props = new Hashtable();
                // The id is given to the anonymous-user credentials and also set as their user
                // name.
                PEXCredentials cError = new WMSAnnonUser(mWmsId);
                cError.setUserName(mWmsId);
                WmsConfig config = new WmsConfig();
                config.enableChat();
                config.enableChatPresence();
                config.enableOrgPresence();
                config.enablePersonalPresence();
                PEXLibrary.connect(mWmsId, null, cError, wmsService, config, props);
            }

        } catch (PEXException e) {
            Logger.INSTANCE.checkAndLogMessage("PEX EXCEPTION " + e.getMessage());
        } catch (WMSCommunicationException e) {
            Logger.INSTANCE.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
        }
    }

    public final void connectWithOauthToken(WmsService wmsService, String oauthToken, String zuid, String clientDomain, ChatInterfaceListener connectionCallback) {

        currentWmsId = zuid;
        OauthToken cError;
        // The token is wrapped with 0L as its second argument and given basic user scope and READ
        // operation scope.
        cError = new OauthToken(oauthToken, 0L);

        cError.setUserscope("basic");
        cError.setOprscope("READ");

        PEXLibrary.setConnectionHandler(zuid, new WmsConnectionHandler(connectionCallback, clientDomain));

        try {
            if (!PEXLibrary.isConnected(zuid)) {
                Hashtable props = new Hashtable();
                WmsConfig config = new WmsConfig();
                config.enableChat();
                config.enableChatPresence();
                config.enableOrgPresence();
                config.enablePersonalPresence();
                // currentWmsId equals zuid here, since it was set at the top of the method.
                PEXLibrary.connect(currentWmsId, null, cError, wmsService, config, props);
            }
        } catch (PEXException e) {
            Logger.INSTANCE.checkAndLogMessage("PEX EXCEPTION " + e.getMessage());
        } catch (WMSCommunicationException e) {
            Logger.INSTANCE.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
        }

    }
}
