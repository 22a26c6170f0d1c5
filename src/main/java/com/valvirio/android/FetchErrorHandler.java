/*
 * Wraps ErrorDetails in a RetryableException subtype without adding any behavior of its own.
 */
package com.valvirio.android;

public class FetchErrorHandler extends RetryableException {
    public FetchErrorHandler(ErrorDetails mErrorDetail) {
        super(mErrorDetail);
    }
}
