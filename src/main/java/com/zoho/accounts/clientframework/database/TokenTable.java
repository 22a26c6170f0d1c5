/*
 * Holds one IAMOAuthTokens row, keyed by portalId, and judges whether its token is usable from the
 * expiry time in epoch milliseconds.
 */
package com.zoho.accounts.clientframework.database;

public class TokenTable {
    public String portalId;
    public String token;
    public String refreshToken;
    public String scopes;
    public long expiry;
    public int enhancedVersion;
    public String tokenType;

    public String getValidToken() {
        // Returns null from one minute before expiry onward.
        return !isExpired() ? token : null;
    }

    public long getExpiresIn() {
        // Negative once expiry has passed; expiry 5000 ms ahead gives 5000.
        return (expiry - System.currentTimeMillis());
    }

    public String getRefreshToken() {
        return refreshToken;
    }


    // A token counts as expired one minute before its actual expiry time.
    public boolean isExpired() {
        return (expiry-60000L) < System.currentTimeMillis();
    }
}
