package com.valvirio.android;

/** What went wrong in a fetch, carried by a {@link RetryableException}. */
public class ErrorDetails {
}
