package com.zoho.gc.livechat.util;

/**
 * What the server asked for at the end of a guided conversation.
 */
public enum ZDGCEndChat {
    DEFAULT,
    DELETE,
    RESTART,
    END
}
