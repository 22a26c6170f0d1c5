/*
 * Receives the "attachments" array as a list of ZDGCAttachment. The list is empty, not null, when
 * the key is missing.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZDGCFile {
    @SerializedName("attachments")
    private ArrayList<ZDGCAttachment> attachmentList = new ArrayList();

    public final ArrayList<ZDGCAttachment> getAttachmentList() {
        return attachmentList;
    }

    public final void setAttachmentList(ArrayList<ZDGCAttachment> attachmentList) {
        Intrinsics.checkNotNullParameter(attachmentList, "<set-?>");
        this.attachmentList = attachmentList;
    }
}
