/*
 * Wraps a single ZDGCAttachment under the "attachment" key. It starts as an empty attachment, so
 * the getter gives a non-null value even when the key is absent.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDNewGCAttachment {
    @SerializedName("attachment")
    private ZDGCAttachment attachment = new ZDGCAttachment();

    public final ZDGCAttachment getAttachment() {
        return attachment;
    }

    public final void setAttachment(ZDGCAttachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "<set-?>");
        this.attachment = attachment;
    }
}
