package com.zoho.desk.asap.common.utils

/** Where an attachment's download stands, under the name the ticket's properties page uses. */
typealias ZDPAttachmentStatus = AttachmentStatus
