package com.zoho.gc.livechat.util;

/**
 * Session states a chat view model posts to its fragment.
 */
public enum ZDGCSessionInfo {
    SESSION_EXPIRED,
    SESSION_CREATE_FAILED
}
