package com.zoho.universalimageloader.core.assist;

/**
 * Describes why an image failed to load: the failure type and its cause.
 */
public class FailReason {

    /**
     * Failure type
     */
    public static enum FailType {
        /**
         * An error defined by I/O failure
         */
        IO_ERROR,
        /**
         * An error defined by image decoding
         */
        DECODING_ERROR,
        /**
         * An error defined by network connection error
         */
        NETWORK_DENIED,
        /**
         * An error defined by out of memory.
         */
        OUT_OF_MEMORY,
        /**
         * An error defined by unknown error
         */
        UNKNOWN
    }

    /**
     * Both fields are final and set only in the constructor, so a FailReason never changes once
     * created.
     */
    public final FailType failType;

    /**
     * Stored as given, with no null check.
     */
    public final Throwable cause;

    public FailReason(FailType failType, Throwable cause) {
        this.failType = failType;
        this.cause = cause;
    }
}
