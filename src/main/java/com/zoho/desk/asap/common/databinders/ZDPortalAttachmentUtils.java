/*
 * Returns the wrapped attachment's id, and the Kotlin null check throws, naming msg, when that id
 * is null.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData;

public abstract class ZDPortalAttachmentUtils {
    public static String getAttachmentId(ZDPortalAttachmentData data, String msg) {
        String id = data.getAttachment().getId();
        Intrinsics.checkNotNullExpressionValue(id, msg);
        return id;
    }
}
