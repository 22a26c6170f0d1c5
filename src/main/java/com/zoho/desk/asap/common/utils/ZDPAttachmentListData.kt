/*
 * Pairs attachment data with its download status, initially DOWNLOAD_NOT_STARTED.
 */
package com.zoho.desk.asap.common.utils

data class ZDPAttachmentListData(
    val attachmentData: ZDPortalAttachmentData,
    var attachmentStatus: AttachmentStatus = AttachmentStatus.DOWNLOAD_NOT_STARTED
)
