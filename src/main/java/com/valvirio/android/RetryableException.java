/*
 * Checked exception carrying optional ErrorDetails and a mutable retryAfter value. details is null
 * unless the ErrorDetails constructor is used, and retryAfter stays 0 until setRetryAfter is
 * called.
 */
package com.valvirio.android;

public class RetryableException extends Exception {
    public final ErrorDetails details;
    public long retryAfter;

    public RetryableException(Throwable e) {
        super(e);
        details = null;
    }

    public void setRetryAfter(long retryAfter) {
        this.retryAfter = retryAfter;
    }

    public RetryableException(ErrorDetails details) {
        this.details = details;
    }

    public RetryableException() {
        details = null;
    }
}
