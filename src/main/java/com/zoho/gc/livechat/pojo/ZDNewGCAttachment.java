package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps one ZDGCAttachment under the key "attachment". It starts as an empty instance, so
 * getAttachment() is non-null unless the JSON sends null.
 */
public final class ZDNewGCAttachment {
    @SerializedName("attachment")
    private ZDGCAttachment attachment = new ZDGCAttachment();

    public final ZDGCAttachment getAttachment() {
        return attachment;
    }

    public final void setAttachment(ZDGCAttachment attachment) {
        sg2.h(attachment, "<set-?>");
        this.attachment = attachment;
    }
}
