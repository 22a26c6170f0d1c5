/*
 * Holds one APPUSER row: a portal id that is the non-null primary key, plus nullable client id and
 * secret.
 */
package com.zoho.accounts.clientframework.database;

public class PortalUser {

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String portalId;

    public String clientId;

    public String clientSecret;
}
