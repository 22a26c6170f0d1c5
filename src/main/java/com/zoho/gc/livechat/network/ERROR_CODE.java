/*
 * Error codes whose names serve as string codes, as in ApiCallback's fallback.
 */
package com.zoho.gc.livechat.network;

public enum ERROR_CODE {
    INVALID_DATA,
    SOMETHING_WENT_WRONG
}
