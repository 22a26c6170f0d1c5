/*
 * Stand-in for Zoho's WMS/PEX messaging library (not served by any registry): an in-process
 * link with no socket. It keeps the connected state per user id, reports connect/disconnect to
 * the registered ConnectionHandler and hands pushed messages to the registered MessageHandler.
 */
package com.zoho.wms.common.pex.credentials;

public class OauthToken extends PEXCredentials {
    private final String token;
    private String userscope = "";
    private String oprscope = "";

    public OauthToken(String token, long expiry) { this.token = token; }

    public void setUserscope(String scope) { userscope = scope; }

    public void setOprscope(String scope) { oprscope = scope; }
}
