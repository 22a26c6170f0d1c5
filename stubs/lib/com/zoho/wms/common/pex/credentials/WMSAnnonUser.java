/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.wms.common.pex.credentials;

public class WMSAnnonUser extends PEXCredentials {
    public WMSAnnonUser(String wmsId) { setUserName(wmsId); }
}
