package com.zoho.desk.asap.common.databinders;

import com.valvirio.android.sg2;
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData;

public abstract class ZDPortalAttachmentUtils {
    /**
     * If getAttachment() returns null, this throws NullPointerException before the id is read.
     */
    public static String getAttachmentId(ZDPortalAttachmentData data, String msg) {
        String id = data.getAttachment().getId();
        sg2.g(id, msg);
        return id;
    }
}
