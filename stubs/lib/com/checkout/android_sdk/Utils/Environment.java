/* Stand-in for Checkout.com Frames (not served): where cards are tokenised. */
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX, LIVE;

    /** Both point at the exchange stand-in, whose address the `valvirio.api.url` setting gives. */
    public String getUrl() {
        return System.getProperty("valvirio.api.url", "http://localhost/");
    }
}
